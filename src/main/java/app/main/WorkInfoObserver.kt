/*
 * Reacts to WorkManager updates for the first WorkInfo in the list by copying its "progress" value
 * into the view model state. Once that work has succeeded, it starts a directory reload in the
 * view model's scope, applies FINISH_DOWNLOAD and logs a success message.
 */
package app.main

import melon.mods.R
import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import app.ui.compose.logFormattedDebug
import kotlinx.coroutines.launch

class WorkInfoObserver(
    val viewModel: ModsManagerViewModel,
    val context: Context
) : Function1<List<WorkInfo>, Unit> {

    override fun invoke(list: List<WorkInfo>) {
        val workInfo = list.firstOrNull()
        if (workInfo != null) {
            val progress = workInfo.progress.getFloat(
                "progress",
                viewModel.currentState.progress
            )
            // Nothing is updated unless progress is above 0, even for finished work; the state
            // update does not wait for the directory load.
            if (progress > 0) {
                viewModel.updateState(ProgressUpdate(progress))
                if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                    viewModel.viewModelScope.launch {
                        viewModel.directoriesLoader.loadDirectories(context)
                    }

                    viewModel.updateState(ModAction.FINISH_DOWNLOAD)
                    viewModel.logFormattedDebug(R.string.success_mods_download)
                }
            }
        }
    }
}
