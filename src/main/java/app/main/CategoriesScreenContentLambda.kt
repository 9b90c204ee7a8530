/*
 * Stores a fixed state and seventeen callbacks and, when invoked inside composition, renders
 * CategoriesScreenContent with them. onCategoryClick1 to onCategoryClick9 fill onSearch to onRetry
 * in order, so onCategoryClick1 is search, onCategoryClick4 is the menu and onCategoryClick9 is
 * retry. viewState is captured at construction, so showing a new state needs a new instance.
 */
package app.main

import androidx.compose.runtime.Composable
import app.data.CategoryResponseEntity

// Lambda-обёртка, предоставляющая параметры для рендера экрана категорий
class CategoriesScreenContentLambda(
    private val viewState: CategoriesScreenState,
    private val onNavigateUp: () -> Unit,
    private val onCategoryClick1: () -> Unit,
    private val onCategoryClick2: () -> Unit,
    private val onCategoryClick3: () -> Unit,
    private val onCategoryClick4: () -> Unit,
    private val onCategoryClick5: () -> Unit,
    private val onCategoryClick6: () -> Unit,
    private val onCategoryClick7: () -> Unit,
    private val onCategoryClick8: () -> Unit,
    private val onCategoryClick9: () -> Unit,
    private val onItemClick: (CategoryResponseEntity) -> Unit,
    private val onStoryClick: (Int) -> Unit,
    private val onBonusShow: () -> Unit,
    private val onBonusClose: () -> Unit,
    private val onBonusAmount: () -> Unit,
    private val onUninstall: () -> Unit,
    private val onCoins: () -> Unit
) {
    /**
     * As a composable operator, an instance can be called like a composable lambda wherever screen
     * content is expected.
     */
    @Composable
    operator fun invoke() {
        // All eighteen values are passed to CategoriesScreenContent by position, with nothing
        // wrapped or reordered: the state, then the callbacks in the screen's order (the two with
        // an argument are the category click and the story click).
        CategoriesScreenContent(
            viewState,
            onNavigateUp,
            onCategoryClick1,
            onCategoryClick2,
            onCategoryClick3,
            onCategoryClick4,
            onCategoryClick5,
            onCategoryClick6,
            onCategoryClick7,
            onCategoryClick8,
            onCategoryClick9,
            onItemClick,
            onStoryClick,
            onBonusShow,
            onBonusClose,
            onBonusAmount,
            onUninstall,
            onCoins
        )
    }
}
