/*
 * Keeps a screen's pending events as an immutable list inside a StateFlow. Readers therefore
 * always see a whole list, and every update swaps the list as a single value.
 */
package events;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class EventQueue {
    /**
     * Starts as an empty list, so the first read gets an empty list, not null.
     */
    public final MutableStateFlow<List<Event>> items = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());

    /**
     * Takes the queued events and leaves the given list in their place.
     */
    public final List<Event> getAndSet(List<Event> value) {
        // Retries until compareAndSet succeeds. If another thread replaced the list between the
        // read and the swap, the read is taken again, so the list returned is exactly the one
        // replaced. For example, with [a, b] queued, getAndSet(emptyList()) returns [a, b] and
        // leaves the queue empty.
        while (true) {
            List<Event> current = this.items.getValue();
            if (this.items.compareAndSet(current, value)) {
                return current;
            }
        }
    }
}
