/*
 * Holds the item list in a state flow that starts as an empty list; getItems returns that same
 * flow object, so callers read and replace its value directly.
 */
package app.data;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.dao.FilesStorage;

public final class ModsListStore implements FilesStorage {
    public final MutableStateFlow mods = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());

    @Override
    public final MutableStateFlow<List<String>> getItems() {
        return this.mods;
    }
}
