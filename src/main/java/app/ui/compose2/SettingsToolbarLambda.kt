/*
 * Lays out three toolbars in a column spaced 8dp apart and aligned to the start, all using
 * backIcon. The first is a titled toolbar with a title only, the second adds a subtitle, and the
 * third is an empty toolbar. Callers reuse one shared instance held in the companion.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose.backIcon

// Shows the toolbar variants stacked in a column.
class SettingsToolbarLambda {
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
            TitledToolbar(title = "Settings", modifier = Modifier, icon = backIcon)

            TitledToolbar(
                title = "192.168.1.48",
                modifier = Modifier,
                subtitle = "Xiaomi Redmi Note",
                icon = backIcon,
            )

            EmptyToolbar(navigationIcon = backIcon, modifier = Modifier)
        }
    }

    companion object {
        val instance = SettingsToolbarLambda()
    }
}
