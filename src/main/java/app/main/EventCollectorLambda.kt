/*
 * Suspend callback on a LoadResult stream: only Content results reach the categories view model as
 * a state update.
 */
package app.main

import app.addmod.ResultStateUpdater
import app.result.Content
import app.result.LoadResult

class EventCollectorLambda(
    private val viewModel: CategoriesViewModel,
) : suspend (LoadResult) -> Unit {
    override suspend fun invoke(event: LoadResult) {
        if (event is Content) {
            viewModel.setState(ResultStateUpdater(event, 2))
        }
    }
}
