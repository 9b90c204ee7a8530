/*
 * Renders one pager page as a padded, full-size lazy column whose items ModsLazyContentBuilder
 * builds for that page.
 */
package app.main

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun PagerScope.PagerContent(
    page: Int,
    listState: ModsListScreenState,
    onItemClick: (Any?) -> Unit,
    onItemAction: (Any?) -> Unit
) {
    val modifier = Modifier
        .fillMaxSize()
        .padding(horizontal = 8.dp, vertical = 20.dp)
    // The builder is kept across recompositions and rebuilt only when the state, the page or
    // either callback changes.
    val content = remember(listState, page, onItemClick, onItemAction) {
        ModsLazyContentBuilder(
            listState,
            page,
            onItemClick,
            onItemAction
        )
    }
    LazyColumn(modifier = modifier, content = content)
}
