/*
 * Copies by turning the value into text and parsing it back, so nested arrays and objects become
 * new instances too.
 */
package app.nativeads

import org.json.JSONArray
import org.json.JSONObject

/** Copies of JSON values (NativeAdHelper.jsonArrayToString/jsonObjectToString); mode is not used. */
object JsonCopier {
    @JvmStatic
    fun copyArray(array: JSONArray, mode: Int): JSONArray = JSONArray(array.toString())

    @JvmStatic
    fun copyObject(json: JSONObject, mode: Int): JSONObject = JSONObject(json.toString())
}
