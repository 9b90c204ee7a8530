package melon.mods.feature.youtube.presentation;

import app.addmod.InitialState;
import app.state.StateViewModel;

import javax.inject.Inject;

public final class YoutubeViewModel extends StateViewModel<InitialState> {
    @Inject
    public YoutubeViewModel() {
        // Injectable with no dependencies. It always starts from the empty InitialState.
        super(InitialState.Companion.getEmpty());
    }
}
