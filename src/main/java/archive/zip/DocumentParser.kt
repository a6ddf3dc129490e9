/*
 * Builds a Document from a reader's toString text, optionally trimmed.
 */
package archive.zip

import docs.Document
import docs.StringReader

/** Reads a document from its text; normalize trims the surrounding whitespace. */
object DocumentParser {
    @JvmStatic
    fun parse(reader: StringReader, normalize: Boolean): Document {
        val text = reader.toString()
        // For example, with normalize, "  a b " becomes "a b". Spaces inside the text stay.
        return Document(if (normalize) text.trim() else text)
    }
}
