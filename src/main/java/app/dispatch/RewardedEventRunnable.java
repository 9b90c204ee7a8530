/*
 * Defers delivery of a rewarded-ad event by storing the callback and ad, then calling one i9
 * method when run executes. Kind 0 maps to i9.b, 1 to i9.c, and any other value to i9.a. The
 * method letters therefore do not follow kind order.
 */
package app.dispatch;

import com.chartboost.sdk.ads.Rewarded;
import com.chartboost.sdk.callbacks.RewardedCallback;
import com.chartboost.sdk.impl.i9;

public final class RewardedEventRunnable implements Runnable {
    // Selects which callback event is delivered
    public final int kind;
    public final RewardedCallback callback;
    public final Rewarded rewarded;

    public RewardedEventRunnable(RewardedCallback callback, Rewarded rewarded, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.rewarded = rewarded;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Rewarded rewarded = this.rewarded;
        RewardedCallback callback = this.callback;
        switch (kind) {
            case 0:
                i9.b(callback, rewarded);
                return;
            case 1:
                i9.c(callback, rewarded);
                return;
            default:
                i9.a(callback, rewarded);
                return;
        }
    }
}
