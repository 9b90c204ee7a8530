package app.main

import app.addmod.ResultStateUpdater
import app.result.IdleEvent
import result.Failure
import result.Resource
import result.Success
import app.ui.compose.errorMessageOf
import app.ui.compose.logMessage
import app.ui.compose.setResults

class ComplaintSendHandler(private val viewModel: ComplaintViewModel) {

    /**
     * Both outcomes end by closing the sheet. A failure additionally logs the message and reports
     * it to analytics first.
     */
    suspend fun handle(event: Resource<*>) {
        when (event) {
            is Success -> {
                viewModel.setResults()
            }
            is Failure -> {
                val message = errorMessageOf(event.error)
                viewModel.analytics.logEventWithParams("complaint_error_send", mapOf("error" to message))
                logMessage(viewModel, message)

                viewModel.setResults()
            }
            IdleEvent -> {
                viewModel.updateState(ResultStateUpdater(event, 3))
            }
        }
    }
}
