/*
 * A composable pager item that casts owner to PagerGroup and renders its content for the given
 * page, ignoring the PagerScope.
 */
package app.dialogs

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import app.pager.ui.PagerGroup

class ItemContentLambda(
    private val owner: Any
) {
    @Composable
    operator fun invoke(
        pagerScope: PagerScope,
        page: Int
    ) {
        val content = (owner as PagerGroup).content
        content(page)
    }

}
