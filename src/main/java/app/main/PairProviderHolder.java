/*
 * Holds two javax.inject providers, read by position as first and second, with no type checks.
 */
package app.main;

import javax.inject.Provider;

/**
 * Two providers by position; AppComponent builds it for SubscriptionDelegateFactory, FilesPermissionDelegateFactory and
 * the complaint sheet's holder.
 */
public final class PairProviderHolder {
	public final Provider first;
	public final Provider second;

	/**
	 * Arguments are stored in the order given.
	 */
	public PairProviderHolder(Provider provider, Provider provider2) {
		this.first = provider;
		this.second = provider2;
	}
}
