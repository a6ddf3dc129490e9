package values

/** A parsed DivKit template. */
class ParsedValue(@JvmField val json: Any?)
