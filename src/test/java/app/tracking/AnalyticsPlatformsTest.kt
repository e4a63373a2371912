/*
 * Opens the ArtSubActivity paywall as if launched from the explore page and waits until its plans
 * are shown. It then checks that the "SubsPgSh" event, with from set to that origin, was recorded
 * by both the Amplitude and Firebase Analytics StandIn recorders. Amplitude keeps the properties
 * as a map and Firebase as a Bundle, hence the indexed read on one and getString on the other.
 */
package app.tracking

import android.content.Intent
import android.os.Looper
import android.view.View
import backend.SharedBackend
import com.ai.lib.model.Constants
import com.amplitude.android.Amplitude
import com.google.firebase.analytics.FirebaseAnalytics
import com.example.chat.ui.sub.ArtSubActivity
import com.example.chat.ui.sub.ArtSubFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A screen's analytics event reaches the analytics platforms the app loads. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsPlatformsTest {
    @Test
    fun thePaywallsShowEventReachesThePlatforms() {
        // Reading the instance starts the shared server and sets the base URL properties before
        // the activity's code builds a network client.
        SharedBackend.instance
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, ArtSubActivity::class.java)
            .putExtra(Constants.INTENT_KEY_OPEN_FROM, Constants.SUB_FROM_EXPLORE_PAGE)
        val paywall = Robolectric.buildActivity(ArtSubActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // The page has activated the device and loaded its plans before it is closed.
        val products = (paywall.get().supportFragmentManager.findFragmentByTag("sub") as ArtSubFragment).binding.clProduct
        val end = System.currentTimeMillis() + 15_000
        // Plans load on other threads, so the loop keeps running the main looper until the product
        // block turns VISIBLE, and fails after 15 seconds.
        while (products.visibility != View.VISIBLE) {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }

        // last picks the newest matching event, so earlier entries with the same key in the
        // recorder's list do not decide the check.
        val amplitude = Amplitude.StandIn.events.last { it.key == "SubsPgSh" }
        assertEquals(Constants.SUB_FROM_EXPLORE_PAGE, amplitude.value["from"])
        val firebase = FirebaseAnalytics.StandIn.events.last { it.key == "SubsPgSh" }
        assertEquals(Constants.SUB_FROM_EXPLORE_PAGE, firebase.value.getString("from"))
        // Runs the remaining lifecycle steps so the paywall is closed when the test ends.
        paywall.pause().stop().destroy()
    }
}
