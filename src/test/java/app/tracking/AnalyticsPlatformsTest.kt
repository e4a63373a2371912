package app.tracking

import app.analytics.AnalyticsManager
import com.ai.lib.utils.AppState
import com.amplitude.android.Amplitude
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnalyticsPlatformsTest {
    @Before
    fun setUp() {
        AppState.application = RuntimeEnvironment.getApplication()
    }

    @Test
    fun anEventReachesThePlatforms() {
        AnalyticsManager.logEventWithPairs("SubsPgSh", "from" to "setting")

        val amplitude = Amplitude.StandIn.events.last { it.key == "SubsPgSh" }
        assertEquals("setting", amplitude.value["from"])
    }
}
