/*
 * Fills in omitted arguments of calculateRecommendedTimeoutMillis from a bit mask, then calls that
 * method on the given manager.
 */
package androidx.compose.ui.platform;

public abstract class a_2 {
    // Applies the default arguments selected by mask before delegating.
    public static long a(AccessibilityManager accessibilityManager, long originalTimeoutMillis, boolean containsIcons, boolean containsText, boolean containsControls, int mask, Object handler) {
        // A non-null handler marks a super call with defaults, which this path refuses by
        // throwing.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: calculateRecommendedTimeoutMillis");
        }
        // Bits 2, 4 and 8 default the icons, text and controls flags to false; the timeout is
        // never replaced. For mask 6, icons and text become false and controls keeps its passed
        // value.
        if ((mask & 2) != 0) {
            containsIcons = false;
        }
        if ((mask & 4) != 0) {
            containsText = false;
        }
        if ((mask & 8) != 0) {
            containsControls = false;
        }
        return accessibilityManager.calculateRecommendedTimeoutMillis(originalTimeoutMillis, containsIcons, containsText, containsControls);
    }
}
