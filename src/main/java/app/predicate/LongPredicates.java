/*
 * Static helpers behind LongPredicateCombiner. The and and or methods build a combiner with kind 1
 * or 0, and the test methods evaluate with Java's short-circuit operators.
 */
package app.predicate;

import java.util.Objects;
import java.util.function.LongPredicate;

public abstract class LongPredicates {
    public static LongPredicate and(LongPredicate first, LongPredicate second) {
        // Only second is null-checked, so a null other argument fails when the predicates are
        // combined rather than when they are tested. In every call from the combiner, first is the
        // combiner itself.
        Objects.requireNonNull(second);
        return new LongPredicateCombiner(first, second, 1);
    }

    public static LongPredicate negated(LongPredicate lngPkt) {
        return new com.google.firebase.sessions.a_2(lngPkt, 12);
    }

    public static LongPredicate or(LongPredicate first, LongPredicate second) {
        Objects.requireNonNull(second);
        return new LongPredicateCombiner(first, second, 0);
    }

    public static boolean testAnd(LongPredicate first, LongPredicate second, long t) {
        return first.test(t) && second.test(t);
    }

    public static boolean testNegated(LongPredicate predicate, long t) {
        return !predicate.test(t);
    }

    public static boolean testOr(LongPredicate first, LongPredicate second, long t) {
        return first.test(t) || second.test(t);
    }
}
