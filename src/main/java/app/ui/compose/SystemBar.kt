/*
 * Makes the status or navigation bar transparent and picks dark or light icons for it, using the
 * Accompanist system UI controller. The default helpers derive the icon shade from the theme
 * background. The bar-specific wrappers pass through to SetBarIconsColor, which applies the change
 * in a SideEffect.
 */
package app.ui.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalInspectionMode
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun SetBarIconsColor(darkIcons: Boolean, barType: SystemBarType) {
    // Returns early in previews, where LocalInspectionMode is true, so no system UI controller is
    // created there.
    if(LocalInspectionMode.current) return

    val systemUiController = rememberSystemUiController()

        // SideEffect runs only after a composition commits, so a discarded composition never
        // changes the bars.
        SideEffect {
            when (barType) {
                SystemBarType.STATUS_BAR -> {
                    systemUiController.setStatusBarColor(
                        color = Color.Transparent,
                        darkIcons = darkIcons,
                    )
                }

                SystemBarType.NAVIGATION_BAR -> {
                    systemUiController.setNavigationBarColor(
                        color = Color.Transparent,
                        darkIcons = darkIcons,
                    )
                    // With contrast enforcement off, the system adds no scrim, so the navigation
                    // bar stays transparent.
                    systemUiController.isNavigationBarContrastEnforced = false
                }
            }
        }
    }

@Composable
fun SetDefaultNavigationBarIcons() {
    SetNavigationBarIcons(getDefaultIconsColor())
}

@Composable
fun SetDefaultStatusBarIcons() {
    SetStatusBarIcons(getDefaultIconsColor())
}

@Composable
fun SetNavigationBarIcons(darkIcons: Boolean) {
    SetBarIconsColor(darkIcons = darkIcons, barType = SystemBarType.NAVIGATION_BAR)
}

@Composable
fun SetStatusBarIcons(darkIcons: Boolean) {
    SetBarIconsColor(darkIcons = darkIcons, barType = SystemBarType.STATUS_BAR)
}

@Composable
fun getDefaultIconsColor() : Boolean = MaterialTheme.colorScheme.background.luminance() > 0.5f
