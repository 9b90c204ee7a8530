/*
 * Polls one DownloadManager download and passes each Boolean result to an InstallVerifier built
 * from the image flags and the archive item names. catchAndStart wraps the flow, and collection
 * runs in the view model's scope, so it ends when that scope is cleared.
 */
package app.main

import android.app.DownloadManager
import androidx.lifecycle.viewModelScope
import app.dao.pollDownloadStatus
import app.data.DownloadItem
import app.ui.compose.catchAndStart
import app.ui.compose.onEachContent
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn

class DownloadProgressCollector(
    private val viewModel: ModViewModel,
    private val downloadManager: DownloadManager,
    private val imagesChain: MutableList<Boolean>,
    private val archiveChain: List<DownloadItem>
) {
    fun collect(downloadId: Long) {
        val verifier = InstallVerifier(imagesChain, archiveChain.map { it.name }, viewModel)
        flow { pollDownloadStatus(downloadId, downloadManager) }
            .catchAndStart()
            .onEachContent { done: Boolean -> verifier.onResult(done) }
            .launchIn(viewModel.viewModelScope)
    }
}
