package app.main

import androidx.lifecycle.viewModelScope
import app.dao.FileType
import app.data.ItemsResponseEntity
import app.dialogs.ScreenActionLambda
import app.files.prefixWithIndex
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.result.IdleEvent
import result.Failure
import result.Resource
import result.Success
import app.ui.compose.errorMessageOf
import app.ui.compose.logMessage

class ModLoadHandler(private val viewModel: ModViewModel) {

    /**
     * IdleEvent is ignored. Only Success and Failure have any effect.
     */
    suspend fun handle(event: Resource<*>) {
        when (event) {
            is Success -> {
                // A Success here must carry a mod, or this cast throws ClassCastException.
                val mod = event.value as ItemsResponseEntity

                viewModel.analytics.logEventWithParams(
                    "mod_load_success",
                    mapOf(
                        "name" to mod.name,
                        "id" to mod.id
                    )
                )

                // Paths are filtered by file type and prefixed with the mod id. The event and the
                // downloads check both use these prefixed forms.
                val mods = ModViewModel
                    .filterMods(viewModel, mod.files, FileType.MODS)
                    .map { it.name.prefixWithIndex(mod.id) }
                val saves = ModViewModel
                    .filterMods(viewModel, mod.files, FileType.SAVES)
                    .map { it.name.prefixWithIndex(mod.id) }
                // The loaded mod goes into the state; isMods/isSaves tell which kinds it has.
                val state = ScreenActionLambda.ModFilesLoaded(mod, ArrayList(mods), ArrayList(saves))

                viewModel.updateState(state)
                viewModel.updateState { copy(isLoading = false) }

                // The state is set first. These launches do not suspend, so handle returns while
                // they run in the view model scope.
                viewModel.viewModelScope.launch {
                    viewModel.checkDownloads(mods, saves)
                }
                // Every Success starts another collector on the favourite ids, kept until the
                // view model scope ends.
                viewModel.useCase.getFavoriteModIds()
                    .onEach { @Suppress("UNCHECKED_CAST") viewModel.onUseCaseUpdate(it as List<Int>) }
                    .launchIn(viewModel.viewModelScope)
                viewModel.viewModelScope.launch {
                    viewModel.loadDetails()
                }
            }
            is Failure -> {
                // A Failure is only logged and reported to analytics. No event is sent from here.
                val message = errorMessageOf(event.error)
                viewModel.analytics.logEventWithParams("mod_error_load", mapOf("error" to message))
                logMessage(viewModel, message)
            }
            IdleEvent -> {}
        }
    }
}
