/*
 * Suspends until the pager finishes animating to the given page.
 */
package app.main

import androidx.compose.foundation.pager.PagerState

class ScrollToPageCoroutine(val pagerState: PagerState, val page: Int) {
    suspend operator fun invoke() {
        pagerState.animateScrollToPage(page)
    }
}
