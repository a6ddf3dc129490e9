/*
 * The two callbacks a connectivity checker calls as the network comes and goes.
 */
package connectivity

/** Told by InternetConnectivityChecker when the network comes and goes. */
interface ServerListAdapter {
    fun onConnected()
    fun onDisconnected()
}
