package app.state;

import androidx.lifecycle.ViewModel;

import app.ui.compose.ComposeHelpersKt;

import events.ActionHost;
import events.Event;
import events.ItemsStateHolder;

public abstract class BaseStateViewModel extends ViewModel implements ActionHost {
    /**
     * One holder per view model; getStateHolder returns this same object.
     */
    public final ItemsStateHolder stateHolder = new ItemsStateHolder();

    @Override
    public final void dispatch(Event event) {
        ComposeHelpersKt.sendEvent(this, event);
    }

    @Override
    public final ItemsStateHolder getStateHolder() {
        return this.stateHolder;
    }

    public final ItemsStateHolder getEvents() {
        return this.stateHolder;
    }
}
