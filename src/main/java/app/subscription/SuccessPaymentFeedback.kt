/*
 * Plays the feedback after a payment as one suspending sequence: a sound at once, a long-press
 * haptic, then onComplete. SuccessPaymentContent builds a new instance for each launch, so enabled
 * stays fixed for that run.
 */
package app.subscription

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import app.launcher.SoundPlayer
import kotlinx.coroutines.delay

class SuccessPaymentFeedback(
    private val enabled: Boolean,
    private val soundPlayer: SoundPlayer,
    private val hapticFeedback: HapticFeedback,
    private val onComplete: () -> Unit,
) {
    /**
     * Haptic fires at 600 ms and onComplete at 2100 ms; cancelling first skips both.
     */
    suspend operator fun invoke() {
        // When disabled, even the tracker is not started.
        if (!enabled) return
        // start is called before the first delay, so the sound begins at 0 ms.
        soundPlayer.start()
        delay(600)
        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
        delay(1500)
        onComplete()
    }
}
