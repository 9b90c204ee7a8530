/*
 * Handles a subscription purchase LoadResult for SubscriptionViewModel. Errors are reported three
 * ways: a formatted log, an analytics event and a Timber debug line.
 */
package app.subscription

import app.result.Content
import app.result.ErrorResult
import app.result.IdleEvent
import app.result.LoadResult
import app.ui.compose.logFormatted
import melon.mods.R
import timber.log.Timber

class SubscriptionPurchaseErrorHandler(
    private val viewModel: SubscriptionViewModel,
) {
    /**
     * Only errors are acted on; idle and content are no-ops.
     */
    suspend operator fun invoke(
        content: LoadResult
    ) = when (content) {
        is ErrorResult -> {
            // The error message fills the placeholder of subscription_error_purchase.
            viewModel.logFormatted(R.string.subscription_error_purchase, content.error.message)
            // A missing message is sent to analytics as the text "null".
            viewModel.analytics.logEventWithParams(
                "subscription_error_purchase",
                mapOf("error" to content.error.message.toString()),
            )
            Timber.d(content.error.message)
        }

        IdleEvent -> {}
        is Content -> {}
    }
}
