/*
 * Answers a purchases query by building a PurchaseRecord for each purchase in the PURCHASED state
 * and passing the list to the query callback. Other states are logged but left out, so the success
 * list can be empty even though the query itself succeeded. skyType is read only for the log line,
 * while buyType is held but not read here.
 */
package app.billing

import ai.spark.net.buy.define.BuyType
import android.util.Log
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.example.loglib.AILog
import callback.PurchaseQueryCallback
import purchase.PurchaseRecord
import kotlin.jvm.internal.Ref

internal class PurchaseQueryHandler(
    private val manager: GooglePlayBuyManager,
    private val skyType: Ref.ObjectRef<String>,
    private val buyType: BuyType,
    private val callback: PurchaseQueryCallback?
) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>
    ) {
        // Code 0 is OK. Any other code is passed to onQueryFailed with its debug message.
        if (billingResult.responseCode == 0) {
            AILog.tag("logSubGoogle").i("queryPurchases sku:" + purchases.size)
            val res = java.util.ArrayList<PurchaseRecord>()
            if (purchases.isNotEmpty()) {
                for (purchase in purchases) {
                    Log.d(
                        "logSubGoogle",
                        "queryPurchases ${skyType.element} :" + manager.describePurchase(purchase)
                    )
                    // State 1 is PURCHASED. The token becomes the receipt, and the acknowledged
                    // flag travels with each record.
                    if (purchase.purchaseState == 1) {
                        val productBean = PurchaseRecord()
                        productBean.receipt = purchase.purchaseToken
                        productBean.orderId = purchase.orderId
                        productBean.productId = manager.getFirstSku(purchase)
                        productBean.acknowledged = purchase.isAcknowledged
                        purchase.isAutoRenewing
                        res.add(productBean)
                    }
                }
            }
            // onQuerySuccess fires even when res is empty, including when no purchases came back
            // at all.
            callback?.onQuerySuccess(res)
        } else {
            AILog.tag("logSubGoogle")
                .i("queryPurchases error " + manager.describeResult(billingResult))
                // On a non-OK code, the billing code and debug message are passed on unchanged.
                callback?.onQueryFailed(billingResult.responseCode, billingResult.debugMessage)
        }
    }

}
