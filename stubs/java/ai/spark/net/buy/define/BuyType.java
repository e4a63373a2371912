/*
 * Stand-in for the maker's buy SDK (ai.spark.net.buy, not served by Maven Central): the kind of
 * product bought, a subscription or a one-time (consumable) product.
 */
package ai.spark.net.buy.define;

public enum BuyType {
    SUB,
    IN_APP
}
