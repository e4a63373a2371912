/*
 * Fans analytics calls out to every AppAnalysis implementation that ServiceLoader finds. The
 * object's init runs on first access: it loads the services, copies them into platforms and
 * initialises each one with a config holding the current user and device id. logEvent, relateUser
 * and setUserProperty then loop over platforms in load order. If init fails or finds nothing,
 * platforms stays empty and these calls do nothing beyond logging.
 */
package app.analytics

import ai.spark.net.event.SparkAnalysePlatform
import analysis.AnalyticsConfig
import analysis.AppAnalysis
import android.text.TextUtils
import android.util.Log
import com.ai.lib.model.Constants
import com.ai.lib.utils.AppState
import com.ai.lib.utils.DeviceIdUtils
import com.example.loglib.AILog
import java.util.ServiceLoader

object AnalyticsManager {

    /**
     * Starts empty and is replaced by init with a read-only copy of the loaded services.
     */
    @JvmField
    var platforms: List<AppAnalysis> = mutableListOf()

    // The services ServiceLoader found, loaded once.
    private var loadedServices: MutableList<AppAnalysis>? = null

    val instance: AnalyticsManager
        get() = this

    /**
     * Writes one log line, then forwards the same map to each platform in list order; with no
     * platforms only the log line is written.
     */
    fun logEvent(eventName: String, values: Map<String, Any?> = emptyMap()) {
        AILog.tag("logAnalysis").i("logEvent:$eventName values: " + values.toString())
        for (analysisPlatform in platforms) {
            analysisPlatform.logEvent(eventName, values)
        }
    }
    /**
     * toMap keeps the last value for a repeated key, so ("a",1),("a",2) sends {a=2}.
     */
    fun logEventWithPairs(eventName: String, vararg pairs: Pair<String, Any?>) {
        val values = pairs.toMap()
        logEvent(eventName, values.toMutableMap())
    }

    // Ties later events on every platform to this user.
    fun relateUser(userId: String) {
        for (analysisPlatform in platforms) {
            analysisPlatform.setUserId(userId)
        }
    }

    fun setUserProperty(key: String, value: String) {
        for (analysisPlatform in platforms) {
            analysisPlatform.setUserProperty(key, value)
        }
    }

    init {
        try {
            val deviceId = DeviceIdUtils.getDeviceId()
            val identifiers: List<String> = mutableListOf<String>()
            if (!TextUtils.isEmpty(deviceId) && identifiers.contains(deviceId)) {
                //设备 ID 在排除列表中，不统计数据
            } else {
                // loadedServices caches the loaded services, so ServiceLoader only runs while it is still
                // null.
                var servicesList = loadedServices
                if (servicesList == null) {
                    loadedServices = mutableListOf()
                    val serviceLoader =
                        ServiceLoader.load(AppAnalysis::class.java)
                    val iterator: Iterator<AppAnalysis> = serviceLoader.iterator()
                    // An Exception while iterating ends loading early but keeps the services added
                    // before it, so platforms can be a partial list.
                    try {
                        while (iterator.hasNext()) {
                            loadedServices!!.add(iterator.next())
                        }
                    } catch (throwable: Exception) {
                        throwable.printStackTrace()
                    }
                    if (loadedServices!!.isEmpty()) {
                        Log.d(
                            "logAnalysis",
                            " There are currently no supported third-party sharing services"
                        )
                        servicesList = mutableListOf()
                    } else {
                        servicesList = loadedServices
                    }
                }
                // toList takes a copy, so later changes to loadedServices do not change platforms.
                platforms = servicesList!!.toList()
                for (iAnalysisPlatform in platforms) {

                    // Each platform gets its own config, read fresh from AppState and
                    // DeviceIdUtils during init.
                    val analyticsConfig = AnalyticsConfig().apply {
                        userId = AppState.getUserId()
                        this.deviceId = DeviceIdUtils.getDeviceId()
                    }

                    // Compared by identity; only Amplitude receives an API key, and every other
                    // platform is initialised without one.
                    if (iAnalysisPlatform.platform === SparkAnalysePlatform.Amplitude) {
                        //amplitude-分析平台配置
                        analyticsConfig.apiKey = Constants.amplitude_KEY
                    } else if (iAnalysisPlatform.platform === SparkAnalysePlatform.Firebase) {
                        //firebase配置
                    }
                    // An exception thrown by one platform's init does not stop the remaining
                    // platforms from being set up.
                    try {
                        iAnalysisPlatform.initSdk(AppState.context, analyticsConfig)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            // If the failure comes before platforms is assigned, for example in getDeviceId,
            // platforms stays empty and logEvent only writes its log line.
            e.printStackTrace()
        }
    }
}
