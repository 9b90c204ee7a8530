package app.pager.ui

/**
 * Считает длительность анимации одного шага прогресса.
 *
 * @param durationSeconds Общая длительность просмотра истории.
 */
class ProgressDurationCalculator(
    private val durationSeconds: Long,
) : () -> Long {
    /**
     * durationSeconds is multiplied by 1000. An input of 5 gives 5 × 1000 / 100 = 50 ms per step, which
     * is 5000 ms over 100 steps.
     */
    override fun invoke(): Long = (durationSeconds * 1000) / 100
}
