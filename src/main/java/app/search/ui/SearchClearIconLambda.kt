/*
 * Draws the rounded clear icon as a decorative icon; calling the object like a function emits it.
 */
package app.search.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Clear
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object SearchClearIconLambda {

    @Composable
    operator fun invoke() {
        Icon(Icons.Rounded.Clear, null)
    }

}
