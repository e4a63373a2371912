/*
 * Receives identity changes, with separate hooks for user id and device id updates.
 */
package app.identity;

import com.amplitude.id.IdentityUpdateType;

public interface IdentityListener {
    void onIdentityChanged(Identity identity, IdentityUpdateType updateType);

    void onUserIdChanged(String userId);

    void onDeviceIdChanged(String deviceId);
}
