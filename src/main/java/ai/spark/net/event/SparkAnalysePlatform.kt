/*
 * Names the two analytics backends an AppAnalysis implementation reports to.
 */
package ai.spark.net.event

/**
 * The analytics platforms an AppAnalysis can stand for.
 */
enum class SparkAnalysePlatform {
    Amplitude,
    Firebase
}
