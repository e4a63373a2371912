/*
 * Sends CONNECTIVITY_ACTION broadcasts to the receiver the app registered and reads the outcome
 * from NetworkStateHolder's networkState value. After the value is cleared, the first broadcast
 * leaves it null and later ones set enabled. Removing the shadow ConnectivityManager's active
 * network info turns enabled to false.
 */
package com.ai.lib.network

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import app.model.NetworkStateHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The receiver the app registers at start publishes connectivity changes after the first. */
@RunWith(RobolectricTestRunner::class)
class NetworkStateReceiveTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun broadcast() {
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // Broadcast delivery runs on the main looper, so the looper is run before the value is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun connectivityBroadcastsAfterTheFirstPublishTheNetworkState() {
        val state = NetworkStateHolder.getInstance().networkState
        // The value is cleared so that a state left by another test cannot satisfy the first null
        // check.
        state.value = null
        broadcast()
        assertEquals(null, state.value)

        broadcast()
        assertEquals(true, state.value?.enabled)

        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network info, the next broadcast must report the network as not enabled.
        shadowOf(cm).setActiveNetworkInfo(null)
        broadcast()
        assertEquals(false, state.value?.enabled)
    }
}
