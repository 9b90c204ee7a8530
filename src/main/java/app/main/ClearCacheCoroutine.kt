package app.main

import android.content.Context

/**
 * Suspending wrapper that calls AdHelper.clearCache with the context given at construction.
 */
class ClearCacheCoroutine(val context: Context) {
    suspend operator fun invoke() {
        return AdHelper.clearCache(context)
    }
}
