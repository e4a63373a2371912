/*
 * Holds the current identity and notifies registered listeners. Its editor's put methods return
 * the editor, so user and device ids can be chained before apply.
 */
package app.identity;

import com.amplitude.id.IdentityUpdateType;

public interface IdentityManager {
    boolean isInitialized();

    Identity getIdentity();

    IdentityEditor getEditor();

    void addListener(IdentityListener listener);

    void setIdentity(Identity identity, IdentityUpdateType updateType);

    public interface IdentityEditor {

        IdentityEditor putUserId(String str);

        IdentityEditor putDeviceId(String str);

        void apply();
    }
}
