/*
 * Scrolls a pager one page back or forward when invoked, clamping the target to the page range and
 * running the animated scroll in a coroutine launched on the given scope.
 */
package app.pager.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// direction 0 scrolls back one page, any other value scrolls forward one page.
internal class PageScrollAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val direction: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (direction) {
            0 -> {
                // On page 0 going back targets 0 again, so no scroll moves.
                val target = maxOf(0, pagerState.currentPage - 1)
                scope.launch { pagerState.animateScrollToPage(target) }
            }
            else -> {
                val target = minOf(pagerState.pageCount - 1, pagerState.currentPage + 1)
                scope.launch { pagerState.animateScrollToPage(target) }
            }
        }
    }
}
