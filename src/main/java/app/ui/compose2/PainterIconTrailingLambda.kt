/*
 * Works as the trailing counterpart of the leading adapter. A non-null icon gets a 4dp gap first
 * and then SideIcon, while null emits nothing and leaves no stray spacing.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

class PainterIconTrailingLambda(
    private val icon: Painter?,
) {
    @Composable
    operator fun invoke() {
        icon?.let {
            Spacer(
                modifier = Modifier.width(4.dp),
            )
            SideIcon(it)
        }
    }
}
