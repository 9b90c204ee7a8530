/*
 * A ViewModelProvider factory that builds a VideoPlayerController from a fixed key and the
 * Analytics taken from VideoDependencies.
 */
package app.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.Analytics

class VideoPlayerControllerFactory(
    val provider: VideoDependencies,
    val key: String
) : ViewModelProvider.Factory {
    /**
     * This ignores modelClass and always returns a VideoPlayerController for key. Analytics is fetched
     * from the component on each create.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The provider's result is cast to Analytics, so a provider of any other type throws here.
        val analytics = provider.holder.provider.get() as Analytics
        return VideoPlayerController(key, analytics) as T
    }
}
