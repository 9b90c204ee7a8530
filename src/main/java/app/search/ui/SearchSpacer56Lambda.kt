/*
 * Returns, rather than draws, a lazy-list item body holding a 56 dp vertical gap; invoke lacks
 * operator, so callers must name it explicitly.
 */
package app.search.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SearchSpacer56Lambda {

    @Composable
    fun invoke(): @Composable LazyItemScope.() -> Unit {

        return {
            Spacer(Modifier.height(56.dp))
        }
    }
}
