/*
 * Gives static access to a single AppComponent, created on first use through a Kotlin lazy.
 * Exposes the graph root and a mod-files migrator built from the component's memoized providers.
 */
package app.di;

import android.app.Application;

import app.analytics.InitLambda;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.ui.MelonModsConfig;
import app.data.ModsDao;

import app.dao.FilesStorage;
import app.dao.ModFileRepository;
import app.dao.ModFilesMigrator;

import viewmodel.ViewModelsInjector;

import app.preferences.PromoPreferences;

public abstract class Injector {
	public static Application application;
	public static MelonModsConfig settings;

	/**
	 * LazyKt.lazy with a single argument is synchronized, so concurrent first calls run
	 * componentInitializer only once.
	 */
	public static final Lazy component = LazyKt.lazy(InitLambda.componentInitializer);

	public static ComponentApi getComponent() {
		return (ComponentApi) component.getValue();
	}

	public static ViewModelsInjector getRepository() {
		return (ViewModelsInjector) ((AppComponent) getComponent()).viewModelFactory.get();
	}

	/**
	 * Returns a new migrator on each call, but all four of its dependencies are memoized, so every
	 * migrator shares the same instances.
	 */
	public static ModFilesMigrator createModFilesMigrator() {
		AppComponent appComponent = (AppComponent) getComponent();
		return new ModFilesMigrator(
			(ModFileRepository) appComponent.modFileRepositoryProvider.get(),
			(ModsDao) appComponent.modsDaoProvider.get(),
			(PromoPreferences) appComponent.promoPreferencesProvider.get(),
			(FilesStorage) appComponent.filesStorageProvider.get()
		);
	}
}
