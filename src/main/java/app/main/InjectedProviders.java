package app.main;

import javax.inject.Provider;

/**
 * The 10 providers of ModViewModel after its id and link, in the order AppComponent passes them:
 * context, SubscriptionDelegateFactory, Analytics, PromoPreferences, FavoriteRepository, PurchaseStorage,
 * ModFileRepository, FilesStorage, PointsStore, FilesPermissionDelegateFactory.
 */
public final class InjectedProviders {
	public final Provider contextProvider;
	public final Provider subscriptionDelegateFactoryProvider;
	public final Provider analyticsProvider;
	public final Provider promoPreferencesProvider;
	public final Provider favoriteRepositoryProvider;
	public final Provider purchaseStorageProvider;
	public final Provider modFileRepositoryProvider;
	public final Provider filesStorageProvider;
	public final Provider pointsStoreProvider;
	public final Provider filesPermissionDelegateFactoryProvider;

	public InjectedProviders(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10) {
		this.contextProvider = provider;
		this.subscriptionDelegateFactoryProvider = provider2;
		this.analyticsProvider = provider3;
		this.promoPreferencesProvider = provider4;
		this.favoriteRepositoryProvider = provider5;
		this.purchaseStorageProvider = provider6;
		this.modFileRepositoryProvider = provider7;
		this.filesStorageProvider = provider8;
		this.pointsStoreProvider = provider9;
		this.filesPermissionDelegateFactoryProvider = provider10;
	}
}
