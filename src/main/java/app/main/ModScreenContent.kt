package app.main

import androidx.compose.runtime.Composable
import app.dao.ModType
import app.data.ItemsResponseEntity
import app.data.Reaction

/**
 * Holds the screen state and callbacks so the content can be invoked as a composable. Every value
 * is passed unchanged to modScreenContent. Some callbacks receive the value they act on (a URL, a
 * reaction, a mod type, a recommended mod); others take no argument.
 */
internal class ModScreenContent(
    private val state: ModScreenState,
    private val onClose: () -> Unit,
    private val onCoins: () -> Unit,
    private val onShowUninstallDialog: () -> Unit,
    private val onShowAutoUpdateDialog: () -> Unit,
    private val onPrimaryAction: () -> Unit,
    private val onUpgrade: (ModType) -> Unit,
    private val onSave: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onLinkClick: (String) -> Unit,
    private val onOtherLinkClick: (String) -> Unit,
    private val onSelect: (Reaction) -> Unit,
    private val onRefresh: () -> Unit,
    private val onUpgradeClick: () -> Unit,
    private val onRecommendClick: (ItemsResponseEntity) -> Unit
) {
    @Composable
    operator fun invoke() {
        modScreenContent(
            state = state,
            onClose = onClose,
            onCoins = onCoins,
            onShowUninstallDialog = onShowUninstallDialog,
            onShowAutoUpdateDialog = onShowAutoUpdateDialog,
            onPrimaryAction = onPrimaryAction,
            onUpgrade = onUpgrade,
            onSave = onSave,
            onDismiss = onDismiss,
            onLinkClick = onLinkClick,
            onOtherLinkClick = onOtherLinkClick,
            onSelect = onSelect,
            onRefresh = onRefresh,
            onUpgradeClick = onUpgradeClick,
            onRecommendClick = onRecommendClick
        )
    }
}
