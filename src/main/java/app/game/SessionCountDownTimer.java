package app.game;

import android.os.CountDownTimer;

public final class SessionCountDownTimer extends CountDownTimer {
    public final GuessGameViewModel presenter;

    public SessionCountDownTimer(long millisInFuture, GuessGameViewModel presenter) {
        // Fixed 1000 ms interval. Each onTick passes the remaining milliseconds on to the view
        // model.
        super(millisInFuture, 1000L);
        this.presenter = presenter;
    }

    @Override
    public final void onFinish() {
        GuessGameViewModel presenter = this.presenter;
        // Ending with the game enabled changes lives. Otherwise remote info is reloaded.
        if (((GameScreenState) presenter.getCurrentState()).getGameEnabled()) {
            presenter.updateStateWith(ScreenUpdateAction.Companion.getLivesChanged());
        } else {
            presenter.loadRemoteInfo(false);
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        SetCoinsAction action = new SetCoinsAction(millisUntilFinished);
        presenter.updateState(action);
    }
}
