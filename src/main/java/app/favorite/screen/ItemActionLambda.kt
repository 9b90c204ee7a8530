package app.favorite.screen

import app.data.ItemsResponseEntity

/**
 * Binds one item to the callback so the click handler takes no arguments.
 */
internal class ItemActionLambda(
    private val callback: (item: Any?) -> Unit,
    private val item: ItemsResponseEntity,
    private val type: Int,
) : () -> Unit {
    // Variant 3 passes only the item id, the others the whole item
    override fun invoke() = when (type) {
        3 -> callback(item.id)
        else -> callback(item)
    }
}
