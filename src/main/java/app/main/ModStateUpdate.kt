package app.main

import app.data.ItemsResponseEntity

class ModStateUpdate(
    private val items: List<Any>,
    private val viewModel: ModViewModel,
    private val mode: Int
) : Function1<ModScreenState, ModScreenState> {
    /**
     * Mode 0 sets isFavorite when the current mod's id is in items (the favourite ids); any other
     * mode stores items without the current mod as the recommendations.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: ModScreenState): ModScreenState = when (mode) {
        0 -> p1.copy(isFavorite = items.contains(viewModel.currentState.mod.id))
        else -> p1.copy(recommends = (items as List<ItemsResponseEntity>).minus(viewModel.currentState.mod))
    }
}
