package melon.mods.feature.youtube.presentation;

import app.addmod.InitialState;
import app.state.StateViewModel;

import javax.inject.Inject;

public final class YoutubeViewModel extends StateViewModel {
    @Inject
    public YoutubeViewModel() {
        // Injectable with no dependencies. It always starts from InitialState.DEFAULT.
        super(InitialState.DEFAULT);
    }
}
