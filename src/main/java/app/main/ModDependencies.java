/*
 * Wraps the InjectedProviders that AppComponent registers under ModDependencies.class in the
 * holder map of viewModelFactory.
 */
package app.main;

public final class ModDependencies {
	public final InjectedProviders holder;

	public ModDependencies(InjectedProviders injectedProviders) {
		this.holder = injectedProviders;
	}
}
