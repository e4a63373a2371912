/*
 * Drives attribution from arrival to report. An attribution handed to Adjust.StandIn reaches the
 * app's listener, which writes it into the "ai_art_sp" preferences. ChatViewModel.reportAdJust
 * then posts it to the shared backend and sets adjustReportSuccess. The test counts the backend's
 * ad reports before and after, so reports from other tests do not affect the result, and a second
 * reportAdJust call must add none.
 */
package app.tracking

import android.content.Context
import android.os.Looper
import backend.SharedBackend
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.ai.lib.utils.AppState
import com.example.chat.ui.chat.vm.ChatViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Attribution from Adjust, saved by the app's listener and reported to the backend once. */
@RunWith(RobolectricTestRunner::class)
class AdjustAttributionTest {
    private val backend get() = SharedBackend.instance

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun savedAttributionIsReportedOnceAndNotAgain() {
        // This is a baseline count, because SharedBackend lives for the whole run and other
        // classes may already have posted reports.
        val reports = backend.adReports().size
        val sp = AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
        // commit writes synchronously, so the user id is already stored when the attribution
        // arrives.
        sp.edit().putString("userId", "u-attribution").commit()
        Adjust.StandIn.setAttribution(AdjustAttribution().apply {
            network = "Google Ads"
            campaign = "spring"
            adid = "adid-1"
        })
        // Runs whatever the attribution callback posted to the main looper before the preferences
        // are read.
        idle()
        assertTrue(sp.getString("userAdjustInfo", "")!!.contains("spring"))
        assertEquals("Google Ads", sp.getString("userNetwork", ""))

        val viewModel = ChatViewModel()
        viewModel.reportAdJust()
        val end = System.currentTimeMillis() + 15_000
        // The report finishes off the main thread, so the loop alternates running the main looper
        // and sleeping until the success flag is set, and fails after 15 seconds.
        while (!sp.getBoolean("adjustReportSuccess", false)) {
            idle()
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
        viewModel.reportAdJust()
        // No flag marks a second report, so a fixed pause gives any second request time to reach
        // the backend before the count is compared.
        Thread.sleep(300)
        idle()
        assertEquals(reports + 1, backend.adReports().size)
        assertTrue(backend.adReports().last().contains("spring"))
    }
}
