/*
 * Stand-in for the maker's buy SDK (ai.spark.net.buy, not served by Maven Central): the stores a
 * buy client can serve. The app ships a client for Google Play only.
 */
package ai.spark.net.buy;

public enum SparkBuySdk {
    GOOGLE_PLAY
}
