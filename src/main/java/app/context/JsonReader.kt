/*
 * Turns a JSON object, possibly null, into one value; bad input surfaces as JSONException.
 */
package app.context

import org.json.JSONException
import org.json.JSONObject

/** Reads one value from a JSON object in the given context. */
interface JsonReader {
    @Throws(JSONException::class)
    fun parse(context: BaseContext, obj: JSONObject?): Any
}
