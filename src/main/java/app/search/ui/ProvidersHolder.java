package app.search.ui;

import javax.inject.Provider;

public final class ProvidersHolder {
    public final Provider viewModelProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;

    /**
     * Stores the providers without calling get, so nothing is built until a caller asks.
     */
    public ProvidersHolder(Provider provider, Provider provider2, Provider provider3) {
        this.viewModelProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
    }
}
