package app.dialogs

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

class ItemContentLambda(
    private val owner: Any
) {
    @Composable
    operator fun invoke(
        contentPaddingHorizontal: PagerScope,
        page: Int
    ) {
        // The pager scope is ignored; only the page index reaches the content.
        @Suppress("UNCHECKED_CAST")
        val content = owner as @Composable (Int) -> Unit
        content(page)
    }

}
