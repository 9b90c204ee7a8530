/*
 * Keeps the current stories list in a public MutableStateFlow, and collectors see each new list.
 */
package app.story;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.update.StoriesStorage;

/**
 * Readers and writers share the field directly, and an update replaces the whole list.
 */
public final class StoriesCache implements StoriesStorage {
    /**
     * Starts empty; as a StateFlow it emits only when a different, unequal list is assigned.
     */
    public final MutableStateFlow<List<Story>> state = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
}
