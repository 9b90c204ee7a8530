/*
 * Packs two unrelated deferred tasks into one Runnable that shares untyped slots. Each constructor
 * fixes kind itself, so the casts in run match the types that constructor stored. A wrong pairing
 * would surface as ClassCastException only when run executes.
 */
package app.dispatch;

import com.chartboost.sdk.ads.Ad;
import com.chartboost.sdk.callbacks.AdCallback;
import com.chartboost.sdk.impl.d;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;

public final class TaskRunnable implements Runnable {
    // 0: ad callback dispatch, 1: upload task
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int number;

    /**
     * Kind 0 constructor: the callback, ad and string fill the three object slots in the order d.a
     * takes them, and number is passed last.
     */
    public TaskRunnable(AdCallback first, Ad second, String third, int number) {
        kind = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.number = number;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int number = this.number;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                d.a((AdCallback) first, (Ad) second, (String) third, number);
                return;
            default:
                Uploader.a((Uploader) first, (TransportContext) second, number, (Runnable) third);
                return;
        }
    }

    /**
     * Kind 1 constructor: the Runnable sits in the third slot, but run passes number before it to
     * match the argument order of Uploader.a.
     */
    public TaskRunnable(Uploader first, TransportContext second, int number, Runnable third) {
        kind = 1;
        this.first = first;
        this.second = second;
        this.number = number;
        this.third = third;
    }
}
