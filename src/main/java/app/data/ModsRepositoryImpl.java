package app.data;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.dao.ModFileRepository;

public final class ModsRepositoryImpl implements ModFileRepository {
    /**
     * Both flows start empty.
     */
    public final MutableStateFlow entriesByKey = StateFlowKt.MutableStateFlow(MapsKt.emptyMap());
    public final MutableStateFlow entries = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());

    /**
     * Returns the list held right now, which is empty until something publishes to entries.
     */
    public final List currentEntries() {
        return (List) this.entries.getValue();
    }
}
