/*
 * Draws a translucent, white-tinted icon centred in its enclosing Box over a small rounded
 * primary-container background.
 */
package melon.mods.feature.youtube.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/**
 * Must be called inside a Box, since align(Alignment.Center) only exists in BoxScope.
 */
@Composable
fun BoxScope.PreviewIcon(painter: Painter) {
    // alpha precedes background, so the container and the icon both draw at 60% opacity.
    Box(
        modifier = Modifier
            .align(Alignment.Center)
            .alpha(0.60F)
            .background(
                color = MaterialTheme.colorScheme.primaryContainer,
                shape = MaterialTheme.shapes.extraSmall
            ),
    ) {
        // A null description marks the icon as decorative for accessibility.
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.padding(4.dp),
            tint = Color.White
        )
    }
}
