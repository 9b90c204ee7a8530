/*
 * Holds a banner callback and banner so that one of five static n1_2 methods can run later. Kinds
 * 0 through 3 pick a, b, c and d in that order. Any other value, including negative or larger
 * ones, falls through to e. The fields are final, so every run of one instance delivers the same
 * callback and banner pair.
 */
package app.dispatch;

import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.callbacks.BannerCallback;
import com.chartboost.sdk.impl.n1_2;

public final class BannerEventRunnable implements Runnable {
    // Selects which callback event is delivered
    public final int kind;
    public final BannerCallback callback;
    public final Banner banner;

    public BannerEventRunnable(BannerCallback callback, Banner banner, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.banner = banner;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Banner banner = this.banner;
        BannerCallback callback = this.callback;
        switch (kind) {
            case 0:
                n1_2.a(callback, banner);
                return;
            case 1:
                n1_2.b(callback, banner);
                return;
            case 2:
                n1_2.c(callback, banner);
                return;
            case 3:
                n1_2.d(callback, banner);
                return;
            default:
                n1_2.e(callback, banner);
                return;
        }
    }
}
