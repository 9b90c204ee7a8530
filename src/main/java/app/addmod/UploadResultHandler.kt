/*
 * Maps an upload LoadResult onto the add-mod view model's state, analytics and messages.
 */
package app.addmod

import app.network.UiStateReducer
import app.result.Content
import app.result.ErrorResult
import app.result.IdleEvent
import app.result.LoadResult
import app.ui.compose.errorMessageOf
import app.ui.compose.logMessage
import app.upload.data.UploadResponse

class UploadResultHandler(private val viewModel: AddModViewModel) {

    fun handle(result: LoadResult) {
        // A Content response applies clearUiState before branching, so success and server
        // rejection both start from the cleared state. errorCode 0 leads to the success screen,
        // and a missing error text falls back to a fixed message.
        if (result is Content) {
            val response = result.value as UploadResponse
            viewModel.updateState(UiStateReducer.clearUiState)
            if (response.errorCode == 0) {
                viewModel.sender.logEventWithPairs("add_mod_uploaded")
                viewModel.addAddModSuccessScreen(ContentState.Add)
            } else {
                val errorMessage = response.error ?: "Unknown upload error"
                viewModel.sender.logEventWithParams("add_mod_error_upload_server", mapOf("error" to errorMessage))
                viewModel.logMessage(errorMessage)
            }
        } else if (result is ErrorResult) {
            val errorMessage = errorMessageOf((result as ErrorResult).error)
            viewModel.sender.logEventWithParams("add_mod_error_upload_http", mapOf("error" to errorMessage))
            viewModel.logMessage(errorMessage)
            viewModel.updateState(UiStateReducer.resetUiState)
        } else if (result == IdleEvent) {
            viewModel.updateState(ResultStateUpdater(result as LoadResult, 0))
        }
    }
}
