/*
 * Factory whose get() returns a new ProvidedTwo on every call. The nested holder class creates one
 * shared factory instance on first access.
 */
package app.di;

import app.inject.Factory;

public final class ProviderTwo implements Factory {

    public static final class ProviderTwoHolder {
        public static final ProviderTwo INSTANCE = new ProviderTwo();
    }
    
    @Override
    public Object get() {
        return new ProvidedTwo();
    }
}
