package app.main

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * Repeats the observer block each time [owner] reaches the resumed state.
 */
internal class RepeatOnLifecycleCollector(
    private val context: Context,
    private val owner: LifecycleOwner,
    private val collector: ModsManagerViewModel
) {
    /**
     * Suspends until the owner is destroyed. The block starts each time the owner reaches RESUMED
     * and is cancelled when it falls below.
     */
    suspend fun collect() {
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            FilesDeleteWorkObserver(context, owner, collector)(this)
        }
    }
}
