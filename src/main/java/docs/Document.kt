package docs

import java.io.StringWriter

/** A parsed document and its text. */
class Document(@JvmField val text: String)

/** The text a document is parsed from. */
class StringReader : StringWriter()
