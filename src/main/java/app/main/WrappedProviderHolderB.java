package app.main;

/**
 * A distinct type from WrappedProviderHolder. AppComponent passes it to RepositoryProviders rather
 * than to the holder map.
 */
public final class WrappedProviderHolderB {
	public final ProviderHolder holder;

	public WrappedProviderHolderB(ProviderHolder providerHolder) {
		this.holder = providerHolder;
	}
}
