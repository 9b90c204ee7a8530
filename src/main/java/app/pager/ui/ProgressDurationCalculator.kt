package app.pager.ui

/**
 * Считает длительность анимации одного шага прогресса.
 *
 * @param durationMs Общая длительность просмотра истории.
 */
class ProgressDurationCalculator(
    private val durationMs: Long,
) : () -> Long {
    /**
     * durationMs is multiplied by 1000. An input of 5 gives 5 × 1000 / 100 = 50 ms per step, which
     * is 5000 ms over 100 steps.
     */
    override fun invoke(): Long = (durationMs * 1000) / 100
}
