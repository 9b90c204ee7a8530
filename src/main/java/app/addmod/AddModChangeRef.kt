/*
 * Forwards each edited string to the view model as a StateUpdater, with the field code chosen by
 * kind.
 */
package app.addmod

// kind 0: name, 1: description, otherwise: author
internal class AddModChangeRef(
    private val viewModel: AddModViewModel,
    private val kind: Int
) : (String) -> kotlin.Unit {

    override fun invoke(update: String) {
        when (kind) {
            // Codes run reversed: kind 0 sends 2, kind 1 sends 1, anything else sends 0.
            0 -> viewModel.updateState(StateUpdater(update, 2))

            1 -> viewModel.updateState(StateUpdater(update, 1))

            else -> viewModel.updateState(StateUpdater(update, 0))
        }
    }
}
