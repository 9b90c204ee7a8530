package app.main

import android.content.Context
import app.ui.compose.appendIndexToStrings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InitialDataLoader(
    private val viewModel: ModViewModel,
    private val context: Context,
) {
    /**
     * Steps run in order: load the cases, delete the files off the main thread, mark the list
     * loaded, then collect the files.
     */
    suspend fun load() {
        val modId = viewModel.state.mod.id
        viewModel.cases.loadAll(modId)
        val deleteFiles = viewModel.deleteMods

        val paths = appendIndexToStrings(viewModel.state.mod.id, viewModel.state.mod.items.map { it.mod })

        // The deletion runs on the IO dispatcher, and the loaded event waits for it to finish.
        withContext(Dispatchers.IO) {
            deleteFiles(paths, context)
        }

        viewModel.dispatch(ModsListEvent.loaded)
        viewModel.getFiles.collectFiles(context)
    }
}
