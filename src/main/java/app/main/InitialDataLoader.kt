package app.main

import android.content.Context
import app.dao.DeleteModFilesLambda
import app.ui.compose.prefixNamesWithIndex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InitialDataLoader(
    private val viewModel: ModViewModel,
    private val context: Context,
) {
    /**
     * Steps run in order: delete the mod's installed files off the main thread, mark the mod
     * loaded, then collect the folders' files again.
     */
    suspend fun load() {
        val modId = viewModel.currentState.mod.id
        val paths = viewModel.currentState.mod.files.prefixNamesWithIndex(modId)

        // The deletion runs on the IO dispatcher, and the loaded update waits for it to finish.
        withContext(Dispatchers.IO) {
            DeleteModFilesLambda(paths, null, context, viewModel.modRepository)()
        }

        viewModel.updateState(ModsListEvent.loaded)
        viewModel.filesRepository.loadDirectories(context)
    }
}
