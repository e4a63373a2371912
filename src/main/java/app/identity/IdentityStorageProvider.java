/*
 * Produces the identity storage for a given identity configuration.
 */
package app.identity;

public interface IdentityStorageProvider {
    IdentityStorage getStorage(IdentityConfiguration configuration);
}
