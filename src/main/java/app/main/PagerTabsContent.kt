/*
 * Builds one Tab per entry of state.tabs, each labelled from its string resource id. The tab at
 * the pager's current page is selected and filled with the primary colour. Tapping a tab hands
 * scope, pagerState and the tab index to ScrollToPageAction, so the scroll runs in the caller's
 * coroutine scope.
 */
package app.main

import androidx.compose.foundation.background
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineScope

class PagerTabsContent(
    val state: ModsListScreenState,
    val pagerState: PagerState,
    val scope: CoroutineScope
) {

    @Composable
    operator fun invoke() {
        // The tab index is used as the page index, so tabs and pages must be in the same order.
        state.tabs.forEachIndexed { i, title ->
            Tab(
                selected = pagerState.currentPage == i,
                onClick = ScrollToPageAction(scope, pagerState, i),
                modifier = Modifier
                    .background(
                        if (pagerState.currentPage == i) MaterialTheme.colorScheme.primary
                        else Color.Transparent
                    ),
                selectedContentColor = MaterialTheme.colorScheme.onPrimary,
                unselectedContentColor = MaterialTheme.colorScheme.primary,
                text = { Text(stringResource(title)) },
            )
        }
    }
}
