package app.story;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import store.StateStore;

public final class PlaybackStateStore implements StateStore {
    /**
     * Starts empty; as a StateFlow it emits only when a different, unequal list is assigned.
     */
    public final MutableStateFlow state = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
}
