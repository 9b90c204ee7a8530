package app.main;

import javax.inject.Provider;

/**
 * The 10 providers of ModViewModel after its id and link, in the order AppComponent passes them:
 * context, SettingsStore, Analytics, PromoPreferences, FavoriteRepository, PurchaseStorage,
 * ModFileRepository, FilesStorage, PointsStore, FilesPermissionDelegateFactory.
 */
public final class InjectedProviders {
	public final Provider contextProvider;
	public final Provider purchaseStoreProvider;
	public final Provider preferenceStoreHolderProvider;
	public final Provider preferenceStoreProvider;
	public final Provider favoriteRepositoryProvider;
	public final Provider purchaseStorageProvider;
	public final Provider modFileRepositoryProvider;
	public final Provider filesStorageProvider;
	public final Provider pointsStoreProvider;
	public final Provider appConfigProvider;

	public InjectedProviders(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10) {
		this.contextProvider = provider;
		this.purchaseStoreProvider = provider2;
		this.preferenceStoreHolderProvider = provider3;
		this.preferenceStoreProvider = provider4;
		this.favoriteRepositoryProvider = provider5;
		this.purchaseStorageProvider = provider6;
		this.modFileRepositoryProvider = provider7;
		this.filesStorageProvider = provider8;
		this.pointsStoreProvider = provider9;
		this.appConfigProvider = provider10;
	}
}
