/*
 * Supplies the regular snackbar look. Each getter reads the MaterialTheme around the caller at the
 * moment it is accessed, so the colours follow whichever light or dark scheme is active.
 */
package app.snackbar

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.compose.snackbarShape

/**
 * Default variant: primary background with onPrimary content, and one shared instance.
 */
class DefaultSnackbarStyle : SnackbarStyle {

    // onPrimary is the content color that pairs with the primary background below.
    override val contentColor: Color
        @Composable get() = MaterialTheme.colorScheme.onPrimary

    // Uses the same helper as the error style, so both variants have the same corners.
    override val shape: CornerBasedShape
        @Composable get() = snackbarShape

    /**
     * Read during composition from whichever MaterialTheme encloses the snackbar.
     */
    override val backgroundColor: Color
        @Composable get() = MaterialTheme.colorScheme.primary

    companion object {
        @JvmField
        val instance = DefaultSnackbarStyle()
    }
}
