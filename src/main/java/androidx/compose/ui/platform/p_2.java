/*
 * Returns a fixed 48 by 48 dp size packed into a long, ignoring the configuration; b forwards to
 * a.
 */
package androidx.compose.ui.platform;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpKt;

public abstract class p_2 {
    public static long a(ViewConfiguration viewConfiguration) {
        float f = 48;
        return DpKt.DpSize_YgX7TsA(Dp.constructor_impl(f), Dp.constructor_impl(f));
    }

    public static long b(ViewConfiguration viewConfiguration) {
        return a(viewConfiguration);
    }
}
