/*
 * Works out once, in the constructor, whether data collection is enabled for one named instance. A
 * value stored in preferences wins, then the app manifest metadata, and otherwise it is true. The
 * preferences file name ends with the given name, so each name keeps its own setting.
 */
package app.firebase;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import e0.Platform;
import o6.Settings2;

public class DataCollectionConfig {
    public final Context context;
    public final SharedPreferences preferences;
    public final Settings2 settings;
    public boolean dataCollectionEnabled;

    public DataCollectionConfig(Context appContext, String name, Settings2 settings2) {
        // reading the field makes sure Platform is initialised first
        Object lock = Platform.lock;
        this.context = Platform.Contexts.storageContext(appContext);
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        this.preferences = this.context.getSharedPreferences("com.google.firebase.common.prefs:" + name, 0);
        this.settings = settings2;
        // The true default passed to getBoolean is never used, because contains was checked first.
        // A missing key falls through to the manifest lookup instead.
        this.dataCollectionEnabled = (this.preferences.contains("firebase_data_collection_default_enabled") ? this.preferences.getBoolean("firebase_data_collection_default_enabled", true) : readManifestMetadataEnabled());
    }

    private boolean readManifestMetadataEnabled() {
        try {
            PackageManager manager = this.context.getPackageManager();
            if (manager != null) {
                // Flag 128 is PackageManager.GET_META_DATA, without which info.metaData would be
                // null.
                ApplicationInfo info = manager.getApplicationInfo(this.context.getPackageName(), 128);
                if ((info != null) && (info.metaData != null) && (info.metaData.containsKey("firebase_data_collection_default_enabled"))) {
                    return info.metaData.getBoolean("firebase_data_collection_default_enabled");
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        // A null manager, an unknown package, absent metadata or an absent key all end here with
        // the default of true.
        return true;
    }
}
