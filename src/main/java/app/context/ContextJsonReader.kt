/*
 * Routes the generic parse call straight to parseJson, so implementers supply only parseJson, and
 * its ParsedValue result is returned as Any.
 */
package app.context

import app.model.ParsedValue
import org.json.JSONException
import org.json.JSONObject

interface ContextJsonReader : JsonReader {

    @Throws(JSONException::class)
    override fun parse(
        context: BaseContext,
        obj: JSONObject?,
    ): Any = parseJson(context, obj)

    @Throws(JSONException::class)
    fun parseJson(
        context: BaseContext,
        obj: JSONObject?,
    ): ParsedValue
}
