/*
 * A one-field wrapper around a ProviderHolder whose public final holder is read directly;
 * VideoPlayerControllerFactory, for one, takes Analytics from it.
 */
package app.main;

/**
 * Its class is a key in AppComponent's holder map (the video screen's Analytics provider); a
 * distinct type from ScreenshotDependencies around the same provider.
 */
public final class VideoDependencies {
	public final ProviderHolder holder;

	public VideoDependencies(ProviderHolder providerHolder) {
		this.holder = providerHolder;
	}
}
