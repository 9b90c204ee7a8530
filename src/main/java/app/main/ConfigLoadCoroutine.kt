package app.main

import android.content.Context

/**
 * Loads the mod directories for the given context.
 */
class ConfigLoadCoroutine(private val owner: CategoriesViewModel, private val context: Context)
{
    /**
     * Suspends until loadDirectories returns, and the context is held for as long as this object
     * lives.
     */
    suspend operator fun invoke() {
        owner.filesStorage.loadDirectories(context)
    }
}
