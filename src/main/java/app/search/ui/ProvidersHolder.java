/*
 * Bundles three injected providers, stored in constructor order as repository, purchase storage
 * and analytics; each field is final and set once.
 */
package app.search.ui;

import javax.inject.Provider;

public final class ProvidersHolder {
    public final Provider repositoryProvider;
    public final Provider purchaseStorageProvider;
    public final Provider analyticsProvider;

    public ProvidersHolder(Provider provider, Provider provider2, Provider provider3) {
        this.repositoryProvider = provider;
        this.purchaseStorageProvider = provider2;
        this.analyticsProvider = provider3;
    }
}
