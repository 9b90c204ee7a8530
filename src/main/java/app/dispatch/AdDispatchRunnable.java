/*
 * Captures an ad, its callback, a string and a handler so that one static call on d can run later,
 * on whatever thread this runnable is posted to. Kind 0 runs d.b; every other value, negative ones
 * included, runs d.a. Both calls receive the same four captured values in the same order.
 */
package app.dispatch;

import com.chartboost.sdk.ads.Ad;
import com.chartboost.sdk.callbacks.AdCallback;
import com.chartboost.sdk.impl.d;

public final class AdDispatchRunnable implements Runnable {
    // Selects which handler call runs
    public final int kind;
    public final Ad ad;
    public final AdCallback callback;
    public final String text;
    public final d handler;

    public AdDispatchRunnable(Ad ad, AdCallback callback, String text, d handler, int kind) {
        this.kind = kind;
        this.ad = ad;
        this.callback = callback;
        this.text = text;
        this.handler = handler;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        AdCallback callback = this.callback;
        Ad ad = this.ad;
        d handler = this.handler;
        String text = this.text;
        switch (kind) {
            case 0:
                d.b(ad, callback, text, handler);
                return;
            default:
                d.a(ad, callback, text, handler);
                return;
        }
    }
}
