/*
 * Returns c_2's a result for a key list copied once from a new a_2.
 */
package com.ironsource.environment.b

import com.ironsource.environment.c.c_2
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList

class b {
    private val a = ArrayList<String>(a_2().a)
    private val b = c_2()

    @Throws (JSONException::class)
    fun a(): JSONObject  = b.a(a)
}
