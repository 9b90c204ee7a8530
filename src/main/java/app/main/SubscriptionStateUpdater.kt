/*
 * Copies a subscription flag into one screen state: 0 categories, 1 mod, 2 mods list, any other
 * value search.
 */
package app.main

import app.search.ui.SearchScreenState

/**
 * Sets a boolean flag on one of several screen states, selected by [variant].
 */
class SubscriptionStateUpdater(private val value: Boolean, private val variant: Int) : Function1<Any, Any> {
    /**
     * The state is cast to the variant's type, so a variant that does not match the state throws
     * ClassCastException.
     */
    override fun invoke(state: Any): Any =
        when (variant) {
            0 -> (state as CategoriesScreenState).copy(hasSubscription = value)
            1 -> (state as ModScreenState).copy(hasSubscription = value)
            2 -> (state as ModsListScreenState).copy(hasSubscription = value)
            else -> (state as SearchScreenState).copy(hasSubscription = value)
        }
}
