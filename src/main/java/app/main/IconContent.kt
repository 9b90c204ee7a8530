package app.main

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import data.AppIcon

@Composable
fun IconContent(item: AppIcon) {
    // A null content description marks the icon decorative for accessibility; size is fixed at
    // 32dp.
    Icon(
        item.icon,
        null,
        modifier = Modifier.size(32.dp)
    )
}
