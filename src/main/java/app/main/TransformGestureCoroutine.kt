/*
 * Runs Compose's transform gesture detector and hands each pan, zoom and rotation change to a
 * ZoomPanGesture built from the start coordinates and the four mutable states. Since start extends
 * PointerInputScope, it must be called inside a pointer input block.
 */
package app.main

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

class TransformGestureCoroutine(
    private val initialX: Float,
    private val initialY: Float,
    private val scaleState: MutableState<Float>,
    private val offsetXState: MutableState<Float>,
    private val offsetYState: MutableState<Float>,
    private val rotationState: MutableState<Float>
) {
    suspend fun PointerInputScope.start() {
        // The false argument is panZoomLock, so rotation is not locked out while panning or
        // zooming.
        detectTransformGestures(
            false,
            ZoomPanGesture(initialX, initialY, scaleState, offsetXState, offsetYState, rotationState)
        )
    }
}
