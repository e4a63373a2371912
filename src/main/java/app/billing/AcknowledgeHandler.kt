/*
 * Receives the billing client's acknowledge result for one purchase and either reports
 * confirmation through the purchase callback or retries through the manager. The retry counter
 * mConfirmRetryTimes lives on the manager and is shared with the consume step, so both success and
 * final failure reset it to zero. The result arrives wrapped in a Ref.ObjectRef, and its element
 * is filled in place before onConsume receives it.
 */
package app.billing

import ai.spark.net.buy.define.BuySuccessResult
import ai.spark.net.buy.define.BuyType
import callback.PurchaseCallback
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.example.loglib.AILog
import kotlin.jvm.internal.Ref

internal class AcknowledgeHandler(
    private val manager: GooglePlayBuyManager,
    private val successResult: Ref.ObjectRef<BuySuccessResult>,
    private val buyType: BuyType,
    private val callback: PurchaseCallback?,
    private val productId: String,
    private val token: String,
    private val orderId: String?
) : AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        AILog.tag("logSubGoogle").i("onAcknowledgePurchaseResponse: result = $billingResult mConfirmRetryTimes:"+manager.mConfirmRetryTimes+" ")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            manager.mConfirmRetryTimes = 0
            successResult.element.isConfirm = true
            successResult.element.buyType = buyType
            callback?.onConsume(successResult.element)
            // The manager's active callback is cleared only if it is still this handler's
            // callback, so a newer purchase's callback is kept.
            if (callback == manager.purchaseCallback) {
                manager.purchaseCallback = null
            }
        } else {
            // With the counter at 0, 1 or 2, reportPurchase runs again; at 3 the failure is
            // reported and the counter is reset.
            if (manager.mConfirmRetryTimes < 3) {
                manager.mConfirmRetryTimes++
                manager.reportPurchase(buyType, productId, token, orderId,callback)
            } else {
                manager.mConfirmRetryTimes = 0
                successResult.element.isConfirm = false
                successResult.element.errorMsg = billingResult.debugMessage
                successResult.element.errorCode = billingResult.responseCode
                callback?.onConsume(successResult.element)
                if (callback == manager.purchaseCallback) {
                    manager.purchaseCallback = null
                }
            }
        }
    }
}
