/*
 * Keeps click and guide state for the whole process in one object; instance returns that object
 * itself, and the three premium checks all read AppState.isVip(), so they always agree.
 */
package gate

import android.os.SystemClock
import com.ai.lib.utils.AppState

/**
 * Shared gate for clicks: a debounce over every click handler (a click within [CLICK_INTERVAL]
 * ms of the last accepted one is blocked), the premium checks, and the throttle state of the
 * daily-limit guide.
 */
object AccessGate {
    private const val CLICK_INTERVAL = 500L

    val instance: AccessGate
        get() = this

    /** Monitor guarding [lastShownTime]. */
    val lock = Any()

    /** When the daily-limit guide was last shown, in System.currentTimeMillis(). */
    var lastShownTime = 0L

    private var lastClickTime = 0L

    /**
     * True when this click comes within [CLICK_INTERVAL] ms of the last accepted one; otherwise
     * the click is accepted and its time recorded.
     */
    fun isBlocked(): Boolean {
        val now = SystemClock.elapsedRealtime()
        // A zero lastClickTime lets the first click pass. A blocked click does not move
        // lastClickTime, so after an accept at 1000 ms, a click at 1300 is blocked and one at 1500
        // passes (500 is not under 500).
        if (lastClickTime != 0L && now - lastClickTime < CLICK_INTERVAL) return true
        lastClickTime = now
        return false
    }

    fun isFastClick(): Boolean = isBlocked()

    fun isPurchaseLimited(): Boolean = AppState.isVip()

    fun allowCommercialFeatures(): Boolean = AppState.isVip()

    fun isUsePremium(): Boolean = AppState.isVip()
}
