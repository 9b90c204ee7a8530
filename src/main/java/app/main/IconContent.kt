/*
 * Shows the given painter as a 32 dp Icon with a null content description, which marks it as
 * decorative for accessibility.
 */
package app.main

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.painter.Painter

@Composable
fun IconContent(item: Painter) {
    Icon(
        item,
        null,
        modifier = Modifier.size(32.dp)
    )
}
