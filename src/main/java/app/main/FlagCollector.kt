/*
 * Holds a visibility flag that starts false. invokeSuspend pushes its current value into the mods
 * list state, so set the flag first.
 */
package app.main

class FlagCollector(private val screenModel: ModsListViewModel) {
    fun getIsVisible(): Boolean {
        return isVisible
    }

    fun setIsVisible(value: Boolean) {
        isVisible = value
    }

    private var isVisible: Boolean = false

    suspend fun invokeSuspend() {
        screenModel.updateState(SubscriptionStateUpdater(isVisible, 2))
    }
}
