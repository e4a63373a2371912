/*
 * Contract every analytics backend implements: initSdk receives the context and an
 * AnalyticsConfig, and the other methods pass events, the user id and user properties on to that
 * backend.
 */
package analysis

import ai.spark.net.event.SparkAnalysePlatform
import android.content.Context

/**
 * One analytics platform. AnalyticsManager finds the implementations with ServiceLoader
 * (META-INF/services/analysis.AppAnalysis) and hands every event and user property to each.
 */
interface AppAnalysis {
    val platform: SparkAnalysePlatform

    fun initSdk(context: Context, config: AnalyticsConfig)

    fun logEvent(event: String, param: Map<String, Any?>?)

    fun setUserId(uid: String)

    fun setUserProperty(key: String, value: String)

    fun setUserProperties(param: Map<String, Any?>?)
}
