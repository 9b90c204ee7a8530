/*
 * Declares an analytics contract covering purchases, virtual-currency earning and spending, screen
 * views and named events, with init taking the Application. Its default methods add no logic of
 * their own; each forwards to one abstract method.
 */
package app.analytics;

import android.app.Application;

import java.util.Map;

import kotlin.Pair;

public interface Analytics {

    void logPurchase(String itemId, String transactionId);
    void logEarnVirtualCurrency(int amount);
    void logScreen(AnalyticsScreen screen, Map<String, Object> params);

    void logScreenWithPairs(AnalyticsScreen screen, Pair<String, Object>... pairs);

    void logEventWithParams(String name, Map<String, Object> params);

    void logEventWithPairs(String name, Pair<String, Object>... pairs);

    default void logEvent(String name, Pair<String, Object>... pairs) { logEventWithPairs(name, pairs); }
    default void logEvent(AnalyticsScreen screen, Pair<String, Object>... pairs) { logScreenWithPairs(screen, pairs); }
    default void logEvent(String name, Map<String, Object> params) { logEventWithParams(name, params); }
    /**
     * Passes category before name to AnalyticsScreen, the reverse of this method's own parameter
     * order.
     */
    default void logScreen(String name, String category, Map<String, Object> params) { logScreen(new AnalyticsScreen(category, name), params); }
    /**
     * Errors go through logEventWithPairs, so they are recorded like any other named event.
     */
    default void logErrorWithPairs(String name, Pair<String, Object>... pairs) { logEventWithPairs(name, pairs); }

    void init(Application application);

    void logSpendVirtualCurrency(String itemName, int amount);

}
