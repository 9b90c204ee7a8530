/*
 * Fills the lazy list of the mod screen. One leading item renders the mod details with every
 * action callback. It is followed by one row per recommended mod, and each row hands its entry to
 * headerContent.
 */
package app.main

import androidx.compose.foundation.lazy.LazyListScope
import app.dao.ModType
import app.data.ItemsResponseEntity
import app.data.Reaction

internal class ModsListContent(
    private val screenState: ModScreenState,
    private val onPrimaryAction: () -> Unit,
    private val onUpgrade: (ModType) -> Unit,
    private val onSave: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onLinkClick: (String) -> Unit,
    private val onOtherLinkClick: (String) -> Unit,
    private val onSelect: (Reaction) -> Unit,
    private val onRefresh: () -> Unit,
    private val onUpgradeClick: () -> Unit,
    private val headerContent: (ItemsResponseEntity) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        with(scope) {
            // The details item sits outside the counted rows, so the index passed to the
            // recommended rows is 0 for the first recommendation.
            item {
                // The trailing () invokes the built item so that it composes inside this item
                // slot.
                ModScreenLazyItem(
                    state = screenState,
                    onPrimaryAction = onPrimaryAction,
                    onUpgrade = onUpgrade,
                    onSave = onSave,
                    onDismiss = onDismiss,
                    onLinkClick = onLinkClick,
                    onOtherLinkClick = onOtherLinkClick,
                    onSelect = onSelect,
                    onRefresh = onRefresh,
                    onUpgradeClick = onUpgradeClick
                )()
            }

            // The row count comes from screenState.recommends, so an empty list renders only the
            // header.
            val rows = ModItemLambda(screenState, 1) { headerContent(it as ItemsResponseEntity) }
            items(
                count = screenState.recommends.size,
                itemContent = { index -> rows(index) }
            )
        }
    }
}
