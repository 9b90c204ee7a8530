package app.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.talmezo.TalmeZo
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import melon.mods.R

/**
 * Toolbar actions of the categories screen: help, search, games, videos and the overflow menu.
 * The menu callbacks are passed on to DropdownMenuContent in its parameter order.
 */
@Composable
fun RowScope.ToolbarActions(
    state: CategoriesScreenState,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    onNavigateUp: () -> Unit,
    onSearch: () -> Unit,
    onCategories: () -> Unit,
    onVideos: () -> Unit,
    onMenu: () -> Unit,
    onMenuItem1: () -> Unit,
    onMenuItem2: () -> Unit,
    onMenuItem3: () -> Unit,
    onPurchase: () -> Unit,
    onBonusShow: () -> Unit,
    onBonusClose: () -> Unit,
    onBonusAmount: () -> Unit,
    onUninstall: () -> Unit,
    hasSubscription: Boolean
) {
        // The menu items collapse the menu through this state, which writes back to the caller.
        val menuExpanded = object : MutableState<Boolean> {
            override var value: Boolean
                get() = expanded
                set(value) = onExpandedChange(value)
            override fun component1() = value
            override fun component2(): (Boolean) -> Unit = onExpandedChange
        }
        IconButton(onClick = onNavigateUp, content = MenuItemComposables.helpIcon)
        // Search shows unless the "search" flag reads false; true is passed as the default.
        if (TalmeZo.getBoolean("search", true)) {
            IconButton(onClick = onSearch, content = MenuItemComposables.searchIcon)
        }
        IconButton(onClick = onCategories, content = MenuItemComposables.sortIcon)
        // Videos stays hidden unless the "videos" flag reads true; false is passed as the default.
        if (TalmeZo.getBoolean("videos", false)) {
            IconButton(onClick = onVideos, content = MenuItemComposables.videosIcon)
        }

        // The menu button toggles the dropdown below.
        IconButton(
            onClick = { onExpandedChange(!expanded) },
            content = MenuItemComposables.menuIcon
        )
        // Dismissing only collapses the menu and does not call onUninstall.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { onExpandedChange(false) }
        ) {
            // Arguments are positional and interleaved (onVideos second, menuExpanded after
            // onPurchase), so their order must match DropdownMenuContent's parameters.
            DropdownMenuContent(
                onMenu,
                onVideos,
                onMenuItem1,
                onMenuItem2,
                onMenuItem3,
                onPurchase,
                menuExpanded,
                onBonusShow,
                state,
                onBonusClose,
                onBonusAmount,
                hasSubscription,
                onUninstall
            )
        }
}

/** Toolbar title: the coins button, which opens the coins store. */
@Composable
fun ToolbarContent(onCoins: () -> Unit) {
    val coins = stringResource(R.string.coins_store)
    TextButton(onClick = onCoins, modifier = Modifier.semantics { contentDescription = coins }) {
        CoinIconContent(showCoin = true)
    }
}
