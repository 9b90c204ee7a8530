/*
 * The constructor only stores the four providers. get resolves all of them and passes them to the
 * view model in the order analytics, use case, preferences, points store, whatever order they were
 * stored in.
 */
package app.dialogs;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.analytics.Analytics;
import app.dao.DialogsGameUseCase;
import app.preferences.PromoPreferences;
import app.purchase.PointsStore;

public final class DialogsViewModelFactory implements Factory {
    /**
     * Fields are declared in a different order from the constructor's parameters; only the
     * assignments decide which provider lands in which field.
     */
    public final Provider analyticsProvider;
    public final Provider configProvider;
    /**
     * This provider must supply a DialogsGameUseCase, not a bare repository, because get casts its
     * value to that type.
     */
    public final Provider repositoryProvider;
    public final Provider storageProvider;

    /**
     * Parameter order differs from field order: analytics, repository, storage, config. Wiring
     * must follow this order.
     */
    public DialogsViewModelFactory(Provider analyticsProvider, Provider repositoryProvider, Provider storageProvider, Provider configProvider) {
        this.analyticsProvider = analyticsProvider;
        this.repositoryProvider = repositoryProvider;
        this.storageProvider = storageProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        Provider provider = this.analyticsProvider;
        Provider provider2 = this.repositoryProvider;
        Provider provider3 = this.storageProvider;
        Provider provider4 = this.configProvider;

        // Builds a new view model on every call. Storage supplies PromoPreferences and config
        // supplies PointsStore. A provider of the wrong type fails the cast.
        return new DialogsViewModel(
                (Analytics) provider.get(),
                (DialogsGameUseCase) provider2.get(),
                (PromoPreferences) provider3.get(),
                (PointsStore) provider4.get());
    }
}
