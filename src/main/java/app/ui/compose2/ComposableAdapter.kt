package app.ui.compose2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.navigation.NavController
import app.addmod.ContentState
import app.addmod.SuccessSheet
import app.addmod.SuccessViewModel
import app.main.AddModError
import app.main.ErrorSheet
import app.main.MessageViewModel
import app.snackbar.SnackbarController
import app.subscription.insaneButton
import melon.mods.feature.youtube.presentation.YoutubeScreen
import melon.mods.feature.youtube.presentation.YoutubeViewModel

// Re-runs one of several composables with the arguments it captured; branch picks which one.
class ComposableAdapter private constructor(
    private val branch: Int,
    private val slot0: Any?,
    private val slot1: Any?,
    private val slot2: Any?,
    private val slot3: Any?,
    private val changedBits: Int,
    private val defaultBits: Int,
) {
    /**
     * Takes branch last and only reorders the arguments into the primary constructor.
     */
    constructor(
        slot0: Any?,
        slot1: Any?,
        slot2: Any?,
        slot3: Any?,
        changedBits: Int,
        defaultBits: Int,
        branch: Int,
    ) : this(branch, slot0, slot1, slot2, slot3, changedBits, defaultBits)

    /**
     * Always selects branch 4. The screen name goes into slot0, ahead of the controller, because
     * the else branch reads the slots in that order.
     */
    constructor(
        controller: NavController,
        snackbar: SnackbarController,
        screenName: String,
        viewModel: YoutubeViewModel,
        changedBits: Int,
        defaultBits: Int,
    ) : this(
        branch = 4,
        slot0 = screenName,
        slot1 = controller,
        slot2 = snackbar,
        slot3 = viewModel,
        changedBits = changedBits,
        defaultBits = defaultBits,
    )

    @Composable
    operator fun invoke() {
        // Each branch casts the slots to its own target's parameter types. The slots must have
        // been filled for that branch, or the cast throws ClassCastException. Any branch value
        // outside 0 to 3 reaches YoutubeScreen.
        when (branch) {
            0 -> SecondaryButton(
                text = slot0 as String,
                onClick = slot1 as () -> Unit,
                modifier = slot2 as Modifier,
                padding = slot3 as PaddingValues,
            )
            // Here slot0 is the controller, unlike the YoutubeScreen branch, where slot0 holds the
            // String.
            1 -> SuccessSheet(
                aboutController = slot0 as NavController,
                snackbar = slot1 as SnackbarController,
                success = slot2 as ContentState,
                successVm = slot3 as SuccessViewModel,
            )
            2 -> ErrorSheet(
                aboutController = slot0 as NavController,
                snackbar = slot1 as SnackbarController,
                error = slot2 as AddModError,
                messageViewModel = slot3 as MessageViewModel,
            )
            3 -> insaneButton(
                image = slot0 as Painter,
                onClick = slot1 as () -> Unit,
                modifier = slot2 as Modifier,
                content = slot3 as (Any?, Any?, Any?) -> Unit,
            )
            else -> YoutubeScreen(
                aboutController = slot1 as NavController,
                snackbar = slot2 as SnackbarController,
                favouritesDeepLink = slot0 as String,
                youtubeViewModel = slot3 as YoutubeViewModel,
            )
        }
    }
}
