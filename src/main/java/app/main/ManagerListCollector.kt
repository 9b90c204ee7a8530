/*
 * Takes each list handed to it by the mods manager, keeps it in value, pushes it into the view
 * model's state as a ListStateLambda with the value 5, and then collects the repository's entries
 * in the view model scope, running NameMapCoroutine on each entry.
 */
package app.main

import androidx.lifecycle.viewModelScope
import app.data.ModsRepositoryImpl
import app.favorite.screen.ListStateLambda
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ManagerListCollector(
    private val viewModel: ModsManagerViewModel
) : suspend (List<*>) -> Unit {

    var value: List<*>? = null

    /** The running collection of the repository items; the next list's collection replaces it. */
    private var job: Job? = null

    override suspend operator fun invoke(value: List<*>) {
        this.value = value
        viewModel.updateState(ListStateLambda(value, 5))

        // The cast throws ClassCastException unless modsStorage is a ModsRepositoryImpl.
        val flow = (viewModel.modsStorage as ModsRepositoryImpl).entries
        val mapped = flow.onEach { NameMapCoroutine(viewModel)(it) }
        // Cancelling first means that at most one entries collection runs per collector.
        job?.cancel()
        job = mapped.launchIn(viewModel.viewModelScope)
    }
}
