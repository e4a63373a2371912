/*
 * Sends Adjust events enriched with user and device ids, then forwards the same token and
 * parameters to AnalyticsManager. trackLogin sends a fixed token with no extra parameters.
 */
package app.tracking

import android.text.TextUtils

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.example.loglib.AILog

import app.analytics.AnalyticsManager

import com.ai.lib.utils.AppState
import com.ai.lib.utils.DeviceIdUtils

object AdjustTracker {
    /**
     * 登录
     */
    fun trackLogin() {
        AILog.tag("logAdjust").i("adj_login b9118e")
        trackEvent("b9118e", null)
    }

    fun trackEvent(
        eventToken: String?, params: Map<String, String>?,
        currency: String? = null, revenue: Double = 0.0
    ) {
        // A null or empty token returns early, and nothing is sent anywhere.
        if (TextUtils.isEmpty(eventToken)) {
            return
        }
        // While Adjust is disabled, neither Adjust nor AnalyticsManager receives the event.
        if (Adjust.isEnabled()) {
            val event = AdjustEvent(eventToken)
            val userId: String? = AppState.getUserId()
            // getDeviceId must return non-null here or the !! throws; the check below only filters
            // out empty strings.
            val deviceId = DeviceIdUtils.getDeviceId()!!
            if (!TextUtils.isEmpty(userId)) {
                event.addCallbackParameter("customer_user_id", userId)
            }
            if (!TextUtils.isEmpty(deviceId)) {
                event.addCallbackParameter("deviceId", deviceId)
            }
            if (!params.isNullOrEmpty()) {
                for (key in params.keys) {
                    event.addCallbackParameter(key, params[key])
                }
            }
            // Revenue is attached only when a currency is given, so revenue 1.99 with a null
            // currency records no revenue.
            if (!TextUtils.isEmpty(currency)) {
                event.setRevenue(revenue, currency)
            }
            AILog.tag("logAdjust").i(event.callbackParameters.toString())

            Adjust.trackEvent(event)

            val paramsBundle = mutableMapOf<String, Any?>()

            // 填充 paramsBundle
            if (!params.isNullOrEmpty()) {
                for (key in params.keys) {
                    paramsBundle[key] = params[key]
                }
                if (!TextUtils.isEmpty(currency)) {
                    paramsBundle["price"] = revenue
                    paramsBundle["currency"] = currency
                }
            }

            // 统一埋点
            AnalyticsManager.logEvent(eventToken!!, paramsBundle)
        }
    }
}
