package app.main;

import javax.inject.Provider;

/**
 * The 13 providers of CategoriesViewModel, in the order of its constructor: context, Analytics,
 * PromoPreferences, PermissionChecker, FavoriteRepository, remote-info use case, StoriesUseCase,
 * PurchaseStorage, PointsStore, FilesStorage, app-update holder, SettingsStore,
 * FilesPermissionDelegateFactory. AppComponent passes them by position.
 */
public final class RepositoryProviders {
	public final Provider applicationContext;
	public final Provider analytics;
	public final Provider preferencesDataSource;
	public final Provider appInstalledChecker;
	public final Provider metadataJsonDataSource;
	public final Provider metadataWebDataSource;
	public final Provider rawMetadataDataSource;
	public final Provider purchaseManager;
	public final Provider buildInfo;
	public final Provider dao;
	public final Provider rewardsDataManager;
	public final Provider language;
	public final Provider modsManager;

	public RepositoryProviders(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12, Provider provider13) {
		this.applicationContext = provider;
		this.analytics = provider2;
		this.preferencesDataSource = provider3;
		this.appInstalledChecker = provider4;
		this.metadataJsonDataSource = provider5;
		this.metadataWebDataSource = provider6;
		this.rawMetadataDataSource = provider7;
		this.purchaseManager = provider8;
		this.buildInfo = provider9;
		this.dao = provider10;
		this.rewardsDataManager = provider11;
		this.language = provider12;
		this.modsManager = provider13;
	}
}
