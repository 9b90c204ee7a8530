/*
 * Combines two LongPredicates. Kind 0 tests first OR second, and any other kind tests first AND
 * second. Both short-circuit, so second runs only when first does not already decide the result.
 * Chaining with and, or and negate wraps this instance in a new combiner or negation built by
 * LongPredicates, and both switch branches do the same thing.
 */
package app.predicate;

import java.util.function.LongPredicate;

public final class LongPredicateCombiner implements LongPredicate {
    public final int kind;
    public final LongPredicate first;
    public final LongPredicate second;

    public LongPredicateCombiner(LongPredicate first, LongPredicate second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final LongPredicate and(LongPredicate other) {
        switch (this.kind) {
            case 0: return LongPredicates.and(this, other);
            default: return LongPredicates.and(this, other);
        }
    }

    @Override
    public final LongPredicate negate() {
        switch (this.kind) {
            case 0: return LongPredicates.negated(this);
            default: return LongPredicates.negated(this);
        }
    }

    @Override
    public final LongPredicate or(LongPredicate other) {
        switch (this.kind) {
            case 0: return LongPredicates.or(this, other);
            default: return LongPredicates.or(this, other);
        }
    }

    @Override
    public final boolean test(long t) {
        int nkind = this.kind;
        LongPredicate second = this.second;
        LongPredicate first = this.first;
        switch (nkind) {
            // Example: with first = t > 0 and second = t < -5, t = -10 gives false and then true,
            // so OR yields true.
            case 0: return LongPredicates.testOr(first, second, t);
            default: return LongPredicates.testAnd(first, second, t);
        }
    }
}
