/*
 * Static helpers that create and configure RenderNodes, plus two that record styled attribute data
 * on a CoordinatorLayout. d makes a node named "Compose". The paired no-value helpers turn the
 * compositing-layer and overlapping-rendering flags off or on, and the rest pass one value to the
 * matching setter.
 */
package androidx.compose.ui.platform;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.graphics.RenderNode;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class m {
    public static RenderNode d() {
        return new RenderNode("Compose");
    }

    public static void C(RenderNode renderNode) {
        // false with a null paint drops the forced offscreen layer; x passes true to force one.
        renderNode.setUseCompositingLayer(false, null);
    }

    public static void D(RenderNode renderNode) {
        // Declaring no overlapping content lets alpha be applied without an offscreen buffer; A
        // restores the default of true.
        renderNode.setHasOverlappingRendering(false);
    }

    public static void x(RenderNode renderNode) {
        renderNode.setUseCompositingLayer(true, null);
    }

    public static void A(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(true);
    }

    public static void p(RenderNode renderNode, int offset) {
        // Shifts left and right together, so the width is unchanged.
        renderNode.offsetLeftAndRight(offset);
    }

    public static void s(RenderNode renderNode, boolean clipToOutline) {
        // Clipping uses the outline set through r, so it has effect only once an outline has been
        // given.
        renderNode.setClipToOutline(clipToOutline);
    }

    public static void r(RenderNode renderNode, Outline outline) {
        renderNode.setOutline(outline);
    }

    public static void y(RenderNode renderNode, float pivotX) {
        renderNode.setPivotX(pivotX);
    }

    public static void o(RenderNode renderNode, float rotationY) {
        renderNode.setRotationY(rotationY);
    }

    public static void B(RenderNode renderNode, float scaleY) {
        renderNode.setScaleY(scaleY);
    }

    public static void t(CoordinatorLayout coordinatorLayout, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int defStyleRes) {
        // t puts the value in the defStyleRes slot with defStyleAttr 0, while z puts it in the
        // defStyleAttr slot with defStyleRes 0; the two helpers differ only in which default-style
        // slot they fill.
        coordinatorLayout.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, 0, defStyleRes);
    }

    public static void z(CoordinatorLayout coordinatorLayout, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr) {
        coordinatorLayout.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, defStyleAttr, 0);
    }
}
