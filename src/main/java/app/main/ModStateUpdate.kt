package app.main

class ModStateUpdate(
    private val items: List<Any>,
    private val viewModel: ModViewModel,
    private val mode: Int
) : Function1<ModScreenState, ModScreenState> {
    /**
     * Mode 0 sets recommends when the current mod's id is in items; any other mode stores items
     * without the current mod.
     */
    override fun invoke(p1: ModScreenState): ModScreenState = when (mode) {
        0 -> p1.copy(recommends = items.contains(viewModel.state().mod.id))
        else -> p1.copy(recommendItems = items.minus(viewModel.state().mod))
    }
}
