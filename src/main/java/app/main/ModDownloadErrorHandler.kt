/*
 * Handles a failed mod download. It sends the error message to analytics as mod_error_download,
 * logs it through the view model, and then marks the download as failed in the state.
 */
package app.main

import app.ui.compose.errorMessageOf
import app.ui.compose.logMessage

internal class ModDownloadErrorHandler(private val viewModel: ModViewModel) :
    suspend (Throwable) -> Unit {

    override suspend fun invoke(error: Throwable) {
        val errorMessage = error.errorMessageOf
        viewModel.analytics.logEventWithParams(
            "mod_error_download",
            mapOf("error" to errorMessage)
        )
        viewModel.logMessage(errorMessage)
        viewModel.updateState(ModsListEvent.downloadFailed)
    }
}
