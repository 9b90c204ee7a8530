/*
 * Keeps composable lambdas as object fields, so every reference shares one instance.
 * MelonModsUiConfig.DEFAULT takes decoratorLambda as its decorator.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import app.game.CoverIcon
import app.snackbar.StyledSnackbar
import app.ui.compose.SetDefaultNavigationBarIcons
import app.ui.compose.SetDefaultStatusBarIcons

internal object ComposableSingletons {

    /**
     * Applies the default status bar and navigation bar icons before it draws the wrapped content.
     */
    val decoratorLambda: @Composable (content: @Composable () -> Unit) -> Unit =
        { content ->
            SetDefaultStatusBarIcons()
            SetDefaultNavigationBarIcons()
            content()
        }

    /**
     * Draws every snackbar with StyledSnackbar.
     */
    val snackbarLambda: @Composable (SnackbarData) -> Unit =
        {
            StyledSnackbar(it)
        }

    // Empty toolbar slots
    val toolbarLambda1: @Composable RowScope.() -> Unit =
        {
        }

    val toolbarLambda2: @Composable RowScope.() -> Unit =
        {
        }

    val toolbarLambda5: @Composable RowScope.() -> Unit =
        {
        }

    /**
     * Shows CoverIcon while the animated content is visible.
     */
    val animatedVisibilityLambda: @Composable AnimatedVisibilityScope.() -> Unit =
        {
            CoverIcon()
        }

    /**
     * Empty as well, so this slot adds nothing to its row.
     */
    val searchAppBarLambda: @Composable RowScope.() -> Unit =
        {
        }
}
