/*
 * Converts a product-details query result into SparkProductBean entries for the caller. Each kept
 * product is also cached in the manager's mProductMap, wrapped in GpProductBean and keyed by
 * product id. Subscriptions take their price from an offer's pricing phases, and one-time products
 * take it from their one-time offer. A product with neither is left out of both the result and the
 * map, and an empty result after an OK response is reported as error -3.
 */
package app.billing

import ai.spark.net.buy.define.SparkProductBean
import callback.SkuDetailsCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.example.loglib.AILog

/**
 * manager and callback are typed Any; the entry point casts them to the types it needs.
 */
internal class ProductDetailsHandler(
    private val manager: Any,
    private val callback: Any?
) : ProductDetailsResponseListener {
    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: MutableList<ProductDetails>) {
        // These casts throw ClassCastException if the constructor received other types.
        val manager = manager as GooglePlayBuyManager
        val callback = callback as SkuDetailsCallback?
        val res: MutableList<SparkProductBean> = ArrayList()
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            AILog.tag("logSubGoogle").i("querySkuDetails onSkuDetailsResponse sku nums:" + productDetailsList.size)
            for (productDetails in productDetailsList) {
                val beanTemp = SparkProductBean()
                beanTemp.setProductId(productDetails.productId)
                beanTemp.setProductType(productDetails.productType)
                beanTemp.setProductName(productDetails.name)
                beanTemp.setProductTitle(productDetails.title)
                beanTemp.setProductdescription(productDetails.description)

                // flagJuve turns true once a price has been set; it ends the offer loop and
                // decides whether the product is kept.
                var flagJuve = false
                var productPricePhaseList: List<ProductDetails.PricingPhase>
                if (productDetails.subscriptionOfferDetails != null) {
                    for (subscriptionOfferInner in productDetails.subscriptionOfferDetails!!) {
                        productPricePhaseList = subscriptionOfferInner.pricingPhases.pricingPhaseList
                        if (productPricePhaseList.size > 0) {
                            // The last pricing phase supplies the price. Example: phases of 0
                            // micros then 9,990,000 micros give the 9,990,000 price and, because
                            // the first phase costs 0, also set the free-trial flag.
                            val subscriptionPricePhase = productPricePhaseList[productPricePhaseList.size - 1]
                            beanTemp.setFormattedPrice(subscriptionPricePhase.formattedPrice)
                            beanTemp.setPriceAmountMicros(subscriptionPricePhase.priceAmountMicros)
                            beanTemp.setPriceCurrencyCode(subscriptionPricePhase.priceCurrencyCode)
                            flagJuve = true
                        }
                        if (productPricePhaseList.size > 1 && productPricePhaseList[0].priceAmountMicros == 0L) {
                            beanTemp.setFreeTrial(true)
                        }
                        // Only the first offer with at least one phase is used, and later offers
                        // are not examined.
                        if (flagJuve) break
                    }
                }
                // If a product has both kinds of offer, the one-time price overwrites the
                // subscription price.
                val productPricePhase = productDetails.oneTimePurchaseOfferDetails
                if (productPricePhase != null) {
                    beanTemp.setFormattedPrice(productPricePhase.formattedPrice)
                    beanTemp.setPriceAmountMicros(productPricePhase.priceAmountMicros)
                    beanTemp.setPriceCurrencyCode(productPricePhase.priceCurrencyCode)
                    flagJuve = true
                }
                if (!flagJuve) continue
                val productBeanTemp = GpProductBean(beanTemp, productDetails = productDetails)
                // A later query for the same id replaces the cached entry.
                manager.mProductMap[productDetails.productId] = productBeanTemp
                res.add(beanTemp)
            }
            if (res.size > 0) {
                callback?.onSuccess(res)
            } else {
                callback?.onError(-3, "querySkuDetails  result is empty")
            }
        } else {
            AILog.tag("logSubGoogle")
                .i("querySkuDetails onSkuDetailsResponse error " + manager.describeResult(billingResult))
            callback?.onError(billingResult.responseCode, billingResult.debugMessage)
        }
    }

}
