/*
 * a hands c_2 the key list copied from a fresh a_2 when this object was built.
 */
package com.ironsource.environment.d

import com.ironsource.environment.c.c_2
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList

class b {
    private val a = ArrayList<String>(a_2().a)
    private val b = c_2()

    @Throws(JSONException::class)
    fun a(): JSONObject = b.a(a)
}
