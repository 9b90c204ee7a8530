package app.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.data.ItemType
import app.data.ItemsResponseEntity
import app.ui.compose.AppTypography
import app.ui.compose2.SideIcon
import billing.CoinAmount
import coil.compose.rememberAsyncImagePainter

/**
 * One mod of a list: screenshot, name, downloads and likes. Without the subscription, premium and
 * promoted mods show their price in coins.
 */
@Composable
fun ButtonContent(item: ItemsResponseEntity, isPremium: Boolean, onClick: () -> Unit) {
    Card(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clickable(onClick = onClick)
    ) {
        Image(
            rememberAsyncImagePainter(item.screenshot1.url),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f),
            contentScale = ContentScale.Crop
        )
        Column(Modifier.padding(12.dp)) {
            Text(item.name, style = AppTypography.titleTextStyle, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Spacer(Modifier.height(4.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Text("⬇ ${item.downloads}", style = AppTypography.captionTextStyle)
                Text("♥ ${item.likes}", style = AppTypography.captionTextStyle)
                val price = when (item.type) {
                    ItemType.PREMIUM -> CoinAmount.Premium.value
                    ItemType.PROMOTED -> CoinAmount.Promoted.value
                    else -> 0
                }
                if (!isPremium && price > 0) {
                    Text("$price ●", style = AppTypography.captionTextStyle, color = MaterialTheme.colorScheme.primary)
                }
            }
        }
    }
}

/** A mod of the mods list, with its favourite toggle ([onLongClick]); dimmed while loading. */
@Composable
fun ModItem(
    item: ItemsResponseEntity,
    isLoading: Boolean,
    onClick: () -> Unit,
    isFavorite: Boolean,
    onLongClick: () -> Unit,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            ButtonContent(item, false) { if (!isLoading) onClick() }
        }
        IconButton(onClick = onLongClick) {
            Icon(if (isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder, contentDescription = null)
        }
    }
}

/** Toggle of a picking mode: a check while picking, a plus otherwise. */
@Composable
fun ButtonContent(isPickerMode: Boolean, onPickerClick: () -> Unit) {
    IconButton(onClick = onPickerClick) {
        Icon(if (isPickerMode) Icons.Filled.Check else Icons.Filled.Add, contentDescription = null)
    }
}

/** Content of a button: an icon before its label. */
@Composable
fun ButtonContent(painter: Painter, text: String, modifier: Modifier = Modifier) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        SideIcon(painter)
        Spacer(Modifier.width(8.dp))
        Text(text)
    }
}

/** A grid of mods (ModsLazyContentBuilder kind 0), keyed by their ids. */
data class ModsGridState(
    val mods: List<ItemsResponseEntity> = emptyList(),
    val hasSubscription: Boolean = false,
)

/** Space above the grid. */
@Composable
fun ModsGridHeader(state: ModsGridState, onClick: (Any?) -> Unit, index: Int) {
    Spacer(Modifier.height(20.dp))
}

@Composable
fun ModsGridItem(state: ModsGridState, onClick: (Any?) -> Unit, index: Int, position: Int) {
    val item = state.mods[position]
    ButtonContent(item, state.hasSubscription) { onClick(item) }
}

/** A row of the mods list (ModsLazyContentBuilder kind 1). */
@Composable
fun ModListItem(
    items: List<ItemsResponseEntity>,
    state: ModsListScreenState,
    onClick: (Any?) -> Unit,
    onFavoriteClick: (Any?) -> Unit,
    index: Int,
) {
    LazyModItemContent(items, state, onClick, onFavoriteClick)(index)
}
