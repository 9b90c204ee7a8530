/*
 * Turns a nullable Painter into a leading icon slot. A present icon draws SideIcon and then a 4dp
 * gap before the content that follows. A null icon emits nothing, so no gap is left behind.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

class PainterIconLeadingLambda(
    private val icon: Painter?,
) {
    @Composable
    operator fun invoke() {
        icon?.let {
            SideIcon(it)
            Spacer(
                modifier = Modifier.width(4.dp),
            )
        }
    }
}
