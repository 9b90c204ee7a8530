/*
 * Adapts a page scroll to a no-argument callback: invoke launches ScrollToPageCoroutine for the
 * page in the given scope and returns immediately.
 */
package app.main

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollToPageAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val page: Int
) : Function0<Unit> {
    override fun invoke() {
        scope.launch { ScrollToPageCoroutine(pagerState, page)() }
    }
}
