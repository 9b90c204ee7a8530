/*
 * Defines the app's fixed light and dark colour schemes and a composable that applies one of them.
 * Callers pass darkTheme, and show installs the matching scheme with MaterialTheme. Content is
 * then composed inside a full-screen Surface, so everything under it reads its colours and
 * typography from that theme.
 */
package app.ui.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The app's Material 3 theme: a melon-green scheme, light or dark, drawn on a full-screen surface.
 */
object ThemedSurface {

    /**
     * Each on* colour is the one drawn over its matching base colour. Roles that are left out here
     * take lightColorScheme's own defaults.
     */
    private val LightColors = lightColorScheme(
        primary = Color(0xFF2E7D32),
        onPrimary = Color.White,
        primaryContainer = Color(0xFFC8E6C9),
        onPrimaryContainer = Color(0xFF0B3D0F),
        secondary = Color(0xFFE53950),
        onSecondary = Color.White,
        secondaryContainer = Color(0xFFFFDADF),
        onSecondaryContainer = Color(0xFF40000D),
        background = Color(0xFFFAFAFA),
        onBackground = Color(0xFF1B1B1B),
        surface = Color.White,
        onSurface = Color(0xFF1B1B1B),
        surfaceVariant = Color(0xFFECEFEA),
        onSurfaceVariant = Color(0xFF43483F),
        error = Color(0xFFB3261E),
        onError = Color.White,
    )

    /**
     * Fills the same roles as LightColors, so every screen finds each slot in both modes. Roles
     * that are left out take darkColorScheme's defaults.
     */
    private val DarkColors = darkColorScheme(
        primary = Color(0xFF81C784),
        onPrimary = Color(0xFF00390A),
        primaryContainer = Color(0xFF1B5E20),
        onPrimaryContainer = Color(0xFFC8E6C9),
        secondary = Color(0xFFFF8A99),
        onSecondary = Color(0xFF5F0016),
        secondaryContainer = Color(0xFF8C1D33),
        onSecondaryContainer = Color(0xFFFFDADF),
        background = Color(0xFF121212),
        onBackground = Color(0xFFE4E4E4),
        surface = Color(0xFF1C1C1C),
        onSurface = Color(0xFFE4E4E4),
        surfaceVariant = Color(0xFF2C312A),
        onSurfaceVariant = Color(0xFFC3C8BC),
        error = Color(0xFFF2B8B5),
        onError = Color(0xFF601410),
    )

    /**
     * isDebug is accepted for debug runs; the colours are the same in both.
     */
    @Composable
    fun show(darkTheme: Boolean, isDebug: Boolean, content: @Composable () -> Unit) {
        MaterialTheme(colorScheme = if (darkTheme) DarkColors else LightColors) {
            // This runs inside MaterialTheme's block, so colorScheme.background is the chosen
            // scheme's. Surface also sets the content colour to the matching onBackground for the
            // text below it.
            Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                content()
            }
        }
    }
}
