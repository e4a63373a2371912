/*
 * Handles a SkuDetails query result. Each returned SKU becomes a SparkProductBean for the caller
 * and a GpProductBean cached in the manager's mProductMap under its SKU id. Unlike the
 * product-details path, every SKU is kept, because each SkuDetails carries a single price.
 */
package app.billing

import ai.spark.net.buy.define.SparkProductBean
import callback.SkuDetailsCallback
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.example.loglib.AILog

internal class SkuDetailsHandler(
    private val manager: GooglePlayBuyManager,
    private val callback: SkuDetailsCallback?
) : SkuDetailsResponseListener {
    override fun onSkuDetailsResponse(billingResult: BillingResult, list: List<SkuDetails>?) {
        val res: MutableList<SparkProductBean> = ArrayList()
        // A null list is treated like an error, so an OK code with no list reaches onError with
        // code 0 and the debug message.
        if (billingResult.responseCode == 0&& list != null) {
            AILog.tag("logSubGoogle").i("querySkuDetails onSkuDetailsResponse sku nums:" + list.size)
            for (skuDetails in list) {
                val beanTemp = SparkProductBean()
                beanTemp.setProductId(skuDetails.sku)
                beanTemp.setProductType(skuDetails.type)
                beanTemp.setProductTitle(skuDetails.title)
                beanTemp.setProductdescription(skuDetails.description)
                // price is the formatted string, while priceAmountMicros counts millionths, so
                // 9.99 arrives as 9,990,000.
                beanTemp.setFormattedPrice(skuDetails.price)
                beanTemp.setPriceAmountMicros(skuDetails.priceAmountMicros)
                beanTemp.setPriceCurrencyCode(skuDetails.priceCurrencyCode)
                val productBeanTemp = GpProductBean(beanTemp, skuDetails)
                manager.mProductMap[skuDetails.sku] = productBeanTemp
                res.add(beanTemp)
            }
            // -3 marks an OK response that returned no SKUs.
            if (res.size > 0) {
                callback?.onSuccess(res)
            } else {
                callback?.onError(-3, "querySkuDetails  result is empty")
            }
        } else {
            AILog.tag("logSubGoogle").i("querySkuDetails onSkuDetailsResponse error " + manager.describeResult(billingResult))
            callback?.onError(billingResult.responseCode, billingResult.debugMessage)
        }
    }

}
