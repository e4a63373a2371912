/*
 * Factory whose get() returns a new ProvidedOne on every call. The nested holder class creates one
 * shared factory instance on first access.
 */
package app.di;

import app.inject.Factory;

public final class ProviderOne implements Factory {

    public static final class ProviderOneHolder {
        public static final ProviderOne INSTANCE = new ProviderOne();
    }
    
    @Override
    public Object get() {
        return new ProvidedOne();
    }
}
