/*
 * Reads app and device facts from the platform: the installed version name, the network country
 * code and an emulator guess based on Build fields.
 */
package com.ai.lib.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager

object DeviceUtils {
    /**
     * Returns null when the package lookup fails or versionName is null.
     */
    fun getAppVersionName(): String? {
        try {
            val pi: PackageInfo = AppState.application.packageManager.getPackageInfo(
                AppState.application.packageName,
                0
            )
            return pi.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return null
    }

    fun getCountryCode(): String {
        val tm: TelephonyManager =
            AppState.application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // The fallback applies only to null; an empty code is returned as is.
        return tm.networkCountryIso ?: "US"
    }

    /**
     * Check to see if we're running on an emulator.
     */
    fun isEmulator(): Boolean {
        // Returns true at the first group of checks that matches. Each later check runs only when
        // all earlier ones failed.
        var result = Build.FINGERPRINT.startsWith("generic") ||

                Build.MODEL.contains("google_sdk") ||
                Build.MODEL.contains("Emulator") ||
                Build.MODEL.contains("Android SDK built for x86") ||
                Build.MANUFACTURER.contains("Genymotion")
        if (result) return true
        result = result or (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
        if (result) return true
        result = result or ("google_sdk" == Build.PRODUCT)
        return result
    }

}
