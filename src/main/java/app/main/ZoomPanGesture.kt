/*
 * Applies one step of a transform gesture to shared state. The zoom is multiplied into a scale
 * that is kept between 1 and 4. While zoomed in, the pan is added to the x and y offsets; at scale
 * 1, both offsets are reset to zero.
 */
package app.main

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlin.math.cos
import kotlin.math.sin

class ZoomPanGesture(
    private val rX: Float,
    private val rY: Float,
    private val scale: MutableState<Float>,
    private val rotation: MutableState<Float>,
    private val x: MutableState<Float>,
    private val y: MutableState<Float>
) : (Offset, Offset, Float, Float) -> Unit {

    override fun invoke(
        centroid: Offset,
        pan: Offset,
        zoom: Float,
        rotationChange: Float
    ) {
        scale.value = (scale.value * zoom).coerceIn(1.0F..4.0F)
        if (scale.value > 1.0F) {
            // The pan is scaled, turned by the current rotation and kept within the scaled bounds.
            val panX: Float = scale.value * pan.x
            val panY: Float = scale.value * pan.y
            // Converts degrees to radians. For example, at 90 degrees, cos is 0 and sin is 1, so
            // with scale 2 a pan of (10, 0) gives panX 20 and adds 20 to y, limited to ±2·rY.
            val angle: Double = rotation.value * 3.141592653589793 / 180.0
            x.value = (x.value + (cos(angle) * panX - sin(angle) * panY).toFloat())
                .coerceIn(-(scale.value * rX)..(scale.value * rX))
            y.value = (y.value + (cos(angle) * panY + sin(angle) * panX).toFloat())
                .coerceIn(-(scale.value * rY)..(scale.value * rY))
        } else {
            // Zooming back out to scale 1 recentres the content instead of keeping the old
            // offsets.
            x.value = 0.0F
            y.value = 0.0F
        }
    }
}
