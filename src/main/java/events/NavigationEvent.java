/*
 * Lets an event carry its own navigation step, run against whatever NavController the caller
 * passes in.
 */
package events;

import androidx.navigation.NavController;

/**
 * An event that navigates with the given NavController and reports whether it could.
 */
public interface NavigationEvent extends Event {
    boolean navigate(NavController navController);
}
