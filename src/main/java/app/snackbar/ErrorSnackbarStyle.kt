/*
 * Supplies the error snackbar look. Its colours come from the current MaterialTheme each time they
 * are read, so they track the active scheme in the same way as the default style.
 */
package app.snackbar

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.compose.snackbarShape

/**
 * Error variant: error background with onError content, and one shared instance.
 */
class ErrorSnackbarStyle : SnackbarStyle {

    // onError is the content color that pairs with the error background below.
    override val contentColor: Color
        @Composable get() = MaterialTheme.colorScheme.onError

    // Uses the same helper as the default style, so both variants have the same corners.
    override val shape: CornerBasedShape
        @Composable get() = snackbarShape

    /**
     * Read during composition from whichever MaterialTheme encloses the snackbar.
     */
    override val backgroundColor: Color
        @Composable get() = MaterialTheme.colorScheme.error

    companion object {
        @JvmField
        val instance = ErrorSnackbarStyle()
    }
}
