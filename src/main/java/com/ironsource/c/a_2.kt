/*
 * Every call to the companion's a constructs a new b instance.
 */
package com.ironsource.c

class a_2 {

    companion object a_3 {

        @JvmStatic
        fun a(): b = b()
    }
}
