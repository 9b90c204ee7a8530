package events;

import androidx.navigation.NavController;

/**
 * An event that decides, for a given NavController, whether it matches.
 */
public interface NavActionFilter extends Event {
    boolean matches(NavController navController);
}
