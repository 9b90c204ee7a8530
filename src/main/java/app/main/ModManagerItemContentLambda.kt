/*
 * Wraps one call to Item so a mod manager tile can be passed around as a no-argument composable; a
 * tile with other data needs a new instance.
 */
package app.main

import androidx.compose.runtime.Composable
import app.data.ModEntity

/**
 * Holds fixed arguments and forwards them unchanged to the mod manager's Item on every composition:
 * the title is the tile's image URL and enabled its checked state.
 */
class ModManagerItemContentLambda(
    private val data: ModEntity,
    private val title: String,
    private val enabled: Boolean,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        Item(
            item = data,
            imageUrl = title,
            checked = enabled,
            onClick = onClick
        )
    }
}
