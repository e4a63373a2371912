/*
 * Plain mutable holder passed to AppAnalysis.initSdk; every field starts null and may stay unset.
 */
package analysis

/**
 * What a platform is set up with: the user and device it reports for and, where it needs one,
 * its API key.
 */
class AnalyticsConfig {
    var userId: String? = null
    var deviceId: String? = null
    var apiKey: String? = null
}
