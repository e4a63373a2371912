/*
 * Returns a device identifier cached in the ai_art_sp preferences, building and saving it on the
 * first call and reading the stored value on later calls.
 */
package com.ai.lib.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.ai.lib.model.Constants;

import java.util.UUID;

public final class DeviceIdUtils {
    public static final String getDeviceId() {
        // The empty default means a missing entry falls into the creation branch below.
        String oldDeviceId = AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE).getString("deviceId", "");
        Log.i("PhoneSystemUtils", "sp old deviceId " + oldDeviceId);
        if (TextUtils.isEmpty(oldDeviceId)) {
            String androidId = android.provider.Settings.Secure.getString(AppState.application.getContentResolver(), Settings.Secure.ANDROID_ID);
            String idPart;

            if (!TextUtils.isEmpty(androidId)) {
                // oldDeviceId is still empty here, so idPart is just the Android ID.
                idPart = oldDeviceId + androidId;
                Log.i("PhoneSystemUtils", "android id: " + androidId);
            } else {
                idPart = new StringBuilder(oldDeviceId).append(UUID.randomUUID()).toString();
                Log.i("PhoneSystemUtils", "can't get android id , random " + idPart);
            }
            // Format is And.<id>.<suffix>, so an Android ID of abc gives And.abc. followed by the
            // suffix.
            oldDeviceId = "And" + "." + idPart + "." + Constants.Companion.getDEVICE_ID_SUFFIX();
            // apply() writes in the background, and the value is returned without waiting for that
            // write.
            AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE).edit().putString("deviceId", oldDeviceId).apply();
            Log.i("PhoneSystemUtils", "save sp new deviceId " + oldDeviceId);
        }
        return oldDeviceId;
    }
}
