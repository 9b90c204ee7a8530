/*
 * Returns a Provider rather than an Analytics, so callers can defer the lookup or repeat it.
 */
package app.di;

import javax.inject.Provider;

import app.analytics.Analytics;

/**
 * What the rest of the app reads from the component directly; everything else goes through
 * Injector.getRepository().
 */
public interface ComponentApi {
    Provider<Analytics> getAnalyticsSenderProvider();
}
