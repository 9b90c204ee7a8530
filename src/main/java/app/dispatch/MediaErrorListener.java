/*
 * Routes MediaPlayer error callbacks to a p0_2 target for kind 0 or a q8 target otherwise, passing
 * the what and extra codes unchanged. The target's boolean becomes the listener result, which
 * MediaPlayer reads as whether the error was handled; false also leads to the completion callback.
 */
package app.dispatch;

import android.media.MediaPlayer;

import com.chartboost.sdk.impl.p0_2;
import com.inmobi.media.q8;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    // Selects which player wrapper receives the callback
    public final int kind;
    public final Object target;

    public MediaErrorListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onError(MediaPlayer player, int what, int extra) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                return p0_2.b((p0_2) target, player, what, extra);
            default:
                return q8.a((q8) target, player, what, extra);
        }
    }
}
