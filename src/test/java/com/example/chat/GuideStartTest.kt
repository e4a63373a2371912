/*
 * Walks the app's start. SplashActivity routes to FirstGuideActivity on first launch and to
 * MainActivity once hasEnterGuide is set. The guide's first Continue activates the device and then
 * fetches user info, four Continue clicks finish the guide, and MainActivity's bottom navigation
 * shows one fragment per tab. All tests share the backend fetched in BeforeClass and read its
 * request log from an index recorded before they act, and each test first resets the click gate
 * and UserManager.isActivating.
 */
package com.example.chat

import gate.openClickGate
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import backend.BackendStandIn
import backend.SharedBackend
import com.ai.lib.manager.UserManager
import com.ai.lib.model.Constants
import com.example.chat.ui.chat.ChatFragment
import com.example.chat.ui.explore.ExploreFragment
import com.example.chat.ui.guide.FirstGuideActivity
import com.example.chat.ui.history.HistoryFragment
import com.example.chat.ui.setting.SettingFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import gate.AccessGate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The start: splash routing, the first-launch guide with device activation, the main tabs. */
@RunWith(RobolectricTestRunner::class)
class GuideStartTest {

    companion object {
        private lateinit var backend: BackendStandIn

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Reading the instance starts the shared server and sets the base URL properties
            // before any activity builds a network client.
            backend = SharedBackend.instance
        }
    }

    private val sp get() = RuntimeEnvironment.getApplication().getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)

    @Before
    fun freshClickGate() {
        // Robolectric restarts the clock at each test but keeps the process, so the click gate
        // would still hold an earlier test's last click, as a new process never does.
        openClickGate()
        // An activation an earlier test began never finished: its main-thread half was dropped with
        // that test's looper, and a new process starts with none running.
        UserManager.isActivating = false
    }

    private fun launchSplash(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash decides and finishes during setup, so the test only follows the intent it
        // started.
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity
    }

    /**
     * A missing view id fails the test right here through the non-null assertion.
     */
    private fun <T : View> Activity.view(id: Int): T = findViewById<T>(id)!!

    private fun text(activity: Activity, id: Int) = activity.view<TextView>(id).text.toString()

    private fun clickContinue(guide: FirstGuideActivity) {
        guide.view<TextView>(ViewIds.tv_continue).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * The closing assertTrue means a condition still false after ten seconds fails the test
     * instead of letting it continue.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun firstLaunchShowsGuidePageOneWithTermsLinks() {
        val next = launchSplash()
        assertEquals(FirstGuideActivity::class.java.name, next.component!!.className)
        val guide = Robolectric.buildActivity(FirstGuideActivity::class.java, next).setup().get()

        assertEquals(guide.getString(StringIds.guide_1_title_line_2), text(guide, ViewIds.tv_guide_title_line_2))
        assertEquals(guide.getString(StringIds.guide_1_desc), text(guide, ViewIds.tv_guide_desc))
        val terms = guide.view<TextView>(ViewIds.tv_terms)
        assertTrue(terms.isShown)
        assertEquals("By continuing you agree to our Privacy Policy and Terms of Use", terms.text.toString())
        // The terms text carries two clickable spans. Clicking the second must start an
        // ACTION_VIEW intent for Constants.URL_Terms.
        val links = (terms.text as Spanned).getSpans(0, terms.text.length, ClickableSpan::class.java)
        assertEquals(2, links.size)
        links[1].onClick(terms)
        val view = shadowOf(guide).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(Constants.URL_Terms, view.dataString)
    }

    @Test
    fun continueOnPageOneActivatesTheDevice() {
        val guide = Robolectric.buildActivity(FirstGuideActivity::class.java).setup().get()
        val before = backend.requests().size
        clickContinue(guide)
        // Done when no activation is running and a baseinfo request has arrived, which means both
        // calls of the activation chain reached the server.
        waitUntil { !UserManager.isActivating && backend.requests().drop(before).any { it.path().endsWith("baseinfo") } }

        val userId = sp.getString("userId", "")!!
        assertTrue(userId.isNotEmpty())
        val calls = backend.requests().drop(before)
        // Order matters: deviceactive comes first, then baseinfo for the id that activation saved.
        assertEquals("/aiart/user/info/deviceactive", calls[0].path())
        assertEquals("/aiart/user/info/baseinfo", calls[1].path())
        // The baseinfo body is JSON, and its userId must equal the id written to preferences.
        assertEquals(userId, JsonParser().parse(calls[1].body()).asJsonObject["userId"].asString)
        // Both calls carry the same headers: the stored deviceId, Constants.bid as appId, and
        // "android" as platform.
        for (call in calls.take(2)) {
            assertEquals(sp.getString("deviceId", null), call.header("deviceId"))
            assertEquals(Constants.bid, call.header("appId"))
            assertEquals("android", call.header("platform"))
        }
        assertEquals(2, guide.currentPage)
        // On page 2 the terms line from page 1 is no longer shown.
        assertFalse(guide.view<TextView>(ViewIds.tv_terms).isShown)
    }

    @Test
    fun afterFourPagesTheMainScreenOpens() {
        // A user id is stored first, so the clicks through the pages run as a logged-in user.
        sp.edit().putString("userId", "100001").commit()
        val guide = Robolectric.buildActivity(FirstGuideActivity::class.java).setup().get()
        // Three clicks go from page 1 to page 4, and the fourth click below finishes the guide.
        repeat(3) { clickContinue(guide) }
        assertEquals(guide.getString(StringIds.guide_4_title_line_2), text(guide, ViewIds.tv_guide_title_line_2))
        clickContinue(guide)

        assertTrue(guide.isFinishing)
        // hasEnterGuide is the flag that later makes the splash route straight to MainActivity.
        assertTrue(sp.getBoolean("hasEnterGuide", false))
        assertEquals(MainActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
    }

    @Test
    fun secondLaunchGoesStraightToTheMainScreen() {
        sp.edit().putBoolean("hasEnterGuide", true).commit()
        assertEquals(MainActivity::class.java.name, launchSplash().component!!.className)
    }

    @Test
    fun eachTabShowsItsFragment() {
        sp.edit().putString("userId", "100001").putBoolean("hasEnterGuide", true).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navView = main.view<BottomNavigationView>(ViewIds.nav_view)
        // Each entry pairs a bottom item with the one fragment class that must be visible after
        // that item is selected.
        val expected = mapOf(
            BottomItem.EXPLORE to ExploreFragment::class.java,
            BottomItem.HISTORY to HistoryFragment::class.java,
            BottomItem.SETTING to SettingFragment::class.java,
            BottomItem.HOME to ChatFragment::class.java,
        )
        for ((item, cls) in expected) {
            navView.selectedItemId = item.id
            shadowOf(Looper.getMainLooper()).idle()
            // Filtering on isVisible lets fragments from earlier tabs remain in the manager, as
            // long as exactly one of them shows.
            val shown = main.supportFragmentManager.fragments.filter(Fragment::isVisible)
            assertEquals(listOf(cls), shown.map { it.javaClass })
        }
    }
}
