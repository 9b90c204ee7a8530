/*
 * Maps an index to callback applied to the item at that index.
 */
package app.favorite.screen

internal class ListItemLambda(
    private val items: List<Any?>,
    private val type: Int,
    private val callback: (value: Any?) -> Any?,
) : (Int) -> Any? {
    override fun invoke(index: Int) = callback(items[index])
}
