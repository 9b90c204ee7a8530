/*
 * The root composable of the activity: it makes the injected view-model factory available to every
 * screen below, then composes the main content built from settings.
 */
package melon.mods

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import app.compose.MainContentLambda
import app.di.Injector
import app.ui.MelonModsUiConfig
import viewmodel.LocalViewModelFactory

/**
 * Root of the activity content: provides the app's view-model factory to every
 * `viewModel(factory = LocalViewModelFactory.current)` call, then applies the theme, the window
 * insets and the configured decorator around the main screen.
 */
@Composable
fun Main(settings: MelonModsUiConfig) {
    // remember keeps one factory across recompositions, so Injector is asked for it only when Main
    // first enters the composition.
    val factory = remember { Injector.getRepository().viewModelFactory }
    CompositionLocalProvider(LocalViewModelFactory provides factory) {
        MainContentLambda(settings, 2)()
    }
}
