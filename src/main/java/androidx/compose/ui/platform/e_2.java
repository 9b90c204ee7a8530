/*
 * Pairs a target object with a selector so that one Runnable class can run one of three static
 * callbacks; the target is cast to the type the chosen case needs.
 */
package androidx.compose.ui.platform;

import kotlin.jvm.functions.Function0;

public final class e_2 implements Runnable {
    public final int c;
    public final Object d;

    public e_2(Object target, int id) {
        this.c = id;
        this.d = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int id = this.c;
        Object target = this.d;
        // Only 0 and 1 have explicit cases, so any other id runs the accessibility delegate call,
        // and a target of another type then fails with ClassCastException.
        switch (id) {
            case 0:
                AndroidComposeView$snapshotObserver$1.a((Function0) target);
                return;
            case 1:
                AndroidComposeView.b((AndroidComposeView) target);
                return;
            default:
                AndroidComposeViewAccessibilityDelegateCompat.c((AndroidComposeViewAccessibilityDelegateCompat) target);
                return;
        }
    }
}
