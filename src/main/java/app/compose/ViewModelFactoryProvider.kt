/*
 * Returns the activity's default view model factory only when invoked, for callers that take a
 * function producing a factory.
 */
package app.compose

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory?> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
