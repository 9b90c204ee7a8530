/*
 * Receives subscription flags and writes each one into CategoriesViewModel's state through
 * SubscriptionStateUpdater variant 0.
 */
package app.main

class SubscriptionCollector(
    private val model: CategoriesViewModel
) {

    private var value: Boolean = false

    /**
     * Stores the latest value, then forwards it into the view model state with selector 0.
     */
    suspend operator fun invoke(value: Boolean) {
        this.value = value
        model.updateState(SubscriptionStateUpdater(value, 0))
    }
}
