/*
 * Adapts a list into a Kotlin Grouping keyed by each element itself, so equal strings fall into
 * one group.
 */
package app.game;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.Grouping;

public final class IterableGrouping implements Grouping {
    public final Iterable items;

    public IterableGrouping(ArrayList list) {
        this.items = list;
    }

    @Override
    public final Object keyOf(Object element) {
        // A non-String element throws ClassCastException here.
        return (String) element;
    }

    @Override
    public final Iterator sourceIterator() {
        return items.iterator();
    }
}
