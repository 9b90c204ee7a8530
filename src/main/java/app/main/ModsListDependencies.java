/*
 * Wraps a four-provider holder, which ModsListViewModelFactory reads by position to build
 * ModsListViewModel.
 */
package app.main;

/**
 * Its class is the key under which AppComponent's holder map stores this instance.
 */
public final class ModsListDependencies {
	public final QuadProviderHolder holder;

	public ModsListDependencies(QuadProviderHolder quadProviderHolder) {
		this.holder = quadProviderHolder;
	}
}
