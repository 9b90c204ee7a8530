/*
 * The constructor only stores the six providers, so no dependency is resolved until get runs; each
 * get builds a new AppDatabase.
 */
package app.data;

import dagger.internal.Factory;

import app.dao.ModFileRepository;
import app.preferences.PromoPreferences;
import app.update.StoriesStorage;

import javax.inject.Provider;

/**
 * Dagger factory whose get builds an AppDatabase from six injected providers.
 */
public final class AppDatabase_Factory implements Factory {
    /**
     * Field names do not match what is read from them: repository supplies the ModsApi,
     * profileSource the ModFileRepository, settings the StoriesStorage and cache the
     * PromoPreferences.
     */
    public final Provider repository;
    public final Provider profileSource;
    public final Provider settings;
    public final Provider cache;
    public final Provider modsDao;
    public final Provider favoritesDao;

    public AppDatabase_Factory(Provider repository, Provider profileSource, Provider settings, Provider cache, Provider modsDao, Provider favoritesDao) {
        this.repository = repository;
        this.profileSource = profileSource;
        this.settings = settings;
        this.cache = cache;
        this.modsDao = modsDao;
        this.favoritesDao = favoritesDao;
    }

    @Override
    public Object get() {
        // Every call pulls from all six providers. The argument order and casts must match the
        // AppDatabase constructor, or the cast throws ClassCastException.
        return new AppDatabase((ModsApi)this.repository.get(), (ModFileRepository)this.profileSource.get(), (StoriesStorage)this.settings.get(), (PromoPreferences)this.cache.get(), (ModsDao)this.modsDao.get(), (FavoritesDao)this.favoritesDao.get());
    }
}
