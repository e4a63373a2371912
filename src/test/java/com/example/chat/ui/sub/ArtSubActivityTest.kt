/*
 * Opens the paywall activity under Robolectric and checks what it shows and which backend paths it
 * calls. setUp resets state that outlives a test in one JVM. openPaywall keeps the controller for
 * tearDown and the fragment's binding for the checks. waitFor runs the main looper until a view,
 * the latest toast or the backend's request log shows the outcome.
 */
package com.example.chat.ui.sub

import gate.openClickGate
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.SharedBackend
import buy.BuySdkRegistry
import com.ai.lib.manager.UserManager
import com.ai.lib.model.Constants
import com.ai.lib.utils.AppState
import com.android.billingclient.api.BillingClient
import com.example.chat.ViewIds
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The paywall against the backend stand-in and the Play Billing stand-in, which answers unpaid. */
@RunWith(RobolectricTestRunner::class)
class ArtSubActivityTest {
    private val backend get() = SharedBackend.instance

    private lateinit var binding: app.support.SubFragmentBinding
    private var paywall: ActivityController<ArtSubActivity>? = null

    @Before
    fun setUp() {
        // The port is discarded; the call only reaches the shared backend before any page opens.
        backend.port()
        // A fresh process: no activation running, a new buy client, and no click counted yet by
        // the click gate.
        UserManager.isActivating = false
        BuySdkRegistry.buySdkList.clear()
        openClickGate()
    }

    @After
    fun tearDown() {
        // Closed, so the page leaves EventBus before the next test activates a device.
        paywall?.pause()?.stop()?.destroy()
        // The flag is set statically, so the one test that turns the store off would otherwise
        // leave it off for every later test.
        BillingClient.StandIn.connectable = true
    }

    /**
     * Polls for at most 15 seconds. Each round runs the main looper's posted tasks, fails with
     * "timed out" past the deadline, then sleeps 20 ms so background work can move on.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    private fun openPaywall() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, ArtSubActivity::class.java)
            .putExtra(Constants.INTENT_KEY_OPEN_FROM, Constants.SUB_FROM_SETTING)
        // setup() takes the activity through create, start and resume before the fragment is
        // looked up; the cast fails if no fragment tagged "sub" was added.
        paywall = Robolectric.buildActivity(ArtSubActivity::class.java, intent).setup()
        val activity = paywall!!.get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("sub") as ArtSubFragment
        binding = fragment.binding
    }

    private fun latestToast(): String? {
        val toast = ShadowToast.getLatestToast() ?: return null
        return toast.view?.findViewById<TextView>(ViewIds.tv_toast_content)?.text?.toString()
    }

    private fun openPaywallWithProducts() {
        openPaywall()
        waitFor { binding.tvYearPrice.text.toString() == "US$39.99" && binding.tvWeekPrice.text.toString() == "US$4.99" }
    }

    @Test
    fun showsBothPlansWithTheStorePricesAndTheRecommendedYearSelected() {
        openPaywallWithProducts()
        assertEquals(View.VISIBLE, binding.clProduct.visibility)
        assertEquals(View.GONE, binding.clNoProduct.visibility)
        assertEquals(View.VISIBLE, binding.checkYear.visibility)
        assertEquals(View.INVISIBLE, binding.checkWeek.visibility)
    }

    @Test
    fun aRecreatedPaywallShowsOnePage() {
        openPaywall()
        // recreate() hands back a new controller, which replaces the old one so tearDown closes
        // the live activity.
        paywall = paywall!!.recreate()
        // Fragments come back from saved state on recreation, so a page that added itself again on
        // create would count two.
        assertEquals(1, paywall!!.get().supportFragmentManager.fragments.count { it is ArtSubFragment })
    }

    @Test
    fun continueCreatesAnOrderAndEndsUnpaid() {
        openPaywallWithProducts()
        val orders = backend.orders().size
        binding.flBtnSub.performClick()
        waitFor { latestToast()?.startsWith("buy failed") == true }

        assertEquals(orders + 1, backend.orders().size)
        // The unpaid purchase must never reach the delivery path, and the user stays without VIP.
        assertEquals(0, backend.requests().count { it.path() == "/aiartpct/aiart/dlv" })
        assertFalse(AppState.isVip())
    }

    @Test
    fun restoreReportsNothingToRestore() {
        openPaywallWithProducts()
        binding.tvRestore.performClick()
        waitFor { latestToast() == "no purchases to restore" }
        assertEquals(0, backend.requests().count { it.path() == "/aiartpct/aiart/rst" })
    }

    @Test
    fun storeThatCannotConnectLeavesTheRetryView() {
        // Set before the page opens so the very first store connection already fails.
        BillingClient.StandIn.connectable = false
        openPaywall()
        waitFor { binding.clNoProduct.visibility == View.VISIBLE }
        assertEquals(View.GONE, binding.clProduct.visibility)
        assertEquals(View.VISIBLE, binding.tvRetry.visibility)
    }
}
