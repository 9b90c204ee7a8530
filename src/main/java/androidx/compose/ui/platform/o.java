/*
 * Sets any showMenu callbacks left out by the bit mask to null, then shows the toolbar menu over
 * rect.
 */
package androidx.compose.ui.platform;

import androidx.compose.ui.geometry.Rect;

import kotlin.jvm.functions.Function0;

public abstract class o {
    // Applies the default arguments selected by mask before delegating.
    public static void a(TextToolbar textToolbar, Rect rect, Function0 onCopyRequested, Function0 onPasteRequested, Function0 onCutRequested, Function0 onSelectAllRequested, int mask, Object handler) {
        // A non-null handler is rejected by throwing, because super calls with defaults are
        // unsupported.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showMenu");
        }
        // The rect is never defaulted; bits 2, 4, 8 and 16 null the copy, paste, cut and
        // select-all callbacks. Mask 18 nulls copy and select-all, leaving paste and cut.
        if ((mask & 2) != 0) {
            onCopyRequested = null;
        }
        if ((mask & 4) != 0) {
            onPasteRequested = null;
        }
        if ((mask & 8) != 0) {
            onCutRequested = null;
        }
        if ((mask & 16) != 0) {
            onSelectAllRequested = null;
        }
        textToolbar.showMenu(rect, onCopyRequested, onPasteRequested, onCutRequested, onSelectAllRequested);
    }
}
