/*
 * a_3 maps an instance ID to q_2.a_2 of the plumbus string under that ID, or to q_2.b() when
 * instances are null or lack an object for it.
 */
package com.ironsource.mediationsdk.a

import com.ironsource.mediationsdk.demandOnly.q_2
import org.json.JSONObject

interface a_2 {
    fun a(instanceId: String): q_2

    class a_3 : a_2 {

        private val a: JSONObject?

        constructor(instances: JSONObject?) {
            this.a = instances
        }

        constructor() : this(JSONObject())

        override fun a(instanceId: String): q_2 {
            this.a?.optJSONObject(instanceId)?.optString("plumbus")?.let{
                return q_2.a_2(it)
            }

            return q_2.b()
        }
    }
}
