/*
 * Draws a 24 dp heart icon in the theme's error colour. The heart is filled when the flag is true
 * and outlined otherwise. The flag is fixed for each instance, so a changed favourite state needs
 * a new instance.
 */
package app.main

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class FavoriteIconLambda(private val isFavorite: Boolean) {
    @Composable
    operator fun invoke() {
        // The content description is null, so the icon gives no label of its own to accessibility
        // services.
        Icon(
            imageVector = if (isFavorite) Icons.Rounded.Favorite else Icons.Rounded.FavoriteBorder,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.error
        )
    }
}
