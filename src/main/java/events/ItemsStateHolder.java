package events;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ItemsStateHolder {
    /**
     * Starts as an empty list, so the first read gets an empty list, not null.
     */
    public final MutableStateFlow items = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
}
