/*
 * Keeps categories and entries in two state flows, each starting empty. getItems reads the current
 * value of the entries flow and setItems replaces it, so a list set here is what the next getItems
 * returns and what collectors of the flow receive; categories is reachable only through its public
 * field.
 */
package app.data;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.dao.ModFileRepository;

public final class ModsRepositoryImpl implements ModFileRepository {
    public final MutableStateFlow<Map<String, CategoryResponseEntity>> categories = StateFlowKt.MutableStateFlow(MapsKt.emptyMap());
    public final MutableStateFlow<List<ItemsResponseEntity>> entries = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());

    public final List currentEntries() {
        return (List) this.entries.getValue();
    }

    public final List<ItemsResponseEntity> getItems() {
        return currentEntries();
    }

    public final void setItems(List<ItemsResponseEntity> items) {
        this.entries.setValue(items);
    }
}
