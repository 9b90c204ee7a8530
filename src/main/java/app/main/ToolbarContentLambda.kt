/*
 * Holds every toolbar callback and flag so the toolbar can be composed later by invoking the
 * object. The invoke method passes them all to Toolbar in the same order as the constructor.
 */
package app.main

import androidx.compose.runtime.Composable

class ToolbarContentLambda(
    private val uiState: CategoriesScreenState,
    private val hasSubscription: Boolean,
    private val onNavigateUp: () -> Unit,
    private val onSearch: () -> Unit,
    private val onCategories: () -> Unit,
    private val onVideos: () -> Unit,
    private val onMenu: () -> Unit,
    private val onMenuItem1: () -> Unit,
    private val onMenuItem2: () -> Unit,
    private val onMenuItem3: () -> Unit,
    private val onPurchase: () -> Unit,
    private val onBonusShow: () -> Unit,
    private val onBonusClose: () -> Unit,
    private val onBonusAmount: () -> Unit,
    private val onUninstall: () -> Unit,
    private val onCoins: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // The arguments are positional, so reordering the constructor or Toolbar's parameters
        // would swap callbacks of the same () -> Unit type without a compile error.
        Toolbar(
            uiState,
            hasSubscription,
            onNavigateUp,
            onSearch,
            onCategories,
            onVideos,
            onMenu,
            onMenuItem1,
            onMenuItem2,
            onMenuItem3,
            onPurchase,
            onBonusShow,
            onBonusClose,
            onBonusAmount,
            onUninstall,
            onCoins
        )
    }
}
