/*
 * Stores user and device ids and returns them together as an identity.
 */
package app.identity;

public interface IdentityStorage {
    void setUserId(String str);

    void setDeviceId(String str);

    Identity getIdentity();
}
