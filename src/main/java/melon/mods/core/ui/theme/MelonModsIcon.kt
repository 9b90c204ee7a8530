/*
 * Gives the toolbars their back and close painters from one object.
 */
package melon.mods.core.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import app.ui.compose.backIcon
import melon.mods.R

/**
 * Navigation icons of the toolbars.
 */
object MelonModsIcon {
    /** The back arrow, the same as [backIcon]. */
    val Back: Painter
        @Composable get() = backIcon

    val Close: Painter
        /**
         * Each read loads ic_close through painterResource, which is why the getter is composable
         * and can only be read inside a composition.
         */
        @Composable get() = painterResource(id = R.drawable.ic_close)
}
