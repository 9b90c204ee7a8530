/*
 * Routes MediaPlayer info callbacks, with their what and extra codes, to p0_2 when kind is 0 and
 * to q8 for every other kind. The target is cast only when a callback arrives, and its boolean
 * result goes back to MediaPlayer unchanged.
 */
package app.dispatch;

import android.media.MediaPlayer;

import com.chartboost.sdk.impl.p0_2;
import com.inmobi.media.q8;

public final class MediaInfoListener implements MediaPlayer.OnInfoListener {
    // Selects which player wrapper receives the callback
    public final int kind;
    public final Object target;

    public MediaInfoListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onInfo(MediaPlayer player, int what, int extra) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                return p0_2.a((p0_2) target, player, what, extra);
            default:
                return q8.b((q8) target, player, what, extra);
        }
    }
}
