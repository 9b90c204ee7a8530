/*
 * Holds one ProvidersHolder reference, fixed at construction.
 */
package app.search.ui;

public final class ProvidersWrapper {
    public final ProvidersHolder providers;

    public ProvidersWrapper(ProvidersHolder providersHolder) {
        this.providers = providersHolder;
    }
}
