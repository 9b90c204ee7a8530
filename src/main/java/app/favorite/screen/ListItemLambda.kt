package app.favorite.screen

private class ListItemLambda(
    private val items: List<Any?>,
    private val type: Int,
    private val callback: (value: Any?) -> Any?,
) : (index: Int) -> Any? {
    /**
     * Index must lie within items, or the list access throws.
     */
    override fun invoke(index: Int) = callback(items[index])
}
