/*
 * Dagger factory whose id chooses what get() builds: 0 a ModsListStore, 1 a ModsRepositoryImpl, 2
 * a DeepLinkHandler, 3 a PurchaseRepository, 4 a StoriesCache, and any other id a
 * YoutubeViewModel. Each get() call creates a new instance; nothing is cached here.
 */
package app.data;

import dagger.internal.Factory;

import app.main.DeepLinkHandler;
import billing.PurchaseRepository;
import app.story.StoriesCache;
import melon.mods.feature.youtube.presentation.YoutubeViewModel;

public final class ProviderFactory implements Factory {
    public final int id;

    public ProviderFactory(int id) {
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0:
                return new ModsListStore();
            case 1:
                return new ModsRepositoryImpl();
            case 2:
                return new DeepLinkHandler();
            case 3:
                return new PurchaseRepository();
            case 4:
                return new StoriesCache();
            default:
                return new YoutubeViewModel();
        }
    }
}
