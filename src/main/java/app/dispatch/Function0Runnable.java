/*
 * Wraps a Kotlin Function0 so it can be posted as a Runnable, with kind choosing the static helper
 * that receives the function. Kinds 0 and 1 go to xa.c and xa.b, and kinds 2 and 3 go to b0_2.a
 * and b0_2.c. Kind 4 goes to DefaultTaskExecutor.a, and every other value goes to
 * UiThreadHandler.a. Only the function is passed on, and nothing is returned.
 */
package app.dispatch;

import com.chartboost.sdk.impl.xa;
import com.inmobi.media.b0_2;
import com.yandex.div.histogram.DefaultTaskExecutor;
import com.yandex.div.internal.util.UiThreadHandler;

import kotlin.jvm.functions.Function0;

public final class Function0Runnable implements Runnable {
    // Selects which helper invokes the function
    public final int kind;
    public final Function0 function;

    public Function0Runnable(Function0 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Function0 function = this.function;
        switch (kind) {
            case 0:
                xa.c(function);
                return;
            case 1:
                xa.b(function);
                return;
            case 2:
                b0_2.a(function);
                return;
            case 3:
                b0_2.c(function);
                return;
            case 4:
                DefaultTaskExecutor.a(function);
                return;
            default:
                UiThreadHandler.a(function);
                return;
        }
    }
}
