/*
 * Builds the main screen by nesting three instances of one class. The themed variant wraps the
 * insets variant, which wraps the host decorator around the main activity content. Any variant
 * other than 0 and 1 takes the themed path.
 */
package app.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.preferences.DarkModeSetting
import app.ui.MelonModsUiConfig
import app.ui.compose.ThemedSurface
import com.google.accompanist.insets.ProvideWindowInsets
import melon.mods.MelonModsApplication

// Main screen content: variant 2 applies the theme, 1 provides window insets, 0 shows the host content.
class MainContentLambda(
    private val host: MelonModsUiConfig,
    private val variant: Int,
) {
    @Composable
    operator fun invoke(): Unit = when (variant) {
        0 -> {
            host.decorator(ComposableLambdas.mainActivityContent)
        }
        1 -> {
            ProvideWindowInsets {
                MainContentLambda(host, 0)()
            }
        }
        else -> {
            // remember keeps the same themeMode holder across recompositions, while its value is
            // read again on each recomposition.
            val theme = remember {
                MelonModsApplication.themeMode
            }
            val themeMode = theme.value
            val darkTheme = when (themeMode) {
                DarkModeSetting.LIGHT -> {
                    false
                }
                DarkModeSetting.DARK -> {
                    true
                }
                // SYSTEM follows the device setting, so the theme can change without the stored
                // preference changing.
                DarkModeSetting.SYSTEM -> {
                    isSystemInDarkTheme()
                }
            }
            ThemedSurface.show(
                darkTheme = darkTheme,
                isDebug = MelonModsApplication.debugEnabled.value,
                content = { MainContentLambda(host, 1)() },
            )
        }
    }
}
