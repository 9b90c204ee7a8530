package app.dialogs

/**
 * State transform for updateState. It reads levelId and avatars from viewModel.state, not from the
 * state it is given.
 */
internal class StateUpdater(
    private val viewModel: DialogsViewModel,
    private val kind: Int,
) : (DialogsScreenState) -> DialogsScreenState {

    // Kind 0 marks the current level as completed; any other kind picks a random bot avatar.
    override fun invoke(state: DialogsScreenState): DialogsScreenState {
        return when (kind) {
            0 -> state.copy(completed = state.completed + viewModel.state.levelId)

            else -> state.copy(botAvatar = viewModel.state.avatars.randomOrNull().orEmpty())
        }
    }
}
