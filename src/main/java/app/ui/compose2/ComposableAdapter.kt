/*
 * Stores up to four arguments in untyped slots and, when invoked as a composable, casts them back
 * and calls one of five composables chosen by branch. Branches 0 to 3 read slot0 to slot3 in
 * parameter order. Any other branch value calls YoutubeScreen, whose dedicated constructor puts
 * the screen name in slot0. The casts are unchecked, so a slot holding the wrong type fails with
 * ClassCastException only when invoke runs, not at construction.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.navigation.NavController
import app.addmod.ContentState
import app.addmod.SuccessSheet
import app.addmod.SuccessViewModel
import app.main.ErrorCode
import app.main.ErrorSheet
import app.main.MessageViewModel
import app.snackbar.SnackbarController
import app.subscription.InsaneButton
import androidx.compose.foundation.layout.BoxScope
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
     * This public form takes the branch last and only reorders its arguments into the private
     * constructor.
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
     * Fixes branch 4 and stores screenName in slot0, then controller, snackbar and viewModel in
     * slot1 to slot3. The else branch reads them back in that order and passes slot0 as videoId.
     */
    constructor(
        controller: NavController,
        snackbar: SnackbarController,
        screenName: String,
        viewModel: YoutubeViewModel,
        changedBits: Int,
        defaultBits: Int,
    ) : this(
        4,
        screenName,
        controller,
        snackbar,
        viewModel,
        changedBits,
        defaultBits,
    )

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Example: branch 2 calls ErrorSheet with slot2 cast to ErrorCode. A branch of 4, 7 or -1
        // lands in the else branch.
        when (branch) {
            0 -> SecondaryButton(
                text = slot0 as String,
                onClick = slot1 as () -> Unit,
                modifier = slot2 as Modifier,
                padding = slot3 as PaddingValues,
            )
            1 -> SuccessSheet(
                navController = slot0 as NavController,
                snackbarHostState = slot1 as SnackbarController,
                type = slot2 as ContentState,
                successViewModel = slot3 as SuccessViewModel,
            )
            2 -> ErrorSheet(
                navController = slot0 as NavController,
                snackbarHostState = slot1 as SnackbarController,
                errorCode = slot2 as ErrorCode,
                viewModel = slot3 as MessageViewModel,
            )
            // slot3 must hold a composable lambda that takes BoxScope as its receiver.
            3 -> InsaneButton(
                image = slot0 as Painter,
                action = slot1 as () -> Unit,
                modifier = slot2 as Modifier,
                content = slot3 as @Composable BoxScope.() -> Unit,
            )
            else -> YoutubeScreen(
                navController = slot1 as NavController,
                snackbarHostState = slot2 as SnackbarController,
                videoId = slot0 as String,
                viewModel = slot3 as YoutubeViewModel,
            )
        }
    }
}
