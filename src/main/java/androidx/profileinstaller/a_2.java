/*
 * Holds a target, an int and a second object so that a later run() can pass them to one of seven
 * static helpers, chosen by the kind code c. Codes 0 to 5 each pick one helper, and any other
 * value falls to the default branch. Both constructors fill the same four final fields. They
 * differ only in whether the int comes before or after the second object.
 */
package androidx.profileinstaller;

import com.applovin.exoplayer2.d.g_2;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.inmobi.media.j1_2;
import com.inmobi.media.la;
import com.monetization.ads.exo.drm.f_2;

import java.util.concurrent.CopyOnWriteArraySet;

public final class a_2 implements Runnable {

    // Selects which deferred call run() makes.
    public final int c;
    /**
     * The target is cast in run() to the type the selected branch expects, so a kind that doesn't
     * match the stored objects fails there with ClassCastException, not at construction.
     */
    public final Object e;
    public final int d;
    public final Object f;

    @Override
    public final void run() {
        switch (c) {
            case 0:
                DeviceProfileWriter.a((DeviceProfileWriter) e, d, f);
                break;
            case 1:
                g_2.a_2.b((g_2.a_2) e, (g_2) f, d);
                break;
            case 2:
                // Cases 2 and 4 both pass a CopyOnWriteArraySet as the target, then the int, then
                // the cast second object.
                p_2.b((CopyOnWriteArraySet) e, d, (p_2.a_2) f);
                break;
            case 3:
                DrmSessionEventListener.EventDispatcher.f((DrmSessionEventListener.EventDispatcher) e,
                        (DrmSessionEventListener) f, d);
                break;
            case 4:
                ListenerSet.a((CopyOnWriteArraySet) e, d, (ListenerSet.Event) f);
                break;
            case 5:
                j1_2.a((j1_2) e, (la) f, d);
                break;
            default:
                f_2.a_2.e((f_2.a_2) e, (f_2) f, d);
                break;
        }
    }

    public a_2(Object target, int value, Object argument, int kind) {
        this.c = kind;
        this.e = target;
        this.d = value;
        this.f = argument;
    }

    /**
     * Sets the same fields as the other constructor, with the argument order swapped.
     */
    public a_2(Object target, Object argument, int value, int kind) {
        this.c = kind;
        this.e = target;
        this.f = argument;
        this.d = value;
    }
}
