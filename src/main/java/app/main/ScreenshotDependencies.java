/*
 * Wraps one ProviderHolder, whose provider ScreenshotViewModelFactory reads as Analytics.
 */
package app.main;

/**
 * Its class is a key in AppComponent's holder map, which keeps it apart from VideoDependencies
 * around the same provider.
 */
public final class ScreenshotDependencies {
	public final ProviderHolder holder;

	public ScreenshotDependencies(ProviderHolder providerHolder) {
		this.holder = providerHolder;
	}
}
