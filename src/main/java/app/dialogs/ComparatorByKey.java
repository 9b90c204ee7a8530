package app.dialogs;

import java.util.Comparator;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import app.data.ItemsResponseEntity;
import app.model.Result;
import kotlin.comparisons.ComparisonsKt;

/**
 * Kind selects the ordering. 0 compares Result by sortKey ascending, and any other value compares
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
                        .compareValues(((Result) t).sortKey, ((Result) t2).sortKey);
            // The arguments are swapped to reverse the order. Since null ranks lowest, null
            // downloads sort last.
            default:
                // Descending by downloads
                return ComparisonsKt.compareValues(((ItemsResponseEntity) t2).downloads,
                        ((ItemsResponseEntity) t).downloads);
        }
    }

    /**
     * Every kind delegates the same way, so kind only affects compare. Chained comparators still
     * use this kind's ordering.
     */
    @Override
    public final Comparator reversed() {
        switch (this.kind) {
            case 0:
                return java.util.d.a(this);
            default:
                return java.util.d.a(this);
        }
    }

    @Override
    public final Comparator thenComparing(Comparator comparator) {
        switch (this.kind) {
            case 0:
                return java.util.d.b(this, comparator);
            default:
                return java.util.d.b(this, comparator);
        }
    }

    @Override
    public final Comparator thenComparingDouble(ToDoubleFunction toDoubleFunction) {
        switch (this.kind) {
            case 0:
                return java.util.d.e(this, toDoubleFunction);
            default:
                return java.util.d.e(this, toDoubleFunction);
        }
    }

    @Override
    public final Comparator thenComparingInt(ToIntFunction toIntFunction) {
        switch (this.kind) {
            case 0:
                return java.util.d.f(this, toIntFunction);
            default:
                return java.util.d.f(this, toIntFunction);
        }
    }

    @Override
    public final Comparator thenComparingLong(ToLongFunction toLongFunction) {
        switch (this.kind) {
            case 0:
                return java.util.d.g(this, toLongFunction);
            default:
                return java.util.d.g(this, toLongFunction);
        }
    }

    @Override
    public final Comparator thenComparing(Function function) {
        switch (this.kind) {
            case 0:
                return java.util.d.c(this, function);
            default:
                return java.util.d.c(this, function);
        }
    }

    @Override
    public final Comparator thenComparing(Function function, Comparator comparator) {
        switch (this.kind) {
            case 0:
                return java.util.d.d(this, function, comparator);
            default:
                return java.util.d.d(this, function, comparator);
        }
    }
}
