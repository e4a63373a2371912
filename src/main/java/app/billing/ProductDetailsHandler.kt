package app.billing

import ai.spark.net.buy.define.SparkProductBean
import android.database.sqlite.SQLiteDatabase
import callback.SkuDetailsCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.example.loglib.AILog
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import app.transport.b_2
import q3.q_2
import app.loader.l_2
import w3.s_2
import w3.t_2
import x3.a_2

/**
 * manager and callback are typed Any because this class serves three interfaces. Each entry point
 * casts them to the type it needs.
 */
internal class ProductDetailsHandler(
    private val manager: Any,
    private val callback: Any?
) : a_2.a_3<Any?>, t_2.b_2<SQLiteDatabase, Any> {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: MutableList<ProductDetails>) {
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

                // Tracks whether any price was found. A product with no priced offer is skipped
                // and not cached.
                var flagJuve = false
                var productPricePhaseList: List<ProductDetails.PricingPhase>
                if (productDetails.subscriptionOfferDetails != null) {
                    // Only the first offer with at least one pricing phase sets the price, using
                    // its last phase. For example, phases [0 trial, 4.99 monthly] give 4.99.
                    for (subscriptionOfferInner in productDetails.subscriptionOfferDetails!!) {
                        productPricePhaseList = subscriptionOfferInner.pricingPhases.pricingPhaseList
                        if (productPricePhaseList.size > 0) {
                            val subscriptionPricePhase = productPricePhaseList[productPricePhaseList.size - 1]
                            beanTemp.setFormattedPrice(subscriptionPricePhase.formattedPrice)
                            beanTemp.setPriceAmountMicros(subscriptionPricePhase.priceAmountMicros)
                            beanTemp.setPriceCurrencyCode(subscriptionPricePhase.priceCurrencyCode)
                            flagJuve = true
                        }
                        // A free trial means the first phase costs 0 and a paid phase follows.
                        if (productPricePhaseList.size > 1 && productPricePhaseList[0].priceAmountMicros == 0L) {
                            beanTemp.setFreeTrial(true)
                        }
                        if (flagJuve) break
                    }
                }
                // A one-time offer overrides any subscription price set above.
                val productPricePhase = productDetails.oneTimePurchaseOfferDetails
                if (productPricePhase != null) {
                    beanTemp.setFormattedPrice(productPricePhase.formattedPrice)
                    beanTemp.setPriceAmountMicros(productPricePhase.priceAmountMicros)
                    beanTemp.setPriceCurrencyCode(productPricePhase.priceCurrencyCode)
                    flagJuve = true
                }
                if (!flagJuve) continue
                val productBeanTemp = GpProductBean(beanTemp, productDetails = productDetails)
                manager.getProductMap()[productDetails.productId] = productBeanTemp
                res.add(beanTemp)
            }
            if (res.size > 0) {
                callback?.onSuccess(res)
            } else {
                // Also reached when every returned product lacked a price.
                callback?.onError(-3, "querySkuDetails  result is empty")
            }
        } else {
            AILog.tag("logSubGoogle")
                .i("querySkuDetails onSkuDetailsResponse error " + manager.describeResult(billingResult))
            callback?.onError(billingResult.responseCode, billingResult.debugMessage)
        }
    }

    /**
     * Reports each map value as a dropped-event count with reason INVALID_PAYLOD for its key. A
     * null count throws at the !! operator.
     */
    override fun execute(): Any? {
        val _this = manager as l_2
        val map = callback as Map<String, Int?>
        for (packageAndEventCount in map.entries.iterator()) {
            _this.i.d(
                packageAndEventCount.value!!, LogEventDropped.Reason.INVALID_PAYLOD,
                packageAndEventCount.key
            )
        }
        return null
    }

    /**
     * Returns false without querying when E finds no id. Otherwise t_2.P handles a query that
     * stops at the first matching event row.
     */
    override fun apply(database: SQLiteDatabase): Any {
        val _this = manager as t_2
        val backendToLog = callback as q_2
        val db = database
        val encoding: b_2 = t_2.r

        val id = _this.E(db, backendToLog)

        return if (id == null) {
            // Since there is no events it cannot exist so no point in querying.
            false
        } else t_2.P(
            _this.C().rawQuery(
                "SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                arrayOf(id.toString())
            ),
            s_2.d
        )
    }
}
