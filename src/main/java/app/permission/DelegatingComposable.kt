package app.permission

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.navigation.NavController
import app.addmod.ContentState
import app.addmod.SuccessSheetContent
import app.data.CategoryResponseEntity
import app.data.Reaction
import app.dialogs.DialogContainer
import app.dialogs.DialogsScreenState
import app.main.CategoriesScreen
import app.main.ImageScreenContent
import app.main.ImageScreenState
import app.main.Item
import app.main.Menu
import app.main.ModScreenState
import app.main.RateView
import app.main.ShowPermissionDialogIfNeeded
import app.main.StorageAccessViewModel
import app.main.VideoScreenContent
import app.main.VideoScreenState
import app.model.AnswerItem
import app.snackbar.SnackbarController
import app.subscription.Item as InAppItem
import app.ui.compose.RequestPermission
import billing.StoreItem
import melon.mods.feature.youtube.presentation.PreviewIcon
import melon.mods.feature.youtube.presentation.VideoListScreen
import melon.mods.feature.youtube.presentation.VideosListScreenState

/**
 * Restart callback that calls again one of several composables, chosen by kind, with the two
 * arguments captured when it was created.
 */
internal class DelegatingComposable(
    private val arg1: Any?,
    private val arg2: Any?,
    private val changedFlags: Int,
    private val kind: Int
) {
    /**
     * changedFlags is kept from creation; a plain composable call needs no flags.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Each kind must be paired with arguments of the matching types, or the casts throw
        // ClassCastException. Any kind other than 0 to 12 falls through to the videos list.
        when (kind) {
            0 -> RequestPermission(arg1 as String, arg2 as (Boolean) -> Unit)
            1 -> SuccessSheetContent(arg1 as ContentState, arg2 as () -> Unit)
            2 -> DialogContainer(arg1 as DialogsScreenState, arg2 as (AnswerItem) -> Unit)
            3 -> CategoriesScreen(arg1 as NavController, arg2 as SnackbarController)
            4 -> Item(arg1 as CategoryResponseEntity, arg2 as () -> Unit)
            // The categories list: one item per category, a click reports its position.
            5 -> (arg1 as List<CategoryResponseEntity>).forEachIndexed { index, item ->
                Item(item) { (arg2 as (Int) -> Unit)(index) }
            }
            6 -> ShowPermissionDialogIfNeeded(arg1 as StorageAccessViewModel, arg2 as (Boolean) -> Unit)
            7 -> ImageScreenContent(arg1 as ImageScreenState, arg2 as () -> Unit)
            8 -> Menu(arg1 as () -> Unit, arg2 as @Composable ColumnScope.() -> Unit)
            9 -> RateView(arg1 as ModScreenState, arg2 as (Reaction) -> Unit)
            10 -> VideoScreenContent(arg1 as VideoScreenState, arg2 as () -> Unit)
            11 -> InAppItem(arg1 as StoreItem, arg2 as () -> Unit)
            12 -> with(arg1 as BoxScope) { PreviewIcon(arg2 as Painter) }
            // The videos list takes its retry, back and item callbacks apart; the captured one is
            // the back action.
            else -> VideoListScreen(arg1 as VideosListScreenState, {}, arg2 as () -> Unit, {})
        }
    }
}
