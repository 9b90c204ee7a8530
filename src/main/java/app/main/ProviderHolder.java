/*
 * Holds one Provider. AppComponent fills it with applicationFactory or analyticsProvider.
 */
package app.main;

import javax.inject.Provider;

public final class ProviderHolder {
	public final Provider provider;

	public ProviderHolder(Provider provider) {
		this.provider = provider;
	}
}
