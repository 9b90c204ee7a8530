package androidx.compose.ui.layout;

/**
 * Holds static default bodies; b() is empty and has no effect.
 */
public abstract class b {
    public static void b() {}

    // Default implementation: the scope is never looking ahead.
    public static boolean a(IntrinsicMeasureScope intrinsicMeasureScope) {
        return false;
    }
}
