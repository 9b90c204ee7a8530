/*
 * Lifecycle observer whose onResume and onPause callbacks both throw NullPointerException.
 */
package melon.mods.feature.main.presentation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class MainScreenObserver : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        throw NullPointerException()
    }

    override fun onPause(owner: LifecycleOwner) {
        throw NullPointerException()
    }
}
