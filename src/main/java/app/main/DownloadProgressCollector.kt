package app.main

import android.app.DownloadManager
import androidx.lifecycle.viewModelScope
import app.ui.compose.catchAndStart
import app.ui.compose.onEachContent
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn

class DownloadProgressCollector(
    private val viewModel: ModsViewModel,
    private val downloadManager: DownloadManager,
    private val imagesChain: List<Any>,
    private val archiveChain: List<Any>
) {
    /**
     * Polls this download through DownloadManager and passes each content value to
     * InstallVerifier. Collection runs in viewModelScope, so it stops when the view model is
     * cleared.
     */
    fun collect(downloadId: Long) {
        flow(DownloadStatusPoller(null, downloadId, downloadManager))
            .catchAndStart()
            .onEachContent(InstallVerifier(imagesChain, archiveChain, null, viewModel))
            .launchIn(viewModel.viewModelScope)
    }
}
