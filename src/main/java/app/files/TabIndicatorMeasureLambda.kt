package app.files

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.TabPosition
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.lerp

class TabIndicatorMeasureLambda(
    private val tabs: List<TabPosition>,
    private val pageIndexSelector: (Int) -> Int,
    private val pagerState: PagerState
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {

    override fun invoke(
        measureScope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        if (tabs.isEmpty()) {
            return measureScope.layout(constraints.maxWidth, 0) {}
        }

        val maximumTabIndex = tabs.lastIndex
        val pagerCurrentPage = pagerState.currentPage
        val selectedTabIndex = minOf(maximumTabIndex, pageIndexSelector(pagerCurrentPage))
        val currentTab = tabs[selectedTabIndex]
        val previousTab = tabs.getOrNull(selectedTabIndex - 1)
        val nextTab = tabs.getOrNull(selectedTabIndex + 1)

        val fraction = pagerState.currentPageOffsetFraction

        val indicatorWidth = if (fraction > 0 && nextTab != null) {
            with(measureScope) { lerp(currentTab.width, nextTab.width, fraction).roundToPx() }
        } else if (fraction < 0 && previousTab != null) {
            with(measureScope) { lerp(currentTab.width, previousTab.width, -fraction).roundToPx() }
        } else {
            with(measureScope) { currentTab.width.roundToPx() }
        }

        val indicatorOffset = if (fraction > 0 && nextTab != null) {
            with(measureScope) { lerp(currentTab.left, nextTab.left, fraction).roundToPx() }
        } else if (fraction < 0 && previousTab != null) {
            with(measureScope) { lerp(currentTab.left, previousTab.left, -fraction).roundToPx() }
        } else {
            with(measureScope) { currentTab.left.roundToPx() }
        }

        val indicatorMeasurable = measurable.measure(
            Constraints(
                minWidth = indicatorWidth,
                maxWidth = indicatorWidth,
                minHeight = 0,
                maxHeight = constraints.maxHeight
            )
        )

        return measureScope.layout(
            width = constraints.maxWidth,
            height = maxOf(indicatorMeasurable.height, constraints.minHeight)
        ) {
            indicatorMeasurable.placeRelative(
                indicatorOffset,
                maxOf(constraints.minHeight - indicatorMeasurable.height, 0)
            )
        }
    }
}
