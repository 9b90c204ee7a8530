/*
 * Gives fixed default answers for an InspectableValue without reading it. a returns an empty
 * sequence, b and c return null, and d, e and f forward to those three.
 */
package androidx.compose.ui.platform;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public abstract class j {
    public static Sequence a(InspectableValue inspectableValue) {
        // The result is empty rather than null, so a caller can iterate it directly.
        return SequencesKt.emptySequence();
    }

    public static String b(InspectableValue inspectableValue) {
        return null;
    }

    public static Object c(InspectableValue inspectableValue) {
        return null;
    }

    public static Sequence d(InspectableValue inspectableValue) {
        return a(inspectableValue);
    }

    public static String e(InspectableValue inspectableValue) {
        return b(inspectableValue);
    }

    public static Object f(InspectableValue inspectableValue) {
        return c(inspectableValue);
    }
}
