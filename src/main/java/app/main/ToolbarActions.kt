/*
 * Composes the toolbar's icon buttons from left to right and then the overflow dropdown. The help
 * and sort buttons always appear, while the search and videos buttons depend on TalmeZo flags. One
 * shared MutableState, menuExpanded, is flipped by the menu button, cleared by the dropdown's own
 * dismissal and handed to the menu content. ToolbarContent is a separate title composable that
 * draws the coins button.
 */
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
class ToolbarActions(
    private val uiState: CategoriesScreenState,
    private val onNavigateUp: () -> Unit,
    private val onSearchClick: () -> Unit,
    private val onSortClick: () -> Unit,
    private val onVideosClick: () -> Unit,
    private val menuExpanded: MutableState<Boolean>,
    private val onLanguageOneClick: () -> Unit,
    private val onLanguageTwoClick: () -> Unit,
    private val onLanguageThreeClick: () -> Unit,
    private val onQualityOneClick: () -> Unit,
    private val onQualityTwoClick: () -> Unit,
    private val onQualityThreeClick: () -> Unit,
    private val onPreferencesClick: () -> Unit,
    private val onSettingsClick: () -> Unit,
    private val showBadge: Boolean,
    private val onDismissRequest: () -> Unit
) {

    @Composable
    operator fun invoke(rowScope: RowScope) {
        IconButton(onClick = onNavigateUp, content = MenuItemComposables.helpIcon)
        // The search button is drawn only while TalmeZo.getBoolean returns true for the key
        // "search", and the call passes true as its second argument.
        if (TalmeZo.getBoolean("search", true)) {
            IconButton(onClick = onSearchClick, content = MenuItemComposables.searchIcon)
        }
        IconButton(onClick = onSortClick, content = MenuItemComposables.sortIcon)
        // The videos button depends on the "videos" key with false as the second argument, and
        // onVideosClick is also handed to the menu content below.
        if (TalmeZo.getBoolean("videos", false)) {
            IconButton(onClick = onVideosClick, content = MenuItemComposables.videosIcon)
        }

        // The menu button toggles the dropdown below.
        IconButton(
            onClick = remember(menuExpanded) { { menuExpanded.value = !menuExpanded.value } },
            content = MenuItemComposables.menuIcon
        )
        // Dismissing the dropdown by tapping outside it only sets menuExpanded to false. The
        // onDismissRequest constructor parameter does not close the menu here; it goes to the menu
        // content.
        DropdownMenu(
            expanded = menuExpanded.value,
            onDismissRequest = remember(menuExpanded) { { menuExpanded.value = false } }
        ) {
            // The arguments are positional and mostly of type () -> Unit, so a wrong order would
            // still compile but would wire clicks to the wrong actions.
            DropdownMenuContent(
                onLanguageOneClick,
                onVideosClick,
                onLanguageTwoClick,
                onLanguageThreeClick,
                onQualityOneClick,
                onQualityTwoClick,
                menuExpanded,
                onQualityThreeClick,
                uiState,
                onPreferencesClick,
                onSettingsClick,
                showBadge,
                onDismissRequest
            )
        }
    }
}

/** Toolbar title: the coins button, which opens the coins store. */
@Composable
fun ToolbarContent(onCoins: () -> Unit) {
    // stringResource is a composable call, so it is read here rather than inside the semantics
    // block, which is not composable. It labels the icon-only button for accessibility.
    val coins = stringResource(R.string.coins_store)
    TextButton(onClick = onCoins, modifier = Modifier.semantics { contentDescription = coins }) {
        CoinIconContent(showCoin = true)
    }
}
