/*
 * Keeps named flags in a map. A repeated key overwrites the earlier value.
 */
package app.support

/** Named boolean flags. */
class FlagStore {
    private val flags = HashMap<String, Boolean>()
    fun put(key: String, value: Boolean) {
        flags[key] = value
    }
}
