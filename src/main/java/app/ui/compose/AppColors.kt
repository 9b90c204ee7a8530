/*
 * Maps the colour roles of the dialogs quiz onto the active Material colour scheme, so screens ask
 * for a role rather than a scheme slot.
 */
package app.ui.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/**
 * Colours of the dialogs quiz: the player's messages, the other side's messages and the answer
 * area, each taken from the theme so text stays readable in light and dark mode.
 */
object AppColors {
    val myMessageBackground: Color
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.colorScheme.primaryContainer

    val otherMessageBackground: Color
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.colorScheme.surfaceVariant

    val answerBackground: Color
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.colorScheme.secondaryContainer
}
