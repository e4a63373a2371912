package com.example.chat.ui.setting

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import backend.SharedBackend
import com.ai.lib.utils.AppState
import com.example.chat.ViewIds
import gate.AccessGate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The settings "manage subscription" row (ClickHandler 12) opens the store's subscriptions page. */
@RunWith(RobolectricTestRunner::class)
class ManageSubscriptionTest {
    companion object {
        init {
            SharedBackend.instance
        }
    }

    @Before
    fun openGate() {
        AccessGate::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    }

    @Test
    fun manageSubscriptionOpensThePlayStoreSubscriptions() {
        assertTrue(AppState.isAvailable())
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, SettingFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        activity.findViewById<View>(ViewIds.ll_restore)!!.performClick()

        val manage = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, manage.action)
        assertEquals(Uri.parse("https://play.google.com/store/account/subscriptions"), manage.data)
    }
}
