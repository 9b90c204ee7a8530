package app.main

import androidx.compose.runtime.Composable

/** Restarts [Banner]; bit 0 of [defaults] means the argument was left to its default. */
class BooleanContentLambda(
    private val bannerIsShown: Boolean,
    private val defaults: Int,
) {
    @Composable
    operator fun invoke() {
        // Leaving the argument out lets Banner apply its own default.
        if ((defaults and 1) != 0) Banner() else Banner(bannerIsShown)
    }
}
