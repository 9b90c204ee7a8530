/*
 * It is static, so providing another factory recomposes all content under the provider; with none
 * provided, reading it throws IllegalStateException from error.
 */
package viewmodel

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.ViewModelProvider

/**
 * The app's view-model factory (Injector.getRepository().viewModelFactory), provided at the root
 * of the composition for every `viewModel(factory = LocalViewModelFactory.current)`.
 */
val LocalViewModelFactory = staticCompositionLocalOf<ViewModelProvider.Factory> {
    error("LocalViewModelFactory should be provided")
}
