/*
 * Pushes each Boolean from the collected flow into view-model state through
 * SubscriptionStateUpdater.
 */
package app.main

import kotlinx.coroutines.flow.FlowCollector

class ToggleStateCollector(private val viewModel: ModViewModel) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        viewModel.updateState(SubscriptionStateUpdater(value, 1))
    }
}
