package melon.mods.feature.youtube.presentation;

import app.addmod.AppModule;
import app.state.StateViewModel;

import javax.inject.Inject;

public final class YoutubeViewModel extends StateViewModel<AppModule> {
    @Inject
    public YoutubeViewModel() {
        // Injectable with no dependencies. It always starts from the empty AppModule.
        super(AppModule.Companion.getEmpty());
    }
}
