/*
 * Supplies functional objects for stream reductions and LongSummaryStatistics collection, with c
 * choosing the arithmetic. The supplier, the ObjLongConsumer and the BiConsumer together create,
 * fill and merge statistics objects.
 */
package java.util.stream;

import java.util.LongSummaryStatistics;
import java.util.function.BiConsumer;
import java.util.function.IntBinaryOperator;
import java.util.function.IntFunction;
import java.util.function.LongBinaryOperator;
import java.util.function.LongFunction;
import java.util.function.ObjLongConsumer;
import java.util.function.Supplier;

public final class u_2 implements IntFunction, IntBinaryOperator, LongBinaryOperator, LongFunction, Supplier,
        ObjLongConsumer, BiConsumer {
    public final int c;

    public u_2(int i) {
        c = i;
    }

    @Override
    public final void accept(Object o, long l) {
        ((LongSummaryStatistics) o).accept(l);
    }

    @Override
    public final BiConsumer andThen(BiConsumer consumer) {
        return g0.b.a(this, consumer);
    }

    @Override
    public final Object apply(int i) {
        return i;
    }

    @Override
    public final int applyAsInt(int i, int i1) {
        // For ints, c of 1 gives max, 2 gives min and any other value gives the sum, which wraps
        // on overflow; for inputs 5 and 3 that yields 5, 3 or 8.
        switch (c) {
            case 1:
                return Math.max(i, i1);
            case 2:
                return Math.min(i, i1);
            default:
                return i + i1;
        }
    }

    @Override
    public final long applyAsLong(long l, long l1) {
        // The long mapping uses different codes: 4 gives max, 6 gives sum and every other value,
        // including 1 and 2, gives min. For inputs 5 and 3, only c of 4 or 6 avoids the result 3.
        switch (c) {
            case 4:
                return Math.max(l, l1);
            case 6:
                return l + l1;
            default:
                return Math.min(l, l1);
        }
    }

    @Override
    public final Object get() {
        return new LongSummaryStatistics();
    }

    @Override
    public final void accept(Object o, Object o1) {
        ((LongSummaryStatistics) o).combine((LongSummaryStatistics) o1);
    }

    @Override
    public final Object apply(long l) {
        return l;
    }
}
