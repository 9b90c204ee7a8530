/*
 * Handles load results for ComplaintViewModel: content is cast to ItemsResponseEntity and applied
 * through a state update, while errors and idle events leave state unchanged.
 */
package app.main

import app.data.ItemsResponseEntity
import app.favorite.screen.StateUpdateLambda
import app.result.Content
import app.result.ErrorResult
import app.result.IdleEvent
import app.result.LoadResult

class UiStateCollector(
    private val host: ComplaintViewModel,
) {
    suspend fun collect(value: LoadResult) {
        when (value) {
            is Content -> {
                // The cast throws ClassCastException if the content holds any other type.
                val responseEntity = value.value as ItemsResponseEntity
                host.updateState(
                    StateUpdateLambda(
                        responseEntity, 7,
                    ),
                )
            }
            is ErrorResult -> {
            }
            IdleEvent -> {
            }
        }
    }
}
