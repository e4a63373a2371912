/*
 * Makes the backend fail every deviceactive request, then clicks Continue on the first guide page.
 * The guide must still move on and stay usable, while no user id is saved and no baseinfo call
 * follows. Before each test the click gate is opened, UserManager.isActivating is cleared and the
 * stored userId is removed. After each test normal responses are restored, so later tests in the
 * same run see a working backend.
 */
package com.example.chat

import gate.openClickGate
import android.content.Context
import android.os.Looper
import android.widget.TextView
import backend.SharedBackend
import com.ai.lib.manager.UserManager
import com.ai.lib.utils.AppState
import com.example.chat.ui.guide.FirstGuideActivity
import gate.AccessGate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A refused device activation leaves the guide working and the user logged out. */
@RunWith(RobolectricTestRunner::class)
class GuideActivationFailsTest {
    private val backend get() = SharedBackend.instance

    @Before
    fun refuseActivation() {
        openClickGate()
        UserManager.isActivating = false
        RuntimeEnvironment.getApplication().getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE).edit()
            .remove("userId").commit()
        // Passing a path makes the shared server fail it until setFailingPaths is called again
        // with none.
        backend.setFailingPaths("/aiart/user/info/deviceactive")
    }

    @After
    fun acceptActivationAgain() {
        backend.setFailingPaths()
    }

    private fun clickContinue(guide: FirstGuideActivity) {
        guide.findViewById<TextView>(ViewIds.tv_continue)!!.performClick()
        // Advances the main looper's clock by a second so work scheduled by the click runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun continueOnPageOneMovesOnWhileActivationFails() {
        val guide = Robolectric.buildActivity(FirstGuideActivity::class.java).setup().get()
        // The request log holds the whole run's traffic, so only entries after this index belong
        // to this test.
        val before = backend.requests().size
        clickContinue(guide)
        val end = System.currentTimeMillis() + 10_000
        // Waits until the activation attempt has ended and its request has reached the server, or
        // until ten seconds pass. The assertions below then show which condition held.
        while ((UserManager.isActivating || backend.requests().drop(before).none { it.path().endsWith("deviceactive") })
            && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertFalse(UserManager.isActivating)
        assertTrue(backend.requests().drop(before).any { it.path() == "/aiart/user/info/deviceactive" })

        assertFalse(AppState.isLoggedIn())
        // With activation refused, the baseinfo fetch that a successful activation triggers is
        // never made.
        assertTrue(backend.requests().drop(before).none { it.path() == "/aiart/user/info/baseinfo" })
        assertEquals(2, guide.currentPage)
        clickContinue(guide)
        assertEquals(3, guide.currentPage)
        assertEquals(guide.getString(StringIds.guide_3_title_line_2),
            guide.findViewById<TextView>(ViewIds.tv_guide_title_line_2)!!.text.toString())
        assertFalse(AppState.isLoggedIn())
        // The button stays enabled, so the user can go on through the guide without a login.
        assertTrue(guide.findViewById<TextView>(ViewIds.tv_continue)!!.isEnabled)
    }
}
