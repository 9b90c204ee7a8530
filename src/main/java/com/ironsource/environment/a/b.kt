/*
 * Builds a JSONObject for keys copied from a new a_2: a non-null a_3 sends c.a's context-based
 * result and the keys to c_2.a, while a null one sends just the keys to c.a.
 */
package com.ironsource.environment.a

import com.ironsource.environment.ContextProvider
import com.ironsource.environment.c.c_2
import com.ironsource.environment.c.d
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList

class b(private val a: com.ironsource.environment.c.a_2.a_3?) {

    private val b = ArrayList<String>(a_2().a)
    private val c = c_2()

    @Throws (JSONException::class)
    fun a(): JSONObject {
        val res: JSONObject = a?.let {
            c_2.a(
                c.a(ContextProvider.getInstance().applicationContext, it),
                *b.toTypedArray()
            )
        } ?: c.a(b)

        // Update metadata
        d.a(res.optJSONObject("md"))?.let {
            // A null from d.a leaves the existing md entry untouched.
            res.put("md", it)
        }

        return res
    }
}
