/*
 * Runs AdsHelper.clearCache with the held context on the IO dispatcher.
 */
package app.main

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearCacheCoroutine(val context: Context) {
    suspend operator fun invoke() {
        return withContext(Dispatchers.IO) { AdsHelper.clearCache(context) }
    }
}
