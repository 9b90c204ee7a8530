/*
 * Draws the tab row indicator for a pager. TabRowDefaults.Indicator is given a layout modifier
 * that TabIndicatorMeasureLambda measures from the tab positions, the pager state and a page
 * mapping.
 */
package app.main

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import app.files.TabIndicatorMeasureLambda
import app.network.UiStateReducer

internal class TabIndicatorContent(
    private val pagerState: PagerState
) {

    @Composable
    operator fun invoke(tabPositions: List<TabPosition>) {
        // The result is cast to Int, so intConverter must return an Int for each page or the cast
        // throws.
        val pageIndexMapping = { page: Int -> UiStateReducer.intConverter(page) as Int }
        TabRowDefaults.Indicator(
            modifier = Modifier.layout(TabIndicatorMeasureLambda(tabPositions, pageIndexMapping, pagerState))
        )
    }
}
