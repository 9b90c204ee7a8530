package app.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Six shared composable lambdas, created once when the object loads.
 */
object DialogComposables {
    val firstContent: @Composable () -> Unit = { SearchBackIconLambda() }
    val secondContent: @Composable () -> Unit = { SearchClearIconLambda() }
    val thirdContent: @Composable LazyItemScope.() -> Unit = { SearchSpacer20Lambda.invoke()(this) }
    val fourthContent: @Composable LazyItemScope.() -> Unit = { SearchSpacer56Lambda.invoke()(this) }
    val fifthContent: @Composable () -> Unit = ScreenLambdas.searchScreenLambda5
    val sixthContent: @Composable () -> Unit = ScreenLambdas.searchScreenLambda6
}
