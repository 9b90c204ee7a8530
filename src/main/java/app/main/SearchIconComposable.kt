/*
 * Holds a composable lambda that draws the rounded Search icon with no content description,
 * exposed through @JvmField as a static field.
 */
package app.main

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object SearchIconComposable {
    @JvmField
    val searchIconComposable = @Composable {
        Icon(imageVector = Icons.Rounded.Search, contentDescription = null)
    }
}
