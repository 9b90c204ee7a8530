/*
 * Wraps one PairProviderHolder. ComplaintViewModelFactory reads it through holder each time it
 * creates a view model.
 */
package app.main;

/**
 * Its class is a key in AppComponent's holder map: the complaint sheet's Analytics (first) and
 * FavoriteRepository (second) providers.
 */
public final class ComplaintDependencies {
	public final PairProviderHolder holder;

	public ComplaintDependencies(PairProviderHolder pairProviderHolder) {
		this.holder = pairProviderHolder;
	}
}
