/*
 * Gives a cached yes-or-no root check.
 */
package com.ai.lib.utils

import android.os.Build
import java.io.File

/**
 * Whether the device looks rooted: a test-keys build or an su binary in a usual place. Checked
 * once per process.
 */
object RootUtils {
    val isRooted: Boolean by lazy {
        // Build.TAGS may be null; == true makes that count as no test-keys, which leaves the
        // decision to the file probes.
        Build.TAGS?.contains("test-keys") == true ||
                listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk")
                    .any { File(it).exists() }
    }
}
