package app.main;

/**
 * Its class is the key under which AppComponent's holder map stores this instance.
 */
public final class WrappedRepositoryHolder {
	public final RepositoryProviders holder;

	public WrappedRepositoryHolder(RepositoryProviders repositoryProviders) {
		this.holder = repositoryProviders;
	}
}
