/*
 * Passes a_2.a()'s value to c_2's a, then the companion a replaces the result's md entry with
 * d.a's non-null output.
 */
package com.ironsource.environment.e

import com.ironsource.environment.c.c_2
import com.ironsource.environment.c.d
import org.json.JSONException
import org.json.JSONObject

class b {
    @JvmField
    val a = a_2.a()
    @JvmField
    val b = c_2()

    companion object {
        // Edits and returns rawData itself; a null from d.a keeps the old md.
        @JvmStatic
        @Throws(JSONException::class)
        fun a(rawData: JSONObject): JSONObject {
            // Update metadata
            d.a(rawData.optJSONObject("md"))?.let {
                rawData.put("md", it)
            }

            return rawData
        }
    }

    @Throws(JSONException::class)
    @Deprecated("Use the new method getToken(context: Context)")
    fun a(): JSONObject = a(b.a(a))

}
