/*
 * Reports whether the clipboard holds text: false for null or empty text, otherwise true.
 */
package androidx.compose.ui.platform;

public abstract class h {
    public static boolean a(ClipboardManager clipboardManager) {
        CharSequence text = clipboardManager.getText();
        return text != null && text.length() > 0;
    }
}
