/*
 * Turns the billing client's purchase updates into calls on the manager's purchaseCallback. Each
 * purchased but unacknowledged item is sent to reportPurchase for confirmation. The branch is
 * chosen by billingResult.responseCode: OK, item already owned, user cancel, or any other error.
 * State shared with the manager is purchaseCallback, which each terminal branch clears, and
 * buyType, which falls back to SUB when it is unset.
 */
package app.billing

import ai.spark.net.buy.define.BuySuccessResult
import ai.spark.net.buy.define.BuyType
import android.text.TextUtils
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.example.loglib.AILog

/**
 * The billing client's purchases-updated listener.
 * <p>
 * [target] holds the GooglePlayBuyManager the purchase results go to.
 */
internal class MultiCallbackAdapter(

    private val target: Any

) : PurchasesUpdatedListener {

    /**
     * Every path that ends the purchase (error, cancel, nothing handled) notifies and then clears
     * purchaseCallback. A handled purchase keeps the callback so the acknowledge or consume step
     * can deliver onConsume and clear it.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        // The cast throws ClassCastException if target is not a GooglePlayBuyManager.
        val manager = target as GooglePlayBuyManager
        AILog.tag("logSubGoogle").i("PurchasesUpdatedListener ")
        AILog.tag("logSubGoogle").i("onPurchasesUpdated $billingResult purchase:$list")
        val responseCode = billingResult.responseCode
        // handled records whether at least one purchase was sent for confirmation, and it decides
        // whether the failure path after the loop runs.
        var handled = false
        if (responseCode == 0) {
            if (list == null || list.isEmpty()) {
                AILog.tag("logSubGoogle").i("onPurchasesUpdated failed")
                manager.purchaseCallback?.onBuyFailed(-4, "The list of payment items returned is empty  ")
                manager.purchaseCallback = null
            } else {
                // orderId and errorMsg keep the values from the last purchase in the list, so the
                // failure message names the last order seen.
                var orderId: String? = ""
                var errorMsg = ""
                for (purchase in list) {
                    AILog.tag("logSubGoogle")
                        .i("onPurchasesUpdated pay success " + manager.describePurchase(purchase))
                    orderId = purchase.orderId
                    // State 1 is PURCHASED in the billing library's Purchase.PurchaseState, so
                    // pending purchases fall to the else branch.
                    if (purchase.purchaseState == 1) {
                        if (!purchase.isAcknowledged) {
                            val result = BuySuccessResult()
                            result.orderId = purchase.orderId ?: ""
                            result.token = purchase.purchaseToken
                            result.productId = manager.getFirstSku(purchase)
                            result.buyType = manager.buyType ?: BuyType.SUB
                            // onBuyFinish fires before confirmation starts, so the caller
                            // hears of the payment even if confirmation later fails.
                            manager.purchaseCallback?.onBuyFinish(result)
                            // Each unacknowledged purchased item is reported, so a list with two
                            // such items starts two confirmations that share one callback and one
                            // retry counter.
                            manager.reportPurchase(
                                manager.buyType ?: BuyType.SUB,
                                manager.getFirstSku(purchase),
                                purchase.purchaseToken,
                                purchase.orderId,
                                manager.purchaseCallback
                            )
                            handled = true
                        } else {
                            errorMsg =
                                "Payment success should be in an unconfirmed state, but it is now in a confirmed state order:$orderId "
                        }
                    } else {
                        errorMsg = "Payment was successful but no purchase status is displayed order:$orderId "
                    }
                }
                // Example: a list holding only one purchase that is already acknowledged sets the
                // confirmed-state message and leaves handled false, so onBuyFailed gets -4 with
                // that text.
                if (!handled) {
                    if (TextUtils.isEmpty(errorMsg)) {
                        errorMsg = "The payment was successful, but the items returned were not purchased order:$orderId "
                    }
                    AILog.tag("logSubGoogle").i(errorMsg)
                    manager.purchaseCallback?.onBuyFailed(-4, errorMsg)
                    manager.purchaseCallback = null
                }
            }
        } else if (responseCode == 7) {
            // Code 7 is ITEM_ALREADY_OWNED. Unacknowledged purchased items are sent for
            // confirmation again, without onBuyFinish.
            AILog.tag("logSubGoogle").i("onPurchasesUpdated user ITEM_ALREADY_OWNED")
            if (list == null || list.isEmpty()) {
                AILog.tag("logSubGoogle").i("onPurchasesUpdated failed")
                manager.purchaseCallback?.onBuyFailed(-4, "The list of payment items returned is empty ")
                manager.purchaseCallback = null
            } else {
                for (purchase in list) {
                    AILog.tag("logSubGoogle")
                        .i("onPurchasesUpdated pay ITEM_ALREADY_OWNED " + manager.describePurchase(purchase))
                    // In this branch an acknowledged or non-purchased item is skipped without
                    // recording an error message.
                    if (purchase.purchaseState == 1 && !purchase.isAcknowledged) {
                        manager.reportPurchase(
                            manager.buyType ?: BuyType.SUB,
                            manager.getFirstSku(purchase),
                            purchase.purchaseToken,
                            purchase.orderId,
                            manager.purchaseCallback
                        )
                        handled = true
                    }
                }
                if (!handled) {
                    AILog.tag("logSubGoogle").i("The payment was successful, but the items returned were not purchased")
                    manager.purchaseCallback?.onBuyFailed(-4, "The payment was successful, but the items returned were not purchased")
                    manager.purchaseCallback = null
                }
            }
        } else if (responseCode == 1) {
            // Code 1 is USER_CANCELED, which is reported through onBuyCancel rather than
            // onBuyFailed.
            AILog.tag("logSubGoogle").i("onPurchasesUpdated user canceled" + billingResult.responseCode)
            manager.purchaseCallback?.onBuyCancel()
            manager.purchaseCallback = null
        } else {
            // Every other code goes to onBuyFailed with the billing code and debug message
            // unchanged.
            AILog.tag("logSubGoogle").i("onPurchasesUpdated failed $billingResult")
            manager.purchaseCallback?.onBuyFailed(billingResult.responseCode, billingResult.debugMessage)
            manager.purchaseCallback = null
        }
    }

}
