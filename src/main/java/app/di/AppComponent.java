/*
 * Builds the app's dependency graph in Dagger's style. The constructor wires Provider and Factory
 * objects together and stores them in public fields, wrapping shared bindings in DoubleCheck so
 * each is computed once. Order in the constructor matters: each binding captures the current value
 * of the fields it reads, so a field read before it is assigned would be captured as null for
 * good. The graph ends in two class-keyed maps, one of ViewModel factories and one of screen
 * dependency holders, which viewModelFactory combines. Injector reads viewModelFactory and four of
 * the memoized providers from outside.
 */
package app.di;

import android.app.Application;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;

import app.addmod.AddModViewModel;
import app.addmod.AppModule;
import app.addmod.SuccessViewModel;

import favorites.ThreeDependencyViewModelFactory;
import app.favorite.screen.FavoritesViewModel;

import app.preview.GamesViewModel;

import app.dialogs.DialogsViewModel;
import app.dialogs.DialogsViewModelFactory;

import app.analytics.ProviderFactory;
import app.game.GuessGameViewModel;
import app.game.FiveDependencyViewModelFactory;

import javax.inject.Provider;

import melon.mods.feature.youtube.presentation.VideosListViewModel;
import melon.mods.feature.youtube.presentation.YoutubeViewModel;

import app.ui.MelonModsConfig;
import app.data.AppDatabase_Factory;

import network.ApiFactory;
import app.network.FlowJsonFactory;
import app.network.NetworkFactory;
import app.network.StorageFactory;

import app.main.AppEventsViewModel;
import app.main.FilesPermissionDelegateFactory;
import app.main.InjectedProviders;
import app.main.IntroViewModel;
import app.main.MessageViewModel;
import app.main.ModsManagerViewModel;
import app.main.PairProviderHolder;
import app.main.PreferenceStateHolder;
import app.main.ProviderHolder;
import app.main.QuadProviderHolder;
import app.main.RepositoryProviders;
import app.main.ComplaintDependencies;
import app.main.ModDependencies;
import app.main.ScreenshotDependencies;
import app.main.UpdaterContextHolder;
import app.main.ModsListDependencies;
import app.main.CategoriesDependencies;
import app.main.VideoDependencies;

import viewmodel.CaseFactory;

import app.purchase.SubscriptionDelegateFactory;

import app.ui.compose.ComposeHelpersKt;

import app.pager.ui.StoriesViewModel;

import help.HelpScreenModel;

import disclaimer.DisclaimerViewModel;

import app.subscription.InAppViewModel;
import app.subscription.SubscriptionViewModel;

import app.promo.CrossPromoViewModel;

import bottombar.RequestViewModel;

import app.search.ui.ProvidersHolder;
import app.search.ui.ProvidersWrapper;

/**
 * Injector receives this as a ComponentApi and casts it back to AppComponent to reach the public
 * fields.
 */
public final class AppComponent implements ComponentApi {
	public final AppModule module;
	public Factory applicationFactory;
	/**
	 * Memoized; modsDaoProvider and favoritesDaoProvider both derive from it, so they share one
	 * instance of what it yields.
	 */
	public Provider databaseProvider;
	/**
	 * Memoized and widely shared: the network client, AppDatabase_Factory, several view models,
	 * the holders and createModFilesMigrator all read it.
	 */
	public Provider promoPreferencesProvider;
	public Provider eventFlowProvider;
	public Provider okHttpClientProvider;
	public Provider jsonProvider;
	public Provider retrofitProvider;
	public CaseFactory preferenceStateHolderFactory;
	public ThreeDependencyViewModelFactory appEventsViewModelFactory;
	public ThreeDependencyViewModelFactory videosListViewModelFactory;
	public CaseFactory addModViewModelFactory;
	public ProviderFactory crossPromoViewModelFactory;
	public ProviderFactory successViewModelFactory;
	public ThreeDependencyViewModelFactory subscriptionViewModelFactory;
	public ProviderFactory helpScreenModelFactory;
	public CaseFactory storiesViewModelFactory;
	public ProviderFactory introViewModelFactory;
	public CaseFactory requestViewModelFactory;
	public ThreeDependencyViewModelFactory disclaimerViewModelFactory;
	public ProviderFactory messageViewModelFactory;
	public FiveDependencyViewModelFactory guessGameViewModelFactory;
	public FiveDependencyViewModelFactory modsManagerViewModelFactory;
	public DialogsViewModelFactory dialogsViewModelFactory;
	public ProviderFactory gamesViewModelFactory;
	public ThreeDependencyViewModelFactory favoritesViewModelFactory;
	/**
	 * Memoized provider over the 20-entry map from ViewModel class to the factory that builds it.
	 */
	public Provider viewModelMapProvider;
	public Factory holder6Factory;
	public Factory settingsStoreFactory;
	public Factory contextualSessionFactory;
	public Factory repositoryHolderFactory;
	public Factory quadHolderFactory;
	public Factory factoryHolderFactory;
	public Factory wrappedHolderFactory;
	public Factory singleHolderFactory;
	public Factory providersWrapperFactory;
	public Factory stateProviderFactory;
	public Provider deepLinkHandlerProvider;
	public ProviderFactory purchaseUseCaseFactory;
	public Provider analyticsProvider;
	public Provider pointsStoreProvider;
	public ThreeDependencyViewModelFactory inAppViewModelFactory;
	public ProviderFactory permissionCheckerFactory;
	public Provider purchaseRepositoryProvider;
	public Provider billingManagerProvider;
	/**
	 * Not memoized here; it is built over AppDatabase_Factory and promo preferences and read by
	 * many view models and holders.
	 */
	public CaseFactory favoriteRepositoryFactory;
	public Provider storiesStorageProvider;
	public Factory configInstanceFactory;
	public Provider modsApiProvider;
	public Provider modsDaoProvider;
	public ProviderFactory storiesUseCaseFactory;
	public Provider modFileRepositoryProvider;
	public Provider favoritesDaoProvider;
	public Provider filesStorageProvider;
	public AppDatabase_Factory appDatabaseFactory;
	public ProviderFactory remoteInfoUseCaseFactory;
	/**
	 * Root of the graph as Injector sees it: getRepository casts what this yields to
	 * ViewModelsInjector.
	 */
	public Provider viewModelFactory;

	/**
	 * The analytics provider: analyticsProvider yields the CompositeAnalytics built from the config.
	 */
	@Override
	public Provider getAnalyticsSenderProvider() {
		return this.analyticsProvider;
	}

	/**
	 * The four arguments are the only outside inputs, and every other binding is derived from
	 * them. application and melonMods are wrapped by InstanceFactory, so every binding that takes
	 * applicationFactory or configInstanceFactory receives those exact objects.
	 */
	public AppComponent(AppModule appModule, ApiFactory baseModule, Application application, MelonModsConfig melonMods) {
		this.module = appModule;
		// Assigned first because preferenceStateHolderFactory and appEventsViewModelFactory
		// capture it.
		this.deepLinkHandlerProvider = DoubleCheck.provider(ComposeHelpersKt.SLOT_2);
		this.applicationFactory = InstanceFactory.create(application);
		// StorageFactory is used again for databaseProvider with 0. Only the trailing integer
		// separates the two bindings.
		this.promoPreferencesProvider = DoubleCheck.provider(new StorageFactory(appModule, this.applicationFactory, 1));
		// No DoubleCheck is added here, so no caching is layered on this binding; it becomes the
		// PreferenceStateHolder entry of the view model map.
		this.preferenceStateHolderFactory = new CaseFactory(this.deepLinkHandlerProvider, this.promoPreferencesProvider, 3);
		this.eventFlowProvider = DoubleCheck.provider(new FlowJsonFactory(appModule, 0));
		this.appEventsViewModelFactory = new ThreeDependencyViewModelFactory(this.eventFlowProvider, this.deepLinkHandlerProvider, this.applicationFactory, 2);
		// okHttpClientProvider must be set before retrofitProvider takes it together with
		// jsonProvider. All three are memoized, so one instance of each backs the whole graph.
		this.okHttpClientProvider = DoubleCheck.provider(new NetworkFactory(baseModule, this.applicationFactory, this.promoPreferencesProvider, 0));
		// FlowJsonFactory serves two bindings: eventFlowProvider with appModule and 0, and this
		// one with baseModule and 1.
		this.jsonProvider = DoubleCheck.provider(new FlowJsonFactory(baseModule, 1));
		this.retrofitProvider = DoubleCheck.provider(new NetworkFactory(baseModule, this.okHttpClientProvider, this.jsonProvider, 1));
		// This is kept in a local so AppDatabase_Factory and billingManagerProvider receive the same
		// memoized provider object.
		Provider modsApi = DoubleCheck.provider(new ProviderFactory(this.retrofitProvider, 7));
		this.modsApiProvider = modsApi;
		this.modFileRepositoryProvider = DoubleCheck.provider(ComposeHelpersKt.SLOT_1);
		this.storiesStorageProvider = DoubleCheck.provider(ComposeHelpersKt.SLOT_4);
		// databaseProvider is assigned only here, just before the two DAO providers that read it.
		this.databaseProvider = DoubleCheck.provider(new StorageFactory(appModule, this.applicationFactory, 0));
		this.modsDaoProvider = DoubleCheck.provider(new ProviderFactory(this.databaseProvider, 8));
		this.favoritesDaoProvider = DoubleCheck.provider(new ProviderFactory(this.databaseProvider, 6));
		// Not wrapped in DoubleCheck. favoriteRepositoryFactory takes it, and so do the stories,
		// guess game, remote info and dialogs use case factories, each built on top of it.
		AppDatabase_Factory appDatabaseFactory = new AppDatabase_Factory(
			modsApi,
			this.modFileRepositoryProvider,
			this.storiesStorageProvider,
			this.promoPreferencesProvider,
			this.modsDaoProvider,
			this.favoritesDaoProvider
		);
		this.appDatabaseFactory = appDatabaseFactory;
		// favoriteRepositoryFactory feeds many later bindings, including videosListViewModelFactory, addModViewModelFactory and
		// requestViewModelFactory, so it must be set before them.
		this.favoriteRepositoryFactory = new CaseFactory(appDatabaseFactory, this.promoPreferencesProvider, 2);
		this.configInstanceFactory = InstanceFactory.create(melonMods);
		// The config passed in is wrapped once and memoized. Every binding that takes
		// analyticsProvider shares what it yields.
		this.analyticsProvider = DoubleCheck.provider(new ProviderFactory(this.configInstanceFactory, 0));
		// Reads favoriteRepositoryFactory and analyticsProvider, so both must already be assigned
		// at this point.
		this.videosListViewModelFactory = new ThreeDependencyViewModelFactory(this.promoPreferencesProvider, this.favoriteRepositoryFactory, this.analyticsProvider, 5);
		this.billingManagerProvider = DoubleCheck.provider(new CaseFactory(this.applicationFactory, modsApi, 4));
		// purchaseUseCaseFactory is unwrapped, but its source billingManagerProvider is memoized.
		this.purchaseUseCaseFactory = new ProviderFactory(this.billingManagerProvider, 15);
		// Memoized; inAppViewModelFactory, guessGameViewModelFactory, dialogsViewModelFactory,
		// RepositoryProviders and InjectedProviders all share what it yields.
		this.pointsStoreProvider = DoubleCheck.provider(new ProviderFactory(this.promoPreferencesProvider, 14));
		this.inAppViewModelFactory = new ThreeDependencyViewModelFactory(this.analyticsProvider, this.purchaseUseCaseFactory, this.pointsStoreProvider, 3);
		this.addModViewModelFactory = new CaseFactory(this.analyticsProvider, this.favoriteRepositoryFactory, 1);
		this.crossPromoViewModelFactory = new ProviderFactory(this.analyticsProvider, 16);
		this.successViewModelFactory = new ProviderFactory(this.analyticsProvider, 3);
		// Assigned only here, so it must stay above the subscription, disclaimer and favorites
		// factories and every holder that reads it.
		this.purchaseRepositoryProvider = DoubleCheck.provider(ComposeHelpersKt.SLOT_3);
		this.subscriptionViewModelFactory = new ThreeDependencyViewModelFactory(this.analyticsProvider, this.purchaseRepositoryProvider, this.purchaseUseCaseFactory, 4);
		this.helpScreenModelFactory = new ProviderFactory(this.analyticsProvider, 5);
		this.storiesUseCaseFactory = new ProviderFactory(this.appDatabaseFactory, 17);
		this.storiesViewModelFactory = new CaseFactory(this.analyticsProvider, this.storiesUseCaseFactory, 6);
		this.introViewModelFactory = new ProviderFactory(this.analyticsProvider, 13);
		this.requestViewModelFactory = new CaseFactory(this.analyticsProvider, this.favoriteRepositoryFactory, 5);
		this.disclaimerViewModelFactory = new ThreeDependencyViewModelFactory(this.analyticsProvider, this.purchaseRepositoryProvider, this.promoPreferencesProvider, 1);
		this.messageViewModelFactory = new ProviderFactory(this.analyticsProvider, 12);
		// Kept in a local because only guessGameViewModelFactory uses it. remoteInfoUseCaseFactory
		// is a field because RepositoryProviders also takes it.
		ProviderFactory guessGameUseCaseFactory = new ProviderFactory(this.appDatabaseFactory, 10);
		this.remoteInfoUseCaseFactory = new ProviderFactory(this.appDatabaseFactory, 11);
		this.guessGameViewModelFactory = new FiveDependencyViewModelFactory(this.analyticsProvider, guessGameUseCaseFactory, this.remoteInfoUseCaseFactory, this.pointsStoreProvider, this.promoPreferencesProvider, 0);
		// This must be assigned before modsManagerViewModelFactory and the holders below that take it.
		// Injector.createModFilesMigrator also reads this field after construction.
		this.filesStorageProvider = DoubleCheck.provider(ComposeHelpersKt.SLOT_0);
		this.modsManagerViewModelFactory = new FiveDependencyViewModelFactory(this.applicationFactory, this.analyticsProvider, this.favoriteRepositoryFactory, this.modFileRepositoryProvider, this.filesStorageProvider, 1);
		// The dialogs use case factory is created inline and never stored, so
		// DialogsViewModelFactory is the only holder of it.
		this.dialogsViewModelFactory = new DialogsViewModelFactory(this.analyticsProvider, new ProviderFactory(this.appDatabaseFactory, 9), this.promoPreferencesProvider, this.pointsStoreProvider);
		this.gamesViewModelFactory = new ProviderFactory(this.analyticsProvider, 4);
		this.favoritesViewModelFactory = new ThreeDependencyViewModelFactory(this.favoriteRepositoryFactory, this.analyticsProvider, this.purchaseRepositoryProvider, 0);
		// The expected size 20 matches the 20 put calls. Every factory above must be assigned by
		// now, since the map captures the field values at this point. YoutubeViewModel is the one
		// entry backed by a precomputed provider rather than a field.
		this.viewModelMapProvider = DoubleCheck.provider(new ProviderFactory(MapProviderFactory.builder(20).put(PreferenceStateHolder.class, this.preferenceStateHolderFactory).put(AppEventsViewModel.class, this.appEventsViewModelFactory).put(VideosListViewModel.class, this.videosListViewModelFactory).put(InAppViewModel.class, this.inAppViewModelFactory).put(YoutubeViewModel.class, ComposeHelpersKt.SLOT_5).put(AddModViewModel.class, this.addModViewModelFactory).put(CrossPromoViewModel.class, this.crossPromoViewModelFactory).put(SuccessViewModel.class, this.successViewModelFactory).put(SubscriptionViewModel.class, this.subscriptionViewModelFactory).put(HelpScreenModel.class, this.helpScreenModelFactory).put(StoriesViewModel.class, this.storiesViewModelFactory).put(IntroViewModel.class, this.introViewModelFactory).put(RequestViewModel.class, this.requestViewModelFactory).put(DisclaimerViewModel.class, this.disclaimerViewModelFactory).put(MessageViewModel.class, this.messageViewModelFactory).put(GuessGameViewModel.class, this.guessGameViewModelFactory).put(ModsManagerViewModel.class, this.modsManagerViewModelFactory).put(DialogsViewModel.class, this.dialogsViewModelFactory).put(GamesViewModel.class, this.gamesViewModelFactory).put(FavoritesViewModel.class, this.favoritesViewModelFactory).build(), 1));
		// permissionCheckerFactory must exist before contextualSessionFactory and RepositoryProviders,
		// which both take it.
		this.permissionCheckerFactory = new ProviderFactory(this.applicationFactory, 2);
		// Each holder from here on is wrapped once in InstanceFactory, so every lookup in the
		// holder map returns that same holder object. The holders keep providers, so nothing
		// inside them is resolved until one of those providers is called.
		this.holder6Factory = InstanceFactory.create(new UpdaterContextHolder(new ProviderHolder(this.applicationFactory)));
		this.settingsStoreFactory = InstanceFactory.create(new SubscriptionDelegateFactory(new PairProviderHolder(this.purchaseUseCaseFactory, this.purchaseRepositoryProvider)));
		// Analytics goes first and the permission checker second, the order in which
		// FilesPermissionDelegateFactory.createSession casts them.
		this.contextualSessionFactory = InstanceFactory.create(new FilesPermissionDelegateFactory(new PairProviderHolder(this.analyticsProvider, this.permissionCheckerFactory)));
		// Takes thirteen bindings, including holder6Factory, settingsStoreFactory and
		// contextualSessionFactory, so it must come after all three are created.
		RepositoryProviders repositoryProviders = new RepositoryProviders(this.applicationFactory, this.analyticsProvider, this.promoPreferencesProvider, this.permissionCheckerFactory, this.favoriteRepositoryFactory, this.remoteInfoUseCaseFactory, this.storiesUseCaseFactory, this.purchaseRepositoryProvider, this.pointsStoreProvider, this.filesStorageProvider, this.holder6Factory, this.settingsStoreFactory, this.contextualSessionFactory);
		this.repositoryHolderFactory = InstanceFactory.create(new CategoriesDependencies(repositoryProviders));
		this.quadHolderFactory = InstanceFactory.create(new ModsListDependencies(new QuadProviderHolder(this.analyticsProvider, this.purchaseRepositoryProvider, this.modFileRepositoryProvider, this.favoriteRepositoryFactory)));
		this.factoryHolderFactory = InstanceFactory.create(new ModDependencies(new InjectedProviders(this.applicationFactory, this.settingsStoreFactory, this.analyticsProvider, this.promoPreferencesProvider, this.favoriteRepositoryFactory, this.purchaseRepositoryProvider, this.modFileRepositoryProvider, this.filesStorageProvider, this.pointsStoreProvider, this.contextualSessionFactory)));
		this.wrappedHolderFactory = InstanceFactory.create(new ScreenshotDependencies(new ProviderHolder(this.analyticsProvider)));
		this.singleHolderFactory = InstanceFactory.create(new VideoDependencies(new ProviderHolder(this.analyticsProvider)));
		this.providersWrapperFactory = InstanceFactory.create(new ProvidersWrapper(new ProvidersHolder(this.favoriteRepositoryFactory, this.purchaseRepositoryProvider, this.analyticsProvider)));
		this.stateProviderFactory = InstanceFactory.create(new ComplaintDependencies(new PairProviderHolder(this.analyticsProvider, this.favoriteRepositoryFactory)));
		// Built last because it reads viewModelMapProvider and all seven holder factories; the 7
		// passed to builder matches the seven put calls. Because it is memoized, getRepository
		// returns the same object on every call.
		this.viewModelFactory = DoubleCheck.provider(new CaseFactory(this.viewModelMapProvider, MapProviderFactory.builder(7).put(CategoriesDependencies.class, this.repositoryHolderFactory).put(ModsListDependencies.class, this.quadHolderFactory).put(ModDependencies.class, this.factoryHolderFactory).put(ScreenshotDependencies.class, this.wrappedHolderFactory).put(VideoDependencies.class, this.singleHolderFactory).put(ProvidersWrapper.class, this.providersWrapperFactory).put(ComplaintDependencies.class, this.stateProviderFactory).build(), 0));
	}
}
