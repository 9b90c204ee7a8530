/*
 * Each call renders ModItem with the five arguments fixed at construction, so showing other values
 * needs a new instance rather than a changed field.
 */
package app.main

import androidx.compose.runtime.Composable
import app.data.ItemsResponseEntity

/**
 * Holds fixed arguments so the ModItem call can be invoked later as composable content.
 */
class ModItemContentLambda(
    private val item: ItemsResponseEntity,
    private val selected: Boolean,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
    private val onLongClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        ModItem(item, selected, onClick, enabled, onLongClick)
    }
}
