package app.result

import kotlinx.coroutines.flow.FlowCollector

/** Emit the [IdleEvent] state to the FlowCollector [collector] */
suspend fun InitialStateEmitter(collector: FlowCollector<LoadResult>) {
    // Emits only the single IdleEvent object and nothing else.
    collector.emit(IdleEvent)
}
