package app.main;

/**
 * Its class is the key under which AppComponent's holder map stores this instance.
 */
public final class WrappedFactoryHolder {
	public final InjectedProviders holder;

	public WrappedFactoryHolder(InjectedProviders injectedProviders) {
		this.holder = injectedProviders;
	}
}
