/*
 * Measures and places a tab-row indicator that follows a pager as it scrolls. On each measure pass
 * it reads the pager's current page and offset fraction, maps the page to a tab through the
 * selector, and blends that tab's width and left edge with those of the neighbouring tab in the
 * scroll direction. The indicator is measured at exactly the blended width, and the layout takes
 * the full available width.
 */
package app.files

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.TabPosition
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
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
        // With no tabs there is nothing to index, so it reports a zero-height layout and places
        // nothing.
        if (tabs.isEmpty()) {
            return measureScope.layout(constraints.maxWidth, 0) {}
        }

        val maximumTabIndex = tabs.lastIndex
        val pagerCurrentPage = pagerState.currentPage
        // A selector result past the last tab is clamped to the last tab.
        val selectedTabIndex = minOf(maximumTabIndex, pageIndexSelector(pagerCurrentPage))
        val currentTab = tabs[selectedTabIndex]
        val previousTab = tabs.getOrNull(selectedTabIndex - 1)
        val nextTab = tabs.getOrNull(selectedTabIndex + 1)

        // A positive fraction means the pager is moving toward the next page, and a negative one
        // toward the previous page. At the first or last tab the missing neighbour makes it fall
        // back to the current tab alone.
        val fraction = pagerState.currentPageOffsetFraction

        // For example, with fraction 0.25, a current width of 100dp and a next width of 60dp, this
        // gives 90dp, rounded to pixels.
        val indicatorWidth = if (fraction > 0 && nextTab != null) {
            measureScope.roundToPx(lerp(currentTab.width, nextTab.width, fraction))
        } else if (fraction < 0 && previousTab != null) {
            measureScope.roundToPx(lerp(currentTab.width, previousTab.width, -fraction))
        } else {
            measureScope.roundToPx(currentTab.width)
        }

        val indicatorOffset = if (fraction > 0 && nextTab != null) {
            measureScope.roundToPx(lerp(currentTab.left, nextTab.left, fraction))
        } else if (fraction < 0 && previousTab != null) {
            measureScope.roundToPx(lerp(currentTab.left, previousTab.left, -fraction))
        } else {
            measureScope.roundToPx(currentTab.left)
        }

        // The width is fixed to the blended value, and the height may be anything up to the
        // parent's maximum.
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
            // A shorter indicator sits at the bottom. For example, with minHeight 48 and an
            // indicator height of 3, it is placed at y = 45.
            indicatorMeasurable.placeRelative(
                indicatorOffset,
                maxOf(constraints.minHeight - indicatorMeasurable.height, 0)
            )
        }
    }
}

/** Dp.roundToPx of this density, called as measureScope.roundToPx(dp). */
private fun Density.roundToPx(dp: Dp): Int = dp.roundToPx()
