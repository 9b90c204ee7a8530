/*
 * Carries the thirteen providers needed to build CategoriesViewModel as public final fields, each
 * assigned from the constructor argument in the same position.
 */
package app.main;

import javax.inject.Provider;

/**
 * The 13 providers of CategoriesViewModel, in the order of its constructor: context, Analytics,
 * PromoPreferences, PermissionChecker, FavoriteRepository, remote-info use case, StoriesUseCase,
 * PurchaseStorage, PointsStore, FilesStorage, app-update holder, SubscriptionDelegateFactory,
 * FilesPermissionDelegateFactory. AppComponent passes them by position.
 */
public final class RepositoryProviders {
	/**
	 * Untyped Provider fields: nothing here checks what each one yields, so consumers have to
	 * cast.
	 */
	public final Provider applicationContext;
	public final Provider analytics;
	public final Provider promoPreferences;
	public final Provider permissionChecker;
	public final Provider favoriteRepository;
	public final Provider remoteInfoUseCase;
	public final Provider storiesUseCase;
	public final Provider purchaseStorage;
	public final Provider pointsStore;
	public final Provider filesStorage;
	public final Provider updaterContextHolder;
	public final Provider subscriptionDelegateFactory;
	public final Provider filesPermissionDelegateFactory;

	/**
	 * All parameters share the raw Provider type, so a swapped argument still compiles. The
	 * argument order has to follow the list above.
	 */
	public RepositoryProviders(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12, Provider provider13) {
		this.applicationContext = provider;
		this.analytics = provider2;
		this.promoPreferences = provider3;
		this.permissionChecker = provider4;
		this.favoriteRepository = provider5;
		this.remoteInfoUseCase = provider6;
		this.storiesUseCase = provider7;
		this.purchaseStorage = provider8;
		this.pointsStore = provider9;
		this.filesStorage = provider10;
		this.updaterContextHolder = provider11;
		this.subscriptionDelegateFactory = provider12;
		this.filesPermissionDelegateFactory = provider13;
	}
}
