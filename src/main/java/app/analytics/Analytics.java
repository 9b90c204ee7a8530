package app.analytics;

import android.app.Application;

import java.util.Map;

import kotlin.Pair;

/**
 * Screens are passed as AnalyticsScreen values. Event parameters come either as a Map or as Pair
 * varargs.
 */
public interface Analytics {

    void setUserProperty(String name, String value);
    void setSessionLevel(int level);
    void logScreen(AnalyticsScreen screen, Map<String, Object> params);

    void logEvent2(AnalyticsScreen screen, Pair<String, Object>... pairs);

    void logEventWithParams(String name, Map<String, Object> params);

    void logEventWithPairs(String name, Pair<String, Object>... pairs);

    void init(Application application);

    void setIntProperty(String name, int value);

}
