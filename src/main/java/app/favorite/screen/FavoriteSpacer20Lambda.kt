/*
 * Lazy-list item body that adds a fixed 20 dp vertical gap, kept as one shared value so every use
 * reuses the same lambda.
 */
package app.favorite.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val FavoriteSpacer20Lambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(20.dp))
}
