/*
 * Composable lambdas for the search screen's top-bar icons, list spacers and previews, held as
 * object properties so each stays one instance across recompositions.
 */
package app.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Six shared composable lambdas, created once when the object loads.
 */
object SearchComposables {
    val backIcon: @Composable () -> Unit = { SearchBackIconLambda() }
    val clearIcon: @Composable () -> Unit = { SearchClearIconLambda() }
    /**
     * invoke() on the spacer holder returns a LazyItemScope composable, which is then applied to
     * this; the bottom spacer works the same way.
     */
    val topSpacer: @Composable LazyItemScope.() -> Unit = { SearchSpacer20Lambda.invoke()(this) }
    val bottomSpacer: @Composable LazyItemScope.() -> Unit = { SearchSpacer56Lambda.invoke()(this) }
    val preview: @Composable () -> Unit = ScreenLambdas.searchScreenPreview
    val previewSurface: @Composable () -> Unit = ScreenLambdas.searchScreenPreviewSurface
}
