package app.main;

/**
 * Its class is a key in AppComponent's holder map, which keeps it apart from WrappedSingleProvider
 * around the same provider.
 */
public final class WrappedProviderHolder {
	public final ProviderHolder holder;

	public WrappedProviderHolder(ProviderHolder providerHolder) {
		this.holder = providerHolder;
	}
}
