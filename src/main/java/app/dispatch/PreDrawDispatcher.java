/*
 * Lets one listener class serve four unrelated view helpers as a ViewTreeObserver pre-draw
 * listener. Kinds 0, 1 and 2 cast the target to fc, j3 and ImpressionTracker; any other kind casts
 * it to AutoEllipsizeHelper. The helper's boolean is returned directly, and false cancels the
 * pending draw pass.
 */
package app.dispatch;

import android.view.ViewTreeObserver;

import com.chartboost.sdk.impl.fc;
import com.inmobi.media.j3;
import com.vungle.ads.internal.ImpressionTracker;
import com.yandex.div.internal.widget.AutoEllipsizeHelper;

public final class PreDrawDispatcher implements ViewTreeObserver.OnPreDrawListener {
    // Selects which target type receives the callback
    public final int kind;
    public final Object target;

    public PreDrawDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onPreDraw() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                return fc.f((fc) target);
            case 1:
                return j3.a((j3) target);
            case 2:
                return ImpressionTracker.a((ImpressionTracker) target);
            default:
                return AutoEllipsizeHelper.a((AutoEllipsizeHelper) target);
        }
    }
}
