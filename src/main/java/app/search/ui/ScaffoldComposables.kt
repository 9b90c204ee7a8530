/*
 * Re-exposes two existing composable lambdas, an empty content and a RowScope app-bar slot, as
 * fixed values for scaffold parameters.
 */
package app.search.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.ComposableSingletons

/**
 * Shared single instances, created once when the object loads.
 */
object ScaffoldComposables {
    val firstContent: @Composable () -> Unit = ScreenLambdas.emptyContent
    val secondContent: @Composable RowScope.() -> Unit = ComposableSingletons.searchAppBarLambda
}
