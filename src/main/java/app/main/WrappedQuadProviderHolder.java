package app.main;

/**
 * Its class is the key under which AppComponent's holder map stores this instance.
 */
public final class WrappedQuadProviderHolder {
	public final QuadProviderHolder holder;

	public WrappedQuadProviderHolder(QuadProviderHolder quadProviderHolder) {
		this.holder = quadProviderHolder;
	}
}
