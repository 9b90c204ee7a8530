/*
 * Defers an interstitial callback event: the callback and interstitial captured in the constructor
 * are handed to one w6 method when run executes. Kind 0 selects w6.a, 1 selects w6.b, and any
 * other value selects w6.c. An unexpected kind therefore takes the w6.c path instead of raising an
 * error.
 */
package app.dispatch;

import com.chartboost.sdk.ads.Interstitial;
import com.chartboost.sdk.callbacks.InterstitialCallback;
import com.chartboost.sdk.impl.w6;

public final class InterstitialEventRunnable implements Runnable {
    // Selects which callback event is delivered
    public final int kind;
    public final InterstitialCallback callback;
    public final Interstitial interstitial;

    public InterstitialEventRunnable(InterstitialCallback callback, Interstitial interstitial, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.interstitial = interstitial;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Interstitial interstitial = this.interstitial;
        InterstitialCallback callback = this.callback;
        switch (kind) {
            case 0:
                w6.a(callback, interstitial);
                return;
            case 1:
                w6.b(callback, interstitial);
                return;
            default:
                w6.c(callback, interstitial);
                return;
        }
    }
}
