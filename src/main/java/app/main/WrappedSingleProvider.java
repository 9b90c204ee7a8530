package app.main;

/**
 * Its class is a key in AppComponent's holder map (the video screen's Analytics provider); a
 * distinct type from WrappedProviderHolder around the same provider.
 */
public final class WrappedSingleProvider {
	public final ProviderHolder holder;

	public WrappedSingleProvider(ProviderHolder providerHolder) {
		this.holder = providerHolder;
	}
}
