package app.main

import result.Failure
import result.Loading
import result.Resource
import result.Success
import state.StateUpdate
import util.errorMessageOf
import util.logMessage
import util.sendEvent

class ComplaintSendHandler(private val viewModel: ComplaintViewModel) {

    /**
     * Both outcomes end with sendEvent(viewModel). A failure additionally logs the message and
     * reports it to analytics first.
     */
    suspend fun handle(event: Resource<*>) {
        when (event) {
            is Success -> {
                sendEvent(viewModel)
            }
            is Failure -> {
                val message = errorMessageOf(event.error)
                viewModel.analytics.logEventWithParams("complaint_error_send", mapOf("error" to message))
                logMessage(viewModel, message)

                sendEvent(viewModel)
            }
            Loading -> {
                viewModel.sendEvent(StateUpdate(event, 3))
            }
        }
    }
}
