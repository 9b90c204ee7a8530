/*
 * Turns a categories load result into screen state for CategoriesViewModel. On content, it turns
 * the category map into an ordered list, puts extra entries into it at positions read from
 * TalmeZo, pushes the list into state and starts reacting to mod changes. On error, it logs an
 * analytics event and pushes the error message into state. Idle results leave state as it is.
 */
package app.main

import android.content.Context
import android.os.Build
import app.data.CategoryResponseEntity
import app.favorite.screen.ListStateLambda
import app.addmod.StateUpdater
import app.talmezo.DefaultValueSupplier
import app.talmezo.TalmeZo
import app.compose.ComposableLambdas
import app.result.Content
import app.result.ErrorResult
import app.result.IdleEvent
import app.result.LoadResult
import app.ui.compose.errorMessageOf
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CategoriesResultCollector(
    private val owner: CategoriesViewModel,
    private val result: LoadResult,
    private val context: Context
) {
    suspend operator fun invoke() {
        when (result) {
            is Content -> {
                // The map is cast without a check, so values of another type fail only when they
                // are used. toList keeps the map's iteration order, and that order is the display
                // order before the extra entries go in.
                val data = (result.value as Map<String, CategoryResponseEntity>).toList().toMutableList()

                // Insert "Promo" at a remote-configured index
                val promoPos = TalmeZo.getLong("promo_position", 99L).toInt()
                // A negative promo_position leaves the promo entry out, and it also skips the
                // hidden entry below.
                if (promoPos >= 0) {
                    // Clamping keeps add() from throwing IndexOutOfBoundsException. With the
                    // default 99 and 6 categories, the index becomes 6, so the promo entry is
                    // added at the end.
                    val index = minOf(promoPos, data.size)
                    data.add(
                        index,
                        "promo" to CategoryResponseEntity(
                            "promo",
                            TalmeZo.getRemoteValue(
                                "promo_title",
                                DefaultValueSupplier("Promo", 0),
                                ComposableLambdas.remoteConfigString
                            ) as String,
                            TalmeZo.getRemoteValue(
                                "promo_image_url",
                                DefaultValueSupplier("https://cdn.example/files/categories/all.jpg", 0),
                                ComposableLambdas.remoteConfigString
                            ) as String
                        )
                    )
                    // If we’re in admin mode, reuse the image of the first category
                    if ((owner.getState() as CategoriesScreenState).isAdminEnabled) {
                        // first() runs after the promo insert, so with promo_position 0 the image
                        // taken is the promo image. The hidden entry always goes at the end of the
                        // list.
                        val firstImg = data.first().second.image
                        data.add("hidden" to CategoryResponseEntity("hidden", "Inactive", firstImg))
                    }
                }

                // Insert "Dialogs" at a remote-configured index
                val dialogsPos = TalmeZo.getLong("dialogs_position", -1L).toInt()
                // The inserts run in order promo, dialogs, sandbox, so a later insert at the same
                // or a lower index pushes earlier ones right. With promo at 2 and then dialogs at
                // 2, dialogs ends at 2 and promo at 3.
                if (dialogsPos >= 0) {
                    val index = minOf(dialogsPos, data.size)
                    data.add(
                        index,
                        "DIALOGS" to CategoryResponseEntity("DIALOGS", "", "")
                    )
                }

                // Insert "Sandbox" at a remote-configured index and only on supported SDKs
                val sandboxPos = TalmeZo.getLong("sandbox_position", -1L).toInt()
                // Sandbox is added only on API 33 and below. Newer devices skip it whatever
                // position is configured.
                if (sandboxPos >= 0 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
                    val index = minOf(sandboxPos, data.size)
                    data.add(
                        index,
                        "SANDBOX" to CategoryResponseEntity("SANDBOX", "", "")
                    )
                }

                // Update UI state with the final list.
                owner.updateState(ListStateLambda(data, 4))

                // Observe mod changes in the view model scope.
                owner.modsUseCase.observeMods()
                    .onEach { owner.loadMods(context) }
                    .launchIn(owner.viewModelScope)
            }
            is ErrorResult -> {
                val message = result.error.errorMessageOf
                // The same message string goes to analytics and to state, so a change in
                // errorMessageOf shows up in both.
                owner.sender.logEventWithParams(
                    "categories_error_load_categories",
                    mapOf("error" to message)
                )
                owner.updateState(StateUpdater(message, 4))
            }
            is IdleEvent -> {
                // No action needed in this state
            }
        }
    }
}
