/*
 * Holds the SessionStore given at construction; each execute calls getServerConfigFile again.
 */
package app.prefs

internal class ServerConfigFilePrefReader(private val repository: SessionStore) {

    /**
     * Only returns what repository.getServerConfigFile() gives, unchanged.
     */
    suspend fun execute(): String {
        return repository.getServerConfigFile()
    }

}
