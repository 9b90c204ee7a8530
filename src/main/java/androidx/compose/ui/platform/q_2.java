/*
 * Default answers for an inspector view root: a returns null as the AbstractComposeView and b
 * returns null as the View, whatever the argument. c and d forward to them.
 */
package androidx.compose.ui.platform;

import android.view.View;

public abstract class q_2 {
    public static AbstractComposeView a(ViewRootForInspector viewRootForInspector) {
        return null;
    }

    public static View b(ViewRootForInspector viewRootForInspector) {
        return null;
    }

    public static AbstractComposeView c(ViewRootForInspector viewRootForInspector) {
        return a(viewRootForInspector);
    }

    public static View d(ViewRootForInspector viewRootForInspector) {
        return b(viewRootForInspector);
    }
}
