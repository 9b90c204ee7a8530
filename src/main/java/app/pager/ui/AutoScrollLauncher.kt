package app.pager.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Колбэк, перелистывающий страницу и вызывающий завершение после последней.
 *
 * @param scope Область корутин для анимации.
 * @param pageCount Количество страниц.
 * @param pagerState Состояние пейджера.
 * @param onPageChange Колбэк о смене страницы.
 * @param onFinished Колбэк после последнего сегмента.
 * @param pageIndex Отслеживаемый индекс страницы.
 */
class AutoScrollLauncher(
    private val scope: CoroutineScope,
    private val pageCount: Int,
    private val onPageChange: ((Int) -> Unit)?,
    private val pagerState: PagerState,
    private val onFinished: () -> Unit,
    private val pageIndex: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // The index advances before any check, so it can reach pageCount and go past it.
            pageIndex.intValue++
            if (pageIndex.intValue < pageCount) {
                // The new page is reported before the scroll animation starts.
                onPageChange?.invoke(pageIndex.intValue)
                pagerState.animateScrollToPage(pageIndex.intValue)
            }
            // With pageCount 3, onFinished fires only when the index goes from 2 to 3. Later calls
            // push it past 3 and do nothing.
            if (pageIndex.intValue == pageCount) {
                onFinished()
            }
        }
    }
}
