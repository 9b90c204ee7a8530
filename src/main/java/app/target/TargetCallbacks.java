/*
 * Static hooks for Coil image-loading targets. Each notify method forwards its target and drawable
 * to the matching onStart, onError or onSuccess handler in this class.
 */
package app.target;

import android.graphics.drawable.Drawable;

import coil.target.Target;

public abstract class TargetCallbacks {
    public static void onStart(Target target, Drawable placeholder) {
    }

    public static void onError(Target target, Drawable error) {
    }

    public static void onSuccess(Target target, Drawable result) {
    }

    public static void notifyStart(Target target, Drawable placeholder) {
        onStart(target, placeholder);
    }

    public static void notifyError(Target target, Drawable error) {
        onError(target, error);
    }

    public static void notifySuccess(Target target, Drawable result) {
        onSuccess(target, result);
    }
}
