/*
 * Base ViewModel that owns a single EventQueue and acts as its own ActionHost. Dispatched events
 * are forwarded to ComposeHelpersKt.sendEvent with this view model as the host.
 */
package app.state;

import androidx.lifecycle.ViewModel;

import app.ui.compose.ComposeHelpersKt;

import events.ActionHost;
import events.Event;
import events.EventQueue;

public abstract class BaseStateViewModel extends ViewModel implements ActionHost {
    public final EventQueue stateHolder = new EventQueue();

    @Override
    public final void dispatch(Event event) {
        ComposeHelpersKt.sendEvent(this, event);
    }

    @Override
    public final EventQueue getStateHolder() {
        return this.stateHolder;
    }

    /**
     * Returns the same queue as getStateHolder, not a copy.
     */
    public final EventQueue getEvents() {
        return this.stateHolder;
    }
}
