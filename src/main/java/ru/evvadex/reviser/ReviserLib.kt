/*
 * Loads the native reviser library when the object is first used and exposes its revise function.
 */
package ru.evvadex.reviser

import android.app.Activity

object ReviserLib {
    init {
        System.loadLibrary("reviser")
    }
    external fun revise(activity: Activity, id: String): String
}
