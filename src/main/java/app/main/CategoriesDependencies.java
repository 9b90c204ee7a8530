/*
 * Wraps the RepositoryProviders from which CategoriesViewModelFactory pulls every categories
 * view-model dependency when it creates one.
 */
package app.main;

/**
 * Its class is the key under which AppComponent's holder map stores this instance.
 */
public final class CategoriesDependencies {
	public final RepositoryProviders holder;

	public CategoriesDependencies(RepositoryProviders repositoryProviders) {
		this.holder = repositoryProviders;
	}
}
