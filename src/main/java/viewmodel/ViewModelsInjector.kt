/*
 * Holds the shared ViewModelFactory and hands out assisted factory instances by class from an
 * injected provider map, throwing IllegalArgumentException when a class has no binding.
 */
package viewmodel

import javax.inject.Provider

class ViewModelsInjector(
    val viewModelFactory: ViewModelFactory,
    private val factories: Map<Class<*>, @JvmSuppressWildcards Provider<Any>>
) {
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> assistedViewModelFactory(factoryClass: Class<T>): T {
        val provider = factories[factoryClass] ?: throw IllegalArgumentException("Binding for $factoryClass not found.")
        return provider.get() as T
    }
}
