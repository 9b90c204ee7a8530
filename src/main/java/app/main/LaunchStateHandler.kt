/*
 * Reacts to the result of loading categories. On content, it starts the one-time rename worker
 * unless a preference records that the files were already renamed. When a remote flag asks for it,
 * it also routes users without a subscription who have not yet seen that screen to it. On error,
 * it logs the message and stores it in the screen state; idle and other results are ignored.
 */
package app.main

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.addmod.StateUpdater
import app.files.PreferenceReader
import app.preferences.PreferenceKeys
import app.talmezo.TalmeZo
import app.result.Content
import app.result.ErrorResult
import app.result.IdleEvent
import app.result.LoadResult
import app.ui.compose.addRoute
import app.ui.compose.errorMessageOf
import app.ui.compose.checkChildRoute
import melon.mods.feature.main.domain.ModsManagerWorker

internal class LaunchStateHandler(
    private val viewModel: CategoriesViewModel,
    private val context: Context
) : suspend (LoadResult) -> Unit {

    override suspend fun invoke(result: LoadResult) {
        when (result) {
            is Content -> {
                val mainPreference = viewModel.mainPreference
                val key_is_old_drawable_save_folder = PreferenceKeys.FILES_RENAMED as Preferences.Key<Any>

                val list = PreferenceReader.readPreference(mainPreference.dataStore, key_is_old_drawable_save_folder) as Boolean?

                if (list == null || list != true) {
                    viewModel.sender.logEventWithPairs("rename_with_prefix")
                    // KEEP leaves a queued or running worker with this name in place, so repeated
                    // content results do not start a second copy of it.
                    WorkManager.getInstance(context).enqueueUniqueWork(
                        "mods_manager_worker",
                        ExistingWorkPolicy.KEEP,
                        OneTimeWorkRequest.Builder(ModsManagerWorker::class.java)
                            .addTag("mods_manager_worker")
                            .build()
                    )
                }
                if (TalmeZo.getBoolean("subscription_on_launch", false)) {
                    val state = viewModel.getState() as CategoriesScreenState
                    // A subscriber, or a user who was already shown the subscription screen, is
                    // not routed there.
                    if (!state.hasSubscription && !mainPreference.wasSubscriptionShown()) {
                        NavRoutes.instance.checkChildRoute("subscription")
                        viewModel.addRoute("subscription")
                    }
                }
            }

            is ErrorResult -> {
                val errorMessage = errorMessageOf(result.error)
                viewModel.sender.logEventWithParams(
                    "categories_error_load_items", mapOf("error" to errorMessage)
                )
                viewModel.updateState(StateUpdater(errorMessage, 5))
            }

            is IdleEvent -> { /* ignore */
            }

            else -> {}
        }
    }
}
