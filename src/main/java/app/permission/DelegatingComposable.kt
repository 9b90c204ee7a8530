package app.permission

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.painter.Painter
import androidx.navigation.NavController
import app.addmod.ContentState
import app.addmod.SuccessSheetContent
import app.data.CategoryResponseEntity
import app.dialogs.DialogContainer
import app.dialogs.DialogsScreenState
import app.main.CategoriesList
import app.main.CategoriesScreen
import app.main.CategoryItem
import app.main.ImageScreenContent
import app.main.ImageScreenState
import app.main.Menu
import app.main.ModScreenState
import app.main.StorageAccessViewModel
import app.main.VideoScreenContent
import app.main.VideoScreenState
import app.main.rateView
import app.main.showPermissionDialogIfNeeded
import app.snackbar.SnackbarController
import app.subscription.Item
import app.ui.compose.RequestPermission
import billing.PlayerState
import melon.mods.feature.youtube.presentation.PreviewIcon
import melon.mods.feature.youtube.presentation.VideoListScreenContent
import melon.mods.feature.youtube.presentation.VideosListActions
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
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming flags argument is ignored; the flags captured at creation are used instead.
     */
    override fun invoke(composer: Composer, i: Int) {
        // Each kind must be paired with arguments of the matching types, or the casts throw
        // ClassCastException. Any kind other than 0 to 12 falls through to VideoListScreenContent.
        when (kind) {
            // Setting bit 0 forces the composable to run again even if its arguments look
            // unchanged.
            0 -> RequestPermission(arg1 as kotlin.String, arg2 as kotlin.Function1<kotlin.Boolean, kotlin.Unit>, composer, updateChangedFlags(changedFlags or 1))
            1 -> SuccessSheetContent(arg1 as ContentState, arg2 as kotlin.Function0<kotlin.Unit>, composer, updateChangedFlags(changedFlags or 1))
            2 -> DialogContainer(arg1 as DialogsScreenState, arg2 as kotlin.Function1<melon.mods.feature.projects.DialogActions, kotlin.Unit>, composer, updateChangedFlags(changedFlags or 1))
            3 -> CategoriesScreen(arg1 as NavController, arg2 as SnackbarController, composer, updateChangedFlags(changedFlags or 1))
            4 -> CategoryItem(arg1 as CategoryResponseEntity, arg2 as kotlin.Function0<kotlin.Unit>, composer, updateChangedFlags(changedFlags or 1))
            5 -> CategoriesList(arg1 as kotlin.collections.List<CategoryResponseEntity>, arg2 as kotlin.Function1<kotlin.Int, kotlin.Unit>, composer, updateChangedFlags(changedFlags or 1))
            6 -> showPermissionDialogIfNeeded(arg1 as StorageAccessViewModel, arg2 as kotlin.Function1<AccessMode, kotlin.Unit>, composer, updateChangedFlags(changedFlags or 1))
            7 -> ImageScreenContent(arg1 as ImageScreenState, arg2 as kotlin.Function0<kotlin.Unit>, composer, updateChangedFlags(changedFlags or 1))
            8 -> Menu(arg1 as kotlin.Function0<kotlin.Unit>, arg2 as kotlin.Function3<kotlin.Int, kotlin.Long, kotlin.String, kotlin.Unit>, composer, updateChangedFlags(changedFlags or 1))
            9 -> rateView(arg1 as ModScreenState, arg2 as kotlin.Function1<Screens, kotlin.Unit>, composer, updateChangedFlags(changedFlags or 1))
            10 -> VideoScreenContent(arg1 as VideoScreenState, arg2 as kotlin.Function0<kotlin.Unit>, composer, updateChangedFlags(changedFlags or 1))
            11 -> Item(arg1 as PlayerState, arg2 as kotlin.Function0<kotlin.Unit>, composer, updateChangedFlags(changedFlags or 1))
            12 -> PreviewIcon(arg1 as BoxScope, arg2 as Painter, composer, updateChangedFlags(changedFlags or 1))
            else -> VideoListScreenContent(arg1 as VideosListScreenState, arg2 as kotlin.Function1<VideosListActions, kotlin.Unit>, composer, updateChangedFlags(changedFlags or 1))
        }
    }
}
