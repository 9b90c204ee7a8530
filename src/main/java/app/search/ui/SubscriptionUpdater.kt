/*
 * Copies the latest subscription flag into SearchViewModel's state and leaves every other field
 * unchanged.
 */
package app.search.ui

fun updateSubscription(
    viewModel: SearchViewModel,
    hasSubscription: Boolean
) {
    // Runs on every subscription emission and changes only this flag.
    viewModel.updateState { copy(hasSubscription = hasSubscription) }
}
