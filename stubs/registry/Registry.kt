package registry

import values.ParsedValue

/** DivKit's template provider: a parsed template by id, or null. */
interface Registry {
    fun get(key: String): ParsedValue?
}
