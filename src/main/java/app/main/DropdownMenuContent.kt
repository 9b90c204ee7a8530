/*
 * Builds the items of a dropdown menu inside a column, one DropdownMenuItem per action, each wired
 * to a click callback from the caller. Three items are conditional: share appears only when
 * TalmeZo.getBoolean("videos", false) returns true, pin only when menuState.isAdminEnabled is
 * true, and delete only when isLocked is false. The dismiss, pin, mute and delete items first
 * write false into expandedState and then call their callback. The edit, share, report, hide,
 * block and settings items pass their callbacks through unchanged and leave expandedState alone.
 */
package app.main

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.talmezo.TalmeZo

@Composable
fun ColumnScope.DropdownMenuContent(
    onEditClick: () -> Unit,
    onShareClick: () -> Unit,
    onReportClick: () -> Unit,
    onHideClick: () -> Unit,
    onBlockClick: () -> Unit,
    onSettingsClick: () -> Unit,
    expandedState: MutableState<Boolean>,
    onDismissRequest: () -> Unit,
    menuState: CategoriesScreenState,
    onPinClick: () -> Unit,
    onMuteClick: () -> Unit,
    isLocked: Boolean,
    onDeleteClick: () -> Unit
) {
    DropdownMenuItem(
        text = MenuItemComposables.editTitle,
        onClick = onEditClick,
        leadingIcon = MenuItemComposables.editIcon
    )

    // The flag is read again on every recomposition, and the share item is left out completely
    // while it is false.
    val videosEnabled = TalmeZo.getBoolean("videos", false)
    if (videosEnabled) {
        DropdownMenuItem(
            text = MenuItemComposables.shareTitle,
            onClick = onShareClick,
            leadingIcon = MenuItemComposables.shareIcon
        )
    }

    DropdownMenuItem(
        text = MenuItemComposables.reportTitle,
        onClick = onReportClick,
        leadingIcon = MenuItemComposables.reportIcon
    )

    DropdownMenuItem(
        text = MenuItemComposables.hideTitle,
        onClick = onHideClick,
        leadingIcon = MenuItemComposables.hideIcon
    )

    DropdownMenuItem(
        text = MenuItemComposables.blockTitle,
        onClick = onBlockClick,
        leadingIcon = MenuItemComposables.blockIcon
    )

    DropdownMenuItem(
        text = MenuItemComposables.settingsTitle,
        onClick = onSettingsClick,
        leadingIcon = MenuItemComposables.settingsIcon
    )

    // The menu is collapsed before onDismissRequest runs, so the callback sees expandedState
    // already false.
    DropdownMenuItem(
        text = MenuItemComposables.dismissTitle,
        onClick = {
            setExpanded(expandedState, false)
            onDismissRequest.invoke()
        },
        leadingIcon = MenuItemComposables.dismissIcon
    )

    // When admin mode is off, the pin item is absent rather than disabled.
    val adminEnabled = menuState.isAdminEnabled
    if (adminEnabled) {
        DropdownMenuItem(
            text = MenuItemComposables.pinTitle,
            onClick = {
                setExpanded(expandedState, false)
                onPinClick.invoke()
            },
            leadingIcon = MenuItemComposables.pinIcon
        )
    }

    DropdownMenuItem(
        text = MenuItemComposables.muteTitle,
        onClick = {
            setExpanded(expandedState, false)
            onMuteClick.invoke()
        },
        leadingIcon = MenuItemComposables.muteIcon
    )

    // A locked entry gets no delete item, so delete cannot be reached from this menu.
    if (!isLocked) {
        DropdownMenuItem(
            text = MenuItemComposables.deleteTitle,
            onClick = {
                setExpanded(expandedState, false)
                onDeleteClick.invoke()
            },
            leadingIcon = MenuItemComposables.deleteIcon
        )
    }
}

/** Writes the menu's expanded flag. */
fun setExpanded(state: MutableState<Boolean>, value: Boolean) {
    // Compose tracks this MutableState, so any composable that reads the flag recomposes after the
    // write.
    state.value = value
}
