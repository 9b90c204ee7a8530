package app.main;

/**
 * Its class is a key in AppComponent's holder map: the complaint sheet's Analytics (first) and
 * FavoriteRepository (second) providers.
 */
public final class StatePairWrapper {
	public final PairProviderHolder holder;

	public StatePairWrapper(PairProviderHolder pairProviderHolder) {
		this.holder = pairProviderHolder;
	}
}
