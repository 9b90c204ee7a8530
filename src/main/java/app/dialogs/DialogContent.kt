package app.dialogs

import androidx.compose.runtime.Composable
import app.main.ModScreenState
import app.main.menu
import app.search.ui.SearchScreenContent
import app.search.ui.SearchScreenState
import app.subscription.SubscriptionScreenContent
import app.subscription.SubscriptionScreenState

/**
 * The untyped arguments are cast according to kind. A value of the wrong type for the kind throws
 * when the screen composes.
 */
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
            // onSelect becomes the menu click and onAction becomes continue. Both receive a value.
            0 -> DialogsScreenContent(
                state = target as DialogsScreenState,
                backAction = onBack as () -> Unit,
                menuClickAction = onSelect as (Any) -> Unit,
                continueClick = onAction as (Any) -> Unit,
                retry = onRetry as () -> Unit
            )

            // For kinds 1 and 2, onSelect and onAction take no argument. Kinds 0 and 3 pass them
            // one.
            1 -> menu(
                state = target as ModScreenState,
                back = onBack as () -> Unit,
                errorClick = onRetry as () -> Unit,
                updateButtonAction = onSelect as () -> Unit,
                continueAction = onAction as () -> Unit
            )

            2 -> SubscriptionScreenContent(
                state = target as SubscriptionScreenState,
                back = onBack as () -> Unit,
                errorClick = onRetry as () -> Unit,
                plusAction = onSelect as () -> Unit,
                installAction = onAction as () -> Unit
            )

            else -> SearchScreenContent(
                state = target as SearchScreenState,
                back = onBack as () -> Unit,
                clickAction = onSelect as (Any) -> Unit,
                retry = onRetry as () -> Unit,
                downloadClick = onAction as (Any) -> Unit
            )
        }
    }
}
