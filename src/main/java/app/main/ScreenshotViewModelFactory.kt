/*
 * Builds ScreenshotViewModel from the given key and the Analytics provider in
 * ScreenshotDependencies; only the single-argument create is overridden.
 */
package app.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.Analytics

class ScreenshotViewModelFactory(
    private val mDependencies: ScreenshotDependencies,
    private val viewModelKey: String
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored and a ScreenshotViewModel is always returned. The unchecked cast
     * fails at the call site if another class was requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // get() is called on every create call.
        val analytics = mDependencies.holder.provider.get() as Analytics
        @Suppress("UNCHECKED_CAST")
        return ScreenshotViewModel(viewModelKey, analytics) as T
    }
}
