/*
 * Counts down a game session, pushing the remaining milliseconds into the view model once per
 * second. On finish it signals a lives change while the game is enabled, and otherwise reloads
 * remote info.
 */
package app.game;

import android.os.CountDownTimer;

public final class SessionCountDownTimer extends CountDownTimer {
    public final GuessGameViewModel viewModel;

    public SessionCountDownTimer(long millisInFuture, GuessGameViewModel viewModel) {
        super(millisInFuture, 1000L);
        this.viewModel = viewModel;
    }

    @Override
    public final void onFinish() {
        GuessGameViewModel viewModel = this.viewModel;
        if (((GameScreenState) viewModel.getCurrentState()).getGameEnabled()) {
            viewModel.updateStateWith(ScreenUpdateAction.Companion.getLivesChanged());
        } else {
            viewModel.loadRemoteInfo(false);
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        TimerUpdater action = new TimerUpdater(millisUntilFinished);
        viewModel.updateState(action);
    }
}
