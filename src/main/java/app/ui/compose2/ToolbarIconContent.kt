package app.ui.compose2

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

// kind 0 draws the empty toolbar's icon, any other kind the titled toolbar's icon.
class ToolbarIconContent(private val icon: Painter, private val kind: Int) {
    @Composable
    operator fun invoke() {
        when (kind) {
            // Kind 0 passes a null description, so accessibility services skip the icon. Other
            // kinds pass an empty string instead.
            0 -> Icon(painter = icon, contentDescription = null)
            else -> Icon(painter = icon, contentDescription = "")
        }
    }
}
