/*
 * Gives three names to the same 16dp spacing that screens use.
 */
package app.ui.compose

import androidx.compose.ui.unit.dp

/**
 * Shared spacing: screens keep their content 16dp from the edges.
 */
object Dimens {
    val horizontalPadding = 16.dp

    val ScreenPadding = 16.dp

    val padding = 16.dp
}
