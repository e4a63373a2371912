/*
 * Sends analytics events and user properties to Firebase Analytics behind the AppAnalysis
 * interface, and logs each call through AILog. Every tracker instance shares one FirebaseAnalytics
 * object kept in FirebaseAnalyticsHolder, which the first constructor creates lazily. Event and
 * property values reach Firebase as strings, and null values are dropped.
 */
package analytics.firebase

import ai.spark.net.event.SparkAnalysePlatform

import analysis.AnalyticsConfig
import analysis.AppAnalysis

import android.content.Context
import android.os.Bundle

import com.example.loglib.AILog
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

import firebasekit.FirebaseAnalyticsHolder

class FirebaseAnalysisTracker : AppAnalysis {
    private val analytics: FirebaseAnalytics

    init {
        // Creates the shared instance once, double-checked under the holder's lock
        if (FirebaseAnalyticsHolder.instance == null) {
            synchronized(FirebaseAnalyticsHolder.lock) {
                if (FirebaseAnalyticsHolder.instance == null) {
                    // FirebaseApp.getInstance throws IllegalStateException if the default Firebase
                    // app has not been initialized, so a tracker must be constructed after that.
                    val app = FirebaseApp.getInstance()
                    FirebaseAnalyticsHolder.instance = FirebaseAnalytics.getInstance(app.applicationContext)
                }
            }
        }
        analytics = FirebaseAnalyticsHolder.instance!!
    }

    override val platform: SparkAnalysePlatform
        get() = SparkAnalysePlatform.Firebase

    override fun initSdk(
        context: Context,
        config: AnalyticsConfig,
    ) {
        // Only logs; all SDK setup happens in the init block.
        AILog.tag(tag).i("initSdk")
    }

    /**
     * Declared below init, so it is still null while init runs and must not be used there.
     */
    private val tag = "logAnalysisFirebase"

    override fun logEvent(
        event: String,
        param: Map<String, Any?>?,
    ) {
        // A null map gives an empty bundle, and mapOf("count" to 3, "x" to null) becomes one
        // string entry, count="3".
        val bundle =
            Bundle().apply {
                param?.forEach { (key, value) ->
                    if (value != null) putString(key, value.toString())
                }
            }
        analytics.logEvent(event, bundle)
        AILog.tag(tag).i("logEvent:$event $param")
    }

    override fun setUserId(uid: String) {
        AILog.tag(tag).i("updateUserId  $uid")
        analytics.setUserId(uid)
    }

    override fun setUserProperty(
        key: String,
        value: String,
    ) {
        AILog.tag(tag).i("updateProperty  $key $value")
        analytics.setUserProperty(key, value)
    }

    override fun setUserProperties(param: Map<String, Any?>?) {
        AILog.tag(tag).i("userProperty  $param")
        param?.forEach {
            if (it.value != null) analytics.setUserProperty(it.key, it.value.toString())
        }
    }
}
