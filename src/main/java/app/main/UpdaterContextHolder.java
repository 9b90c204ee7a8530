/*
 * A one-field wrapper whose holder is set at construction and read directly as a public final
 * field.
 */
package app.main;

/**
 * A distinct type from ScreenshotDependencies. AppComponent passes it to RepositoryProviders rather
 * than to the holder map.
 */
public final class UpdaterContextHolder {
	public final ProviderHolder holder;

	public UpdaterContextHolder(ProviderHolder providerHolder) {
		this.holder = providerHolder;
	}
}
