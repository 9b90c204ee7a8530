package app.main

import androidx.compose.runtime.Composable

// Lambda-обёртка, предоставляющая параметры для рендера экрана категорий
class ContentLambda(
    private val viewState: CategoriesUiState,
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
    private val onSearchClick: (String) -> Unit,
    private val onSortChange: (String) -> Unit,
    private val onVersionSelect: () -> Unit,
    private val onSearchClose: () -> Unit,
    private val onTabClick1: () -> Unit,
    private val onTabClick2: () -> Unit,
    private val onFilterApply: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // All eighteen values are passed to CategoriesScreen under the same names, with nothing
        // wrapped or reordered. Each numbered category or tab callback therefore reaches the
        // parameter with the same number. Renaming a parameter on one side means renaming it on
        // the other, or the call no longer compiles.
        CategoriesScreen(
            viewState = viewState,
            onNavigateUp = onNavigateUp,
            onCategoryClick1 = onCategoryClick1,
            onCategoryClick2 = onCategoryClick2,
            onCategoryClick3 = onCategoryClick3,
            onCategoryClick4 = onCategoryClick4,
            onCategoryClick5 = onCategoryClick5,
            onCategoryClick6 = onCategoryClick6,
            onCategoryClick7 = onCategoryClick7,
            onCategoryClick8 = onCategoryClick8,
            onCategoryClick9 = onCategoryClick9,
            onSearchClick = onSearchClick,
            onSortChange = onSortChange,
            onVersionSelect = onVersionSelect,
            onSearchClose = onSearchClose,
            onTabClick1 = onTabClick1,
            onTabClick2 = onTabClick2,
            onFilterApply = onFilterApply
        )
    }
}
