package app.main

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Build
import androidx.compose.material.icons.rounded.Create
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material.icons.rounded.List
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material.icons.rounded.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import melon.mods.R

/**
 * Icon and title slots of the categories toolbar and its overflow menu. The menu items are, in
 * order: request a mod, videos, disclaimer, mod manager, rate, share, fix permissions, add a mod
 * (admins), delete downloaded files, remove ads.
 */
object MenuItemComposables {
    private fun icon(vector: ImageVector, description: Int? = null): @Composable () -> Unit =
        { Icon(vector, contentDescription = description?.let { stringResource(it) }) }
    private fun title(resId: Int): @Composable () -> Unit = { Text(stringResource(resId)) }

    val helpIcon = icon(Icons.Rounded.Info)
    val searchIcon = icon(Icons.Rounded.Search)
    val sortIcon = icon(Icons.Rounded.PlayArrow, R.string.help_new_game)
    val newGameIcon = icon(Icons.Rounded.PlayArrow)
    val videosIcon = icon(Icons.Rounded.List, R.string.menu_videos)
    val menuIcon = icon(Icons.Rounded.MoreVert)

    val editTitle = title(R.string.menu_request)
    val editIcon = icon(Icons.Rounded.Create)
    val shareTitle = title(R.string.menu_videos)
    val shareIcon = icon(Icons.Rounded.List)
    val reportTitle = title(R.string.menu_disclaimer)
    val reportIcon = icon(Icons.Rounded.Info)
    val hideTitle = title(R.string.menu_mod_manager)
    val hideIcon = icon(Icons.Rounded.Build)
    val blockTitle = title(R.string.menu_rate)
    val blockIcon = icon(Icons.Rounded.Star)
    val settingsTitle = title(R.string.menu_share)
    val settingsIcon = icon(Icons.Rounded.Share)
    val dismissTitle = title(R.string.menu_fix_permissions)
    val dismissIcon = icon(Icons.Rounded.Warning)
    val pinTitle = title(R.string.menu_add_mod)
    val pinIcon = icon(Icons.Rounded.Add)
    val muteTitle = title(R.string.menu_delete_downloads)
    val muteIcon = icon(Icons.Rounded.Delete)
    val deleteTitle = title(R.string.menu_remove_ads)
    val deleteIcon = icon(Icons.Rounded.Lock)
}
