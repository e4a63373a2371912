/*
 * Checks the click gate's window on Robolectric's clock: a click 200 ms after one that passed
 * counts as fast, and one 500 ms later passes again.
 */
package gate

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AccessGateTest {
    @Test
    fun secondClickWithinTheWindowIsBlockedAndOneAfterItPasses() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        assertFalse(AccessGate.instance.isBlocked())
        ShadowSystemClock.advanceBy(Duration.ofMillis(200))
        assertTrue(AccessGate.instance.isFastClick())
        ShadowSystemClock.advanceBy(Duration.ofMillis(500))
        assertFalse(AccessGate.isBlocked())
    }
}
