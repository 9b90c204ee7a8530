/*
 * Builds one of two view models on demand for Dagger-style injection, choosing which by an integer
 * stored at construction. The constructor keeps five untyped providers. Each get() reads one value
 * from every provider, casts each value to the parameter type the chosen constructor takes, and
 * returns the new instance typed as Object.
 */
package app.game;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.analytics.Analytics;
import app.dao.FavoriteRepository;
import app.dao.FilesStorage;
import app.dao.ModFileRepository;
import app.dao.RemoteInfoUseCase;
import app.dao.GuessGameUseCase;
import app.main.ModsManagerViewModel;
import app.preferences.PromoPreferences;
import app.purchase.PointsStore;

/**
 * Kind 0 builds GuessGameViewModel and any other kind builds ModsManagerViewModel. What each
 * provider must supply depends on kind.
 */
public final class FiveDependencyViewModelFactory implements Factory {
    /**
     * Only 0 is singled out, so kind 1, -1 or 7 all take the ModsManagerViewModel branch.
     */
    public final int kind;
    /**
     * The providers are raw, so a binding of the wrong type still compiles and shows up only as a
     * ClassCastException inside get().
     */
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    public final Provider fifthProvider;

    /**
     * kind is the last argument, after all five providers, even though it is the first field
     * stored.
     */
    public FiveDependencyViewModelFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider,
            Provider fourthProvider, Provider fifthProvider, int kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    @Override
    public Object get() {
        int nkind = this.kind;
        Provider nfifthProvider = fifthProvider;
        Provider nfourthProvider = fourthProvider;
        Provider nthirdProvider = thirdProvider;
        Provider nsecondProvider = secondProvider;
        Provider nfirstProvider = firstProvider;
        // Each call builds a new view model. Kind 0 expects, from first to fifth provider,
        // Analytics, GuessGameUseCase, RemoteInfoUseCase, PointsStore and PromoPreferences.
        // Otherwise it expects Context, Analytics, FavoriteRepository, ModFileRepository and
        // FilesStorage. A mismatched provider fails the cast.
        switch (nkind) {
            case 0: {
                // Java evaluates the arguments left to right, so the providers are asked in order
                // from first to fifth. If any get() or cast throws, the later providers are not
                // asked and no view model is returned.
                return new GuessGameViewModel(
                        (Analytics) nfirstProvider.get(),
                        (GuessGameUseCase) nsecondProvider.get(),
                        (RemoteInfoUseCase) nthirdProvider.get(),
                        (PointsStore) nfourthProvider.get(),
                        (PromoPreferences) nfifthProvider.get()
                );
            }
            default: {
                return new ModsManagerViewModel(
                        (Context) nfirstProvider.get(),
                        (Analytics) nsecondProvider.get(),
                        (FavoriteRepository) nthirdProvider.get(),
                        (ModFileRepository) nfourthProvider.get(),
                        (FilesStorage) nfifthProvider.get()
                );
            }
        }
    }
}
