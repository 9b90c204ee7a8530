/*
 * Contract for hosts that accept events and expose their EventQueue.
 */
package events;

public interface ActionHost {
    void dispatch(Event event);

    EventQueue getStateHolder();
}
