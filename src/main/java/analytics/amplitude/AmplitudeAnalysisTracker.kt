/*
 * Amplitude backend for AppAnalysis. initSdk builds the single Amplitude client from the config.
 * Every later call reaches it through a safe call, so events, user ids and properties sent before
 * initSdk are dropped without error. Both property methods become an Amplitude identify call.
 */
package analytics.amplitude

import ai.spark.net.event.SparkAnalysePlatform
import analysis.AnalyticsConfig
import analysis.AppAnalysis
import android.content.Context
import android.text.TextUtils
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.example.loglib.AILog

/**
 * Sends events and user properties to Amplitude, with the API key AnalyticsManager gives the
 * Amplitude platform.
 */
class AmplitudeAnalysisTracker : AppAnalysis {
    private val tag = "logAnalysisAmplitude"
    private var amplitude: Amplitude? = null

    override val platform: SparkAnalysePlatform
        get() = SparkAnalysePlatform.Amplitude

    override fun initSdk(context: Context, config: AnalyticsConfig) {
        AILog.tag(tag).i("initSdk")
        // applicationContext is used so the client, which is kept in a field, does not hold on to
        // the caller's Activity.
        amplitude = Amplitude(Configuration(config.apiKey ?: "", context.applicationContext)).apply {
            // TextUtils.isEmpty is true for null and for "", so an unset userId or deviceId is
            // never sent.
            if (!TextUtils.isEmpty(config.userId)) setUserId(config.userId)
            if (!TextUtils.isEmpty(config.deviceId)) setDeviceId(config.deviceId)
        }
    }

    override fun logEvent(event: String, param: Map<String, Any?>?) {
        amplitude?.track(event, param)
        AILog.tag(tag).i("logEvent:$event $param")
    }

    override fun setUserId(uid: String) {
        amplitude?.setUserId(uid)
    }

    override fun setUserProperty(key: String, value: String) {
        amplitude?.identify(mapOf(key to value))
    }

    override fun setUserProperties(param: Map<String, Any?>?) {
        if (param != null) amplitude?.identify(param)
    }
}
