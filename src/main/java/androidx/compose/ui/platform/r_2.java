/*
 * a reads the global keyboard modifier state held by WindowInfoImpl and unboxes it to an int,
 * ignoring its argument; b does nothing.
 */
package androidx.compose.ui.platform;

import androidx.compose.ui.input.pointer.PointerKeyboardModifiers;

public abstract class r_2 {
    public static int a(WindowInfo windowInfo) {
        return ((PointerKeyboardModifiers) WindowInfoImpl.Companion.getGlobalKeyboardModifiers$ui_release().getValue()).unbox_impl();
    }

    public static void b() {
    }
}
