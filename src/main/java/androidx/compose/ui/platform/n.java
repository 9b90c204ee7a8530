/*
 * Forwards keyboard requests to a SoftwareKeyboardController: a hides the keyboard and b shows it.
 */
package androidx.compose.ui.platform;

public abstract class n {
    public static void a(SoftwareKeyboardController softwareKeyboardController) {
        softwareKeyboardController.hide();
    }

    public static void b(SoftwareKeyboardController softwareKeyboardController) {
        softwareKeyboardController.show();
    }
}
