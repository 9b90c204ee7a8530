package app.main

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Composable-функция для отображения иконки «избранное».
// В зависимости от флага показывает заполненное или пустое сердце.
class FavoriteIconContent(
    private val isFavorite: Boolean
) {

    /**
     * contentDescription is null, so accessibility services skip this icon and any description has
     * to come from its container. The size stays at 32 dp in both states.
     */
    @Composable
    operator fun invoke() {

        // Определяем, какую иконку показывать
        val resourceIcon = if (isFavorite) {
            Icons.Rounded.Favorite
        } else {
            Icons.Rounded.FavoriteBorder
        }

        // Отрисовываем иконку
        Icon(
            imageVector = resourceIcon,
            contentDescription = null,
            modifier = Modifier.size(32.dp)
        )
    }
}
