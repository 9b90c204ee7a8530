/*
 * Resolves icons during composition. Add loads its drawable through painterResource on every read,
 * while Back defers to backIcon.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import melon.mods.R

/**
 * Toolbar and action icons shared by the screens.
 */
object AppIcons {
    /** The back arrow, the same as [backIcon]. */
    val Back: Painter
        @Composable get() = backIcon

    val Add: Painter
        @Composable get() = painterResource(id = R.drawable.ic_add)
}
