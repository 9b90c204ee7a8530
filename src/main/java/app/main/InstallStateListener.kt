package app.main

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import timber.log.Timber

class InstallStateListener(
    private val viewModel: UpdaterDelegate,
) : InstallStateUpdatedListener {
    override fun onStateUpdate(installState: InstallState) {
        // INSTALLED detaches this listener from the update manager held in lazyUpdateManager; DOWNLOADED
        // only sets loading; other statuses are logged.
        when (installState.installStatus()) {
            InstallStatus.INSTALLED -> {
                val appUpdateManager = viewModel.lazyUpdateManager.value
                appUpdateManager.unregisterListener(this)
            }
            InstallStatus.DOWNLOADED -> viewModel.updateState(StateReducer.setLoadingTrue)
            else -> Timber.d("InstallStateUpdatedListener: %s", installState.installStatus())
        }
    }
}
