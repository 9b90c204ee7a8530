/*
 * Builds view models for ViewModelProvider by looking up a provider keyed by the requested class,
 * and throws IllegalArgumentException when the class has no entry.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory(private val providers: Map<Class<*>, @JvmSuppressWildcards Provider<ViewModel>>) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val provider = providers[modelClass] ?: throw IllegalArgumentException("Unknown ViewModel class $modelClass")
        // This unchecked cast holds only if each provider yields an instance of its key class.
        return provider.get() as T
    }
}
