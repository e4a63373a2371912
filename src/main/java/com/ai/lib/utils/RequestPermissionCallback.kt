package com.ai.lib.utils

/**
 * No-op result callback for permission requests.
 */
internal object RequestPermissionCallback : (Boolean) -> Unit {
    /**
     * Ignores the result; pass it where a permission request needs no follow-up.
     */
    override fun invoke(granted: Boolean) {

    }

}
