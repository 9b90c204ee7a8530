package app.pager.ui

import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Анимирует прогресс текущей истории и запускает переход, когда заполнение завершено.
 *
 * @param stopRequested Признак ручной остановки анимации.
 * @param stepDelay Задержка между шагами анимации в миллисекундах.
 * @param onComplete Действие, которое нужно выполнить после завершения сегмента.
 * @param progress Текущее значение прогресса.
 */
suspend fun CoroutineScope.animateStoryProgress(
    stopRequested: Boolean,
    stepDelay: Long,
    onComplete: () -> Unit,
    progress: MutableFloatState,
) {
    // stopRequested is fixed for this call, so a running loop only stops through coroutine
    // cancellation. Starting from 0, about 100 steps fill the bar, roughly 100 × stepDelay.
    while (progress.floatValue < 1f && isActive && !stopRequested) {
        progress.floatValue += 0.01f
        delay(stepDelay)
    }

    if (!stopRequested) {
        // There is a 200 ms pause on a full bar before advancing.
        delay(200)
        onComplete()
    }
}
