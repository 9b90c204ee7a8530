/*
 * Wraps a pager and a callback as a suspend function. Each invocation passes the pager's current
 * page once to the callback and ignores the coroutine scope.
 */
package app.main

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/**
 * Reports the pager's current page to the callback.
 */
class PageChangeCollector(private val onPageChange: Function1<Int, Unit>, private val pagerState: PagerState) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        this.onPageChange(this.pagerState.currentPage)
    }
}
