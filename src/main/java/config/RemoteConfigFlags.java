/*
 * Answers whether asset-only updates are enabled by reading a shared flag map under the object's
 * monitor. While initialized is false, each call first stores false under the key, so the read
 * that follows returns false.
 */
package config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RemoteConfigFlags {
    private static final String KEY_ASSET_ONLY_UPDATES = "assetOnlyUpdates";

    public final Map flags = new HashMap();
    public final AtomicBoolean initialized = new AtomicBoolean(false);

    public final boolean isAssetOnlyUpdates() {
        synchronized (this) {
            if (!initialized.get()) {
                synchronized (this) {
                    flags.put(KEY_ASSET_ONLY_UPDATES, Boolean.FALSE);
                }
            }

            Object value = flags.get(KEY_ASSET_ONLY_UPDATES);
            // A missing or non-Boolean entry falls through to false.
            if (value instanceof Boolean) {
                return ((Boolean) value).booleanValue();
            }

            return false;
        }
    }
}
