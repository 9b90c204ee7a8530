/*
 * Turns a load result into the first dialogs screen state. On content it sorts the levels, stores
 * them with the avatars and completed ids, and then shows the neighbours of the first sorted
 * level.
 */
package app.dialogs

import app.result.Content
import app.result.ErrorResult
import app.result.IdleEvent
import app.result.LoadResult
import app.model.DialogItem
import app.model.DialogsGameResponse

class InitialStateCollector(private val viewModel: DialogsViewModel) {

    /**
     * Коллектим собранные данные о диалогах
     */
    suspend operator fun invoke(result: LoadResult) {
        // Errors, idle events and an empty level list leave the state untouched. GameInitialized
        // is built only in the Content branch, which its cast relies on.
        when (result) {
            is Content ->
                (result.value as DialogsGameResponse)
                    .levels
                    .sortedWith(ComparatorByKey(0))
                    .takeIf(List<DialogItem>::isNotEmpty)
                    ?.let { items ->
                        viewModel.updateState(
                            ScreenActionLambda.GameInitialized(result, viewModel, items)
                        )
                        val initialItem = items.first()
                        viewModel.showNeighbours(initialItem)
                    }
            is ErrorResult -> Unit
            is IdleEvent -> Unit
        }
    }
}
