package app.dialogs;

import java.util.Comparator;

import app.data.ItemsResponseEntity;
import app.model.DialogItem;
import kotlin.comparisons.ComparisonsKt;

/**
 * Kind selects the ordering. 0 compares DialogItem by sortKey ascending, and any other value compares
 * ItemsResponseEntity by downloads descending. An element of another type fails with
 * ClassCastException.
 */
public final class ComparatorByKey implements Comparator {
    public final int kind;

    public ComparatorByKey(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object t, Object t2) {
        switch (this.kind) {
            case 0:
                // compareValues ranks null below any value, so null sort keys come first.
                return ComparisonsKt
                        .compareValues(((DialogItem) t).getSortKey(), ((DialogItem) t2).getSortKey());
            // The arguments are swapped to reverse the order. Since null ranks lowest, null
            // downloads sort last.
            default:
                // Descending by downloads
                return ComparisonsKt.compareValues(((ItemsResponseEntity) t2).getDownloads(),
                        ((ItemsResponseEntity) t).getDownloads());
        }
    }
}
