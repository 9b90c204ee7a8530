package app.di;

import android.app.Application;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;

import app.addmod.AddModViewModel;
import app.addmod.InitialState;
import app.addmod.SuccessViewModel;

import favorites.FavoritesFactory;
import app.favorite.screen.FavoritesViewModel;

import app.preview.CategoriesViewModel;

import app.dialogs.DialogsViewModel;
import app.dialogs.ViewModelFactory;

import app.analytics.ProviderFactory;
import app.game.GuessGameViewModel;
import app.game.ServiceFactory;

import javax.inject.Provider;

import melon.mods.feature.youtube.presentation.VideosListViewModel;
import melon.mods.feature.youtube.presentation.YoutubeViewModel;

import app.ui.MelonModsConfig;
import app.data.ModsViewModel_Factory;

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

import app.purchase.SettingsStore;

import app.ui.compose.ComposeHelpersKt;

import app.pager.ui.StoriesViewModel;

import help.HelpScreenModel;

import disclaimer.DisclaimerViewModel;

import app.subscription.InAppViewModel;
import app.subscription.SubscriptionViewModel;

import app.promo.CrossPromoStore;

import bottombar.RequestViewModel;

import app.search.ui.ProvidersHolder;
import app.search.ui.ProvidersWrapper;

/**
 * Fields are wired in constructor order. Each factory reads a field's value when it is
 * constructed, so a provider must be assigned before anything that takes it, or that factory holds
 * null.
 */
public final class AppComponent implements ComponentApi {
	public final InitialState module;
	public Factory applicationFactory;
	public Provider cacheStorageProvider;
	public Provider promoPreferencesProvider;
	public Provider flowJsonProvider;
	public Provider networkProvider;
	public Provider apiFlowProvider;
	public Provider networkCachedProvider;
	public CaseFactory caseFactoryEarly;
	public FavoritesFactory favoritesFactoryEarly;
	public FavoritesFactory favoritesFactoryU;
	public CaseFactory caseFactoryZ;
	public ProviderFactory providerFactoryA;
	public ProviderFactory providerFactoryB;
	public FavoritesFactory favoritesFactoryD;
	public ProviderFactory providerFactoryE;
	public CaseFactory caseFactoryG;
	public ProviderFactory providerFactoryH;
	public CaseFactory caseFactoryI;
	public FavoritesFactory favoritesFactoryJ;
	public ProviderFactory providerFactoryK;
	public ServiceFactory serviceFactoryM;
	public ServiceFactory serviceFactoryO;
	public ViewModelFactory viewModelFactoryP;
	public ProviderFactory providerFactoryQ;
	public FavoritesFactory favoritesFactoryR;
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
	public Provider slot2Provider;
	public ProviderFactory providerFactoryW;
	public Provider settingsProvider;
	public Provider providerFactoryX;
	public FavoritesFactory favoritesFactoryY;
	public ProviderFactory providerFactoryT;
	public Provider slot3Provider;
	public Provider caseProviderV;
	public CaseFactory caseFactoryRepo;
	public Provider slot4Provider;
	public Factory settingsInstanceFactory;
	public Provider modsRepositoryProvider;
	public Provider modsDaoProvider;
	public ProviderFactory providerFactoryF;
	public Provider modFileRepositoryProvider;
	public Provider modsFilesProvider;
	public Provider filesStorageProvider;
	public ModsViewModel_Factory modsViewModelFactory;
	public ProviderFactory providerFactoryL;
	public Provider viewModelFactory;

	/**
	 * The analytics provider: settingsProvider yields the CompositeAnalytics built from the config.
	 */
	@Override
	public Provider getAnalyticsSenderProvider() {
		return this.settingsProvider;
	}

	public AppComponent(InitialState initialState, ApiFactory baseModule, Application application, MelonModsConfig melonMods) {
		this.module = initialState;
		// DoubleCheck.provider memoizes the result, so every consumer of this provider gets one
		// instance per component.
		this.slot2Provider = DoubleCheck.provider(ComposeHelpersKt.SLOT_2);
		this.applicationFactory = InstanceFactory.create(application);
		// StorageFactory is used again for cacheStorageProvider with 0. Only the trailing integer
		// separates the two bindings.
		this.promoPreferencesProvider = DoubleCheck.provider(new StorageFactory(initialState, this.applicationFactory, 1));
		// This one is not wrapped in DoubleCheck, so no caching is added at this level. The same
		// holds for the other unwrapped factories below.
		this.caseFactoryEarly = new CaseFactory(this.slot2Provider, this.promoPreferencesProvider, 3);
		this.flowJsonProvider = DoubleCheck.provider(new FlowJsonFactory(initialState, 0));
		this.favoritesFactoryEarly = new FavoritesFactory(this.flowJsonProvider, this.slot2Provider, this.applicationFactory, 2);
		this.networkProvider = DoubleCheck.provider(new NetworkFactory(baseModule, this.applicationFactory, this.promoPreferencesProvider, 0));
		this.apiFlowProvider = DoubleCheck.provider(new FlowJsonFactory(baseModule, 1));
		this.networkCachedProvider = DoubleCheck.provider(new NetworkFactory(baseModule, this.networkProvider, this.apiFlowProvider, 1));
		// This is kept in a local so ModsViewModel_Factory and caseProviderV receive the same
		// memoized provider object.
		Provider modsRepository = DoubleCheck.provider(new ProviderFactory(this.networkCachedProvider, 7));
		this.modsRepositoryProvider = modsRepository;
		this.modFileRepositoryProvider = DoubleCheck.provider(ComposeHelpersKt.SLOT_1);
		this.slot4Provider = DoubleCheck.provider(ComposeHelpersKt.SLOT_4);
		this.cacheStorageProvider = DoubleCheck.provider(new StorageFactory(initialState, this.applicationFactory, 0));
		this.modsDaoProvider = DoubleCheck.provider(new ProviderFactory(this.cacheStorageProvider, 8));
		this.modsFilesProvider = DoubleCheck.provider(new ProviderFactory(this.cacheStorageProvider, 6));
		// This needs all six providers assigned above. Moving it earlier would pass null fields
		// into the factory.
		ModsViewModel_Factory Factory = new ModsViewModel_Factory(
			modsRepository,
			this.modFileRepositoryProvider,
			this.slot4Provider,
			this.promoPreferencesProvider,
			this.modsDaoProvider,
			this.modsFilesProvider
		);
		this.modsViewModelFactory = Factory;
		// caseFactoryRepo feeds many later bindings, including favoritesFactoryU, caseFactoryZ and
		// caseFactoryI, so it must be set before them.
		this.caseFactoryRepo = new CaseFactory(Factory, this.promoPreferencesProvider, 2);
		this.settingsInstanceFactory = InstanceFactory.create(melonMods);
		// The config passed in is wrapped once and memoized. Every binding that takes
		// settingsProvider shares what it yields.
		this.settingsProvider = DoubleCheck.provider(new ProviderFactory(this.settingsInstanceFactory, 0));
		this.favoritesFactoryU = new FavoritesFactory(this.promoPreferencesProvider, this.caseFactoryRepo, this.settingsProvider, 5);
		this.caseProviderV = DoubleCheck.provider(new CaseFactory(this.applicationFactory, modsRepository, 4));
		// providerFactoryW is unwrapped, but its source caseProviderV is memoized.
		this.providerFactoryW = new ProviderFactory(this.caseProviderV, 15);
		this.providerFactoryX = DoubleCheck.provider(new ProviderFactory(this.promoPreferencesProvider, 14));
		this.favoritesFactoryY = new FavoritesFactory(this.settingsProvider, this.providerFactoryW, this.providerFactoryX, 3);
		this.caseFactoryZ = new CaseFactory(this.settingsProvider, this.caseFactoryRepo, 1);
		this.providerFactoryA = new ProviderFactory(this.settingsProvider, 16);
		this.providerFactoryB = new ProviderFactory(this.settingsProvider, 3);
		this.slot3Provider = DoubleCheck.provider(ComposeHelpersKt.SLOT_3);
		this.favoritesFactoryD = new FavoritesFactory(this.settingsProvider, this.slot3Provider, this.providerFactoryW, 4);
		this.providerFactoryE = new ProviderFactory(this.settingsProvider, 5);
		this.providerFactoryF = new ProviderFactory(this.modsViewModelFactory, 17);
		this.caseFactoryG = new CaseFactory(this.settingsProvider, this.providerFactoryF, 6);
		this.providerFactoryH = new ProviderFactory(this.settingsProvider, 13);
		this.caseFactoryI = new CaseFactory(this.settingsProvider, this.caseFactoryRepo, 5);
		this.favoritesFactoryJ = new FavoritesFactory(this.settingsProvider, this.slot3Provider, this.promoPreferencesProvider, 1);
		this.providerFactoryK = new ProviderFactory(this.settingsProvider, 12);
		ProviderFactory modsProviderFactory = new ProviderFactory(this.modsViewModelFactory, 10);
		this.providerFactoryL = new ProviderFactory(this.modsViewModelFactory, 11);
		this.serviceFactoryM = new ServiceFactory(this.settingsProvider, modsProviderFactory, this.providerFactoryL, this.providerFactoryX, this.promoPreferencesProvider, 0);
		// This must be assigned before serviceFactoryO and the holders below that take it.
		// Injector.createSession also reads this field after construction.
		this.filesStorageProvider = DoubleCheck.provider(ComposeHelpersKt.SLOT_0);
		this.serviceFactoryO = new ServiceFactory(this.applicationFactory, this.settingsProvider, this.caseFactoryRepo, this.modFileRepositoryProvider, this.filesStorageProvider, 1);
		this.viewModelFactoryP = new ViewModelFactory(this.settingsProvider, new ProviderFactory(this.modsViewModelFactory, 9), this.promoPreferencesProvider, this.providerFactoryX);
		this.providerFactoryQ = new ProviderFactory(this.settingsProvider, 4);
		this.favoritesFactoryR = new FavoritesFactory(this.caseFactoryRepo, this.settingsProvider, this.slot3Provider, 0);
		// The builder size 20 equals the number of put calls, one per view model class key.
		// YoutubeViewModel is bound straight to SLOT_5 with no factory in between. The whole map
		// provider is memoized.
		this.viewModelMapProvider = DoubleCheck.provider(new ProviderFactory(MapProviderFactory.builder(20).put(PreferenceStateHolder.class, this.caseFactoryEarly).put(AppEventsViewModel.class, this.favoritesFactoryEarly).put(VideosListViewModel.class, this.favoritesFactoryU).put(InAppViewModel.class, this.favoritesFactoryY).put(YoutubeViewModel.class, ComposeHelpersKt.SLOT_5).put(AddModViewModel.class, this.caseFactoryZ).put(CrossPromoStore.class, this.providerFactoryA).put(SuccessViewModel.class, this.providerFactoryB).put(SubscriptionViewModel.class, this.favoritesFactoryD).put(HelpScreenModel.class, this.providerFactoryE).put(StoriesViewModel.class, this.caseFactoryG).put(IntroViewModel.class, this.providerFactoryH).put(RequestViewModel.class, this.caseFactoryI).put(DisclaimerViewModel.class, this.favoritesFactoryJ).put(MessageViewModel.class, this.providerFactoryK).put(GuessGameViewModel.class, this.serviceFactoryM).put(ModsManagerViewModel.class, this.serviceFactoryO).put(DialogsViewModel.class, this.viewModelFactoryP).put(CategoriesViewModel.class, this.providerFactoryQ).put(FavoritesViewModel.class, this.favoritesFactoryR).build(), 1));
		// providerFactoryT must exist before contextualSessionFactory and RepositoryProviders,
		// which both take it.
		this.providerFactoryT = new ProviderFactory(this.applicationFactory, 2);
		// Each holder is built once here and wrapped with InstanceFactory, so every request
		// returns that same object.
		this.holder6Factory = InstanceFactory.create(new UpdaterContextHolder(new ProviderHolder(this.applicationFactory)));
		this.settingsStoreFactory = InstanceFactory.create(new SettingsStore(new PairProviderHolder(this.providerFactoryW, this.slot3Provider)));
		this.contextualSessionFactory = InstanceFactory.create(new FilesPermissionDelegateFactory(new PairProviderHolder(this.settingsProvider, this.providerFactoryT)));
		// RepositoryProviders takes 13 providers by position. Reordering these arguments changes
		// which dependency each slot receives.
		RepositoryProviders repositoryProviders = new RepositoryProviders(this.applicationFactory, this.settingsProvider, this.promoPreferencesProvider, this.providerFactoryT, this.caseFactoryRepo, this.providerFactoryL, this.providerFactoryF, this.slot3Provider, this.providerFactoryX, this.filesStorageProvider, this.holder6Factory, this.settingsStoreFactory, this.contextualSessionFactory);
		this.repositoryHolderFactory = InstanceFactory.create(new CategoriesDependencies(repositoryProviders));
		this.quadHolderFactory = InstanceFactory.create(new ModsListDependencies(new QuadProviderHolder(this.settingsProvider, this.slot3Provider, this.modFileRepositoryProvider, this.caseFactoryRepo)));
		this.factoryHolderFactory = InstanceFactory.create(new ModDependencies(new InjectedProviders(this.applicationFactory, this.settingsStoreFactory, this.settingsProvider, this.promoPreferencesProvider, this.caseFactoryRepo, this.slot3Provider, this.modFileRepositoryProvider, this.filesStorageProvider, this.providerFactoryX, this.contextualSessionFactory)));
		this.wrappedHolderFactory = InstanceFactory.create(new ScreenshotDependencies(new ProviderHolder(this.settingsProvider)));
		this.singleHolderFactory = InstanceFactory.create(new VideoDependencies(new ProviderHolder(this.settingsProvider)));
		this.providersWrapperFactory = InstanceFactory.create(new ProvidersWrapper(new ProvidersHolder(this.caseFactoryRepo, this.slot3Provider, this.settingsProvider)));
		this.stateProviderFactory = InstanceFactory.create(new ComplaintDependencies(new PairProviderHolder(this.settingsProvider, this.caseFactoryRepo)));
		// This must come last: it reads viewModelMapProvider and all seven holder factories. The
		// holder map has 7 entries, matching its builder size. Injector.getRepository casts its
		// result to ViewModelsInjector.
		this.viewModelFactory = DoubleCheck.provider(new CaseFactory(this.viewModelMapProvider, MapProviderFactory.builder(7).put(CategoriesDependencies.class, this.repositoryHolderFactory).put(ModsListDependencies.class, this.quadHolderFactory).put(ModDependencies.class, this.factoryHolderFactory).put(ScreenshotDependencies.class, this.wrappedHolderFactory).put(VideoDependencies.class, this.singleHolderFactory).put(ProvidersWrapper.class, this.providersWrapperFactory).put(ComplaintDependencies.class, this.stateProviderFactory).build(), 0));
	}
}
