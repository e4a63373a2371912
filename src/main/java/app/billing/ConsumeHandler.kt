/*
 * Receives the billing client's consume result for one purchase and either reports confirmation
 * through the purchase callback or retries through the manager. The retry counter
 * mConfirmRetryTimes is shared on the manager with the acknowledge step, so success and final
 * failure both reset it. The result is wrapped in a Ref.ObjectRef and filled in place before
 * onConsume gets it.
 */
package app.billing

import ai.spark.net.buy.define.BuySuccessResult
import ai.spark.net.buy.define.BuyType
import callback.PurchaseCallback
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.example.loglib.AILog
import kotlin.jvm.internal.Ref

internal  class ConsumeHandler(
    private val manager: GooglePlayBuyManager,
    private val successResult: Ref.ObjectRef<BuySuccessResult>,
    private val callback: PurchaseCallback?,
    private val buyType: BuyType,
    private val productId: String,
    private val token: String,
    private val orderId: String?
) : ConsumeResponseListener {
    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        AILog.tag("logSubGoogle")
            .i("consumeAsyncResponse $billingResult mConfirmRetryTimes:" + manager.mConfirmRetryTimes)
            // On OK, isConfirm is set to true, and the callback is cleared only when it is still
            // the manager's active one.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                manager.mConfirmRetryTimes = 0
                successResult.element.isConfirm = true
                callback?.onConsume(successResult.element)
                if (callback == manager.purchaseCallback) {
                    manager.purchaseCallback = null
                }
            } else {
                // Example: three failed consumes in a row rerun reportPurchase three times; the
                // fourth failure sends isConfirm false with the billing code and debug message.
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
