/*
 * Sets the contract for a snackbar's appearance. DefaultSnackbarStyle and ErrorSnackbarStyle
 * implement it from the Material colour scheme.
 */
package app.snackbar

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Each getter is composable, so read them only during composition.
 */
interface SnackbarStyle {
    val backgroundColor: Color
        @Composable get

    val contentColor: Color
        @Composable get

    val shape: CornerBasedShape
        @Composable get
}
