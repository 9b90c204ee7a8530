/*
 * Gives screens one place to read typography. The getter only reads the enclosing MaterialTheme
 * and emits nothing.
 */
package app.ui.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * The current theme's values, as set by [ThemedSurface].
 */
object AppTheme {
    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.typography
}
