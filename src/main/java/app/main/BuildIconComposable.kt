/*
 * Holds a composable lambda that draws the rounded Build icon with no content description, exposed
 * through @JvmField as a static field.
 */
package app.main

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Build
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object BuildIconComposable {
    @JvmField
    val buildIconComposable = @Composable {
        Icon(imageVector = Icons.Rounded.Build, contentDescription = null)
    }
}
