/*
 * Renders one of four screens chosen by kind. It casts the untyped target and four callback slots
 * to the types that screen needs. The same slot feeds a different parameter on each screen. For
 * example, onRetry becomes onPlayClick for dialogs, onPrivacyPolicyClick for subscription and
 * onAction for search, while onSelect becomes the query-change callback for search. A target of
 * the wrong type for the chosen kind throws ClassCastException.
 */
package app.dialogs

import androidx.compose.runtime.Composable
import app.main.ModScreenState
import app.main.Menu
import app.model.AnswerItem
import app.data.ItemsResponseEntity
import app.search.ui.SearchScreenContent
import app.search.ui.SearchScreenState
import app.subscription.SubscriptionScreenContent
import app.subscription.SubscriptionScreenState

class DialogContent(
    private val target: Any,
    private val onBack: Any,
    private val onRetry: Any,
    private val onSelect: Any,
    private val onAction: Any,
    private val kind: Int
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            // For kind 0, onAction must accept an Int and onSelect an AnswerItem.
            0 -> DialogsScreenContent(
                dialog = target as DialogsScreenState,
                onBackClick = onBack as () -> Unit,
                onAnswerClick = onSelect as (AnswerItem) -> Unit,
                onLevelSelected = onAction as (Int) -> Unit,
                onPlayClick = onRetry as () -> Unit
            )

            // Menu takes its arguments by position, so their order must match Menu's parameter
            // order.
            1 -> Menu(
                target as ModScreenState,
                onBack as () -> Unit,
                onRetry as () -> Unit,
                onSelect as () -> Unit,
                onAction as () -> Unit
            )

            2 -> SubscriptionScreenContent(
                state = target as SubscriptionScreenState,
                onCloseClick = onBack as () -> Unit,
                onPrivacyPolicyClick = onRetry as () -> Unit,
                onPurchaseSubscriptionClick = onSelect as () -> Unit,
                onTermsOfUseClick = onAction as () -> Unit
            )

            else -> SearchScreenContent(
                state = target as SearchScreenState,
                onBack = onBack as () -> Unit,
                onQueryChange = onSelect as (String) -> Unit,
                onAction = onRetry as () -> Unit,
                onSelect = onAction as (ItemsResponseEntity) -> Unit
            )
        }
    }
}
