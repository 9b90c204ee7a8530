/*
 * Adapts MediaPlayer completion events to one of two wrapper types held as a plain Object. Kind 0
 * casts the target to p0_2, and any other kind casts it to q8. A target of the wrong type throws
 * ClassCastException on the first completion, not at construction.
 */
package app.dispatch;

import android.media.MediaPlayer;

import com.chartboost.sdk.impl.p0_2;
import com.inmobi.media.q8;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    // Selects which player wrapper receives the callback
    public final int kind;
    public final Object target;

    public MediaCompletionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                p0_2.a((p0_2) target, player);
                return;
            default:
                q8.a((q8) target, player);
                return;
        }
    }
}
