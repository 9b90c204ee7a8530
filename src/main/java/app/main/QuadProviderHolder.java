package app.main;

import javax.inject.Provider;

/**
 * Position matters: AppComponent passes analytics, purchaseRepository, mod-file repository and favoriteRepositoryFactory
 * as first to fourth.
 */
public final class QuadProviderHolder {
	public final Provider first;
	public final Provider second;
	public final Provider third;
	public final Provider fourth;

	public QuadProviderHolder(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
		this.first = provider;
		this.second = provider2;
		this.third = provider3;
		this.fourth = provider4;
	}
}
