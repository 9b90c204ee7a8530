/*
 * Static forwarders that each set one transform or drawing property on an
 * android.graphics.RenderNode, or shift it vertically, passing the value straight through.
 */
package androidx.compose.ui.platform;

import android.graphics.RenderNode;

public abstract class l {
    public static void k(RenderNode renderNode, int offset) {
        // Moves top and bottom together by offset pixels, so the height stays the same; offset 10
        // turns 0..100 into 10..110.
        renderNode.offsetTopAndBottom(offset);
    }

    public static void y(RenderNode renderNode, float alpha) {
        // Alpha runs from 0, fully transparent, to 1, opaque.
        renderNode.setAlpha(alpha);
    }

    public static void f(RenderNode renderNode, boolean clipToBounds) {
        renderNode.setClipToBounds(clipToBounds);
    }

    public static void o(RenderNode renderNode, float pivotY) {
        renderNode.setPivotY(pivotY);
    }

    public static void c(RenderNode renderNode, float rotationX) {
        // The rotation angles here are in degrees.
        renderNode.setRotationX(rotationX);
    }

    public static void s(RenderNode renderNode, float rotationZ) {
        renderNode.setRotationZ(rotationZ);
    }

    public static void A(RenderNode renderNode, float scaleX) {
        renderNode.setScaleX(scaleX);
    }

    public static void d(RenderNode renderNode, int color) {
        // The color is a packed ARGB int.
        renderNode.setSpotShadowColor(color);
    }

    public static void j(RenderNode renderNode, float translationX) {
        renderNode.setTranslationX(translationX);
    }

    public static void w(RenderNode renderNode, float translationY) {
        renderNode.setTranslationY(translationY);
    }
}
