package app.billing

import ai.spark.net.buy.define.BuySuccessResult
import ai.spark.net.buy.define.BuyType
import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputContentInfo
import androidx.core.view.c_2
import androidx.core.view.z_2
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.example.loglib.AILog
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.common.Utils
import u7.l_2
import java.util.concurrent.CountDownLatch

/**
 * Combines multiple unrelated callback into a single class.
 * <p>
 * [target] holds the object that the invoked callback works on.
 *
 * 组合不相关的回调整合为一个类
 */
internal class MultiCallbackAdapter(

    private val target: Any

) :
    n0.d_2,
    h3.f_2.b_2,
    g7.g_2<Any?>,
    q6.a_2.a_3<Any?>,
    p4.b_2<Any?, Any?>,
    h6.e_2<Any?> {

    /**
     * When sdkInt is at least 25 and flag 1 is set, permission is requested first. If that fails,
     * false is returned and nothing is inserted.
     */
    override fun a(inputContentInfo: n0.e_2, flags: Int, extras: Bundle?): Boolean {
        val view = this.target as View
        val sdkInt = Build.VERSION.SDK_INT
        var opts = extras
        // flag 1 asks for read permission on the content uri
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                inputContentInfo.a.d()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val info: InputContentInfo = inputContentInfo.a.b() as InputContentInfo
            // Copy the extras so the caller's bundle is not changed by the added entry.
            opts = if (opts == null) Bundle() else Bundle(opts)
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }

        val clip = ClipData(inputContentInfo.a.a(), ClipData.Item(inputContentInfo.a.c()))
        // Both branches get the same clip and the same second argument. Only the builder chosen
        // differs, split at API 31.
        val builder: c_2.b_2 = if (sdkInt >= 31) {
            c_2.a_2(clip, 2)
        } else {
            c_2.c_3(clip, 2)
        }
        builder.c(inputContentInfo.a.e())
        builder.b(opts)

        // True only when z_2.l returns null.
        return z_2.l(view, builder.a()) == null
    }

    /**
     * target is cast without a check, so an adapter built around another type throws when this is
     * called.
     */
    override fun accept(value: Any?) {
        val function: l_2<Any?, Unit> = target as l_2<Any?, Unit>
        function.invoke(value)
    }

    /**
     * Every path that ends the purchase (error, cancel, nothing handled) notifies and then clears
     * purchaseCallback. A handled purchase keeps the callback so the acknowledge or consume step
     * can deliver onConfirm and clear it.
     */
    override fun b(billingResult: BillingResult, list: List<Purchase>?) {
        val manager = target as GooglePlayBuyManager
        AILog.tag("logSubGoogle").i("PurchasesUpdatedListener ")
        AILog.tag("logSubGoogle").i("onPurchasesUpdated $billingResult purchase:$list")
        val responseCode = billingResult.responseCode
        var handled = false
        if (responseCode == 0) {
            if (list == null || list.isEmpty()) {
                AILog.tag("logSubGoogle").i("onPurchasesUpdated failed")
                manager.purchaseCallback?.onError(-4, "The list of payment items returned is empty  ")
                manager.purchaseCallback = null
            } else {
                // Holds the last purchase's order id, so the error text names the last item seen.
                var orderId: String? = ""
                var errorMsg = ""
                for (purchase in list) {
                    AILog.tag("logSubGoogle")
                        .i("onPurchasesUpdated pay success " + manager.describePurchase(purchase))
                    orderId = purchase.orderId
                    if (purchase.purchaseState == 1) {
                        if (!purchase.isAcknowledged) {
                            val result = BuySuccessResult()
                            result.orderId = purchase.orderId ?: ""
                            result.token = purchase.purchaseToken
                            result.productId = manager.getFirstSku(purchase)
                            // Falls back to SUB when the manager has no buyType.
                            result.buyType = manager.buyType ?: BuyType.SUB
                            // onPurchaseSuccess fires before confirmation starts, so the caller
                            // hears of the payment even if confirmation later fails.
                            manager.purchaseCallback?.onPurchaseSuccess(result)
                            manager.reportPurchase(
                                manager.buyType ?: BuyType.SUB,
                                manager.getFirstSku(purchase),
                                purchase.purchaseToken,
                                purchase.orderId,
                                manager.purchaseCallback
                            )
                            // One handled purchase suppresses the error for the whole list.
                            // errorMsg keeps only the last failure reason.
                            handled = true
                        } else {
                            errorMsg =
                                "Payment success should be in an unconfirmed state, but it is now in a confirmed state order:$orderId "
                        }
                    } else {
                        errorMsg = "Payment was successful but no purchase status is displayed order:$orderId "
                    }
                }
                if (!handled) {
                    if (TextUtils.isEmpty(errorMsg)) {
                        errorMsg = "The payment was successful, but the items returned were not purchased order:$orderId "
                    }
                    AILog.tag("logSubGoogle").i(errorMsg)
                    manager.purchaseCallback?.onError(-4, errorMsg)
                    manager.purchaseCallback = null
                }
            }
        } else if (responseCode == 7) {
            // Code 7 is ITEM_ALREADY_OWNED. Unacknowledged purchased items are sent for
            // confirmation again, without onPurchaseSuccess.
            AILog.tag("logSubGoogle").i("onPurchasesUpdated user ITEM_ALREADY_OWNED")
            if (list == null || list.isEmpty()) {
                AILog.tag("logSubGoogle").i("onPurchasesUpdated failed")
                manager.purchaseCallback?.onError(-4, "The list of payment items returned is empty ")
                manager.purchaseCallback = null
            } else {
                for (purchase in list) {
                    AILog.tag("logSubGoogle")
                        .i("onPurchasesUpdated pay ITEM_ALREADY_OWNED " + manager.describePurchase(purchase))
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
                    manager.purchaseCallback?.onError(-4, "The payment was successful, but the items returned were not purchased")
                    manager.purchaseCallback = null
                }
            }
        } else if (responseCode == 1) {
            // Code 1 is USER_CANCELED.
            AILog.tag("logSubGoogle").i("onPurchasesUpdated user canceled" + billingResult.responseCode)
            manager.purchaseCallback?.onCancel()
            manager.purchaseCallback = null
        } else {
            // Any other code is passed to the callback as is.
            AILog.tag("logSubGoogle").i("onPurchasesUpdated failed $billingResult")
            manager.purchaseCallback?.onError(billingResult.responseCode, billingResult.debugMessage)
            manager.purchaseCallback = null
        }
    }

    /**
     * Returns target and ignores container.
     */
    override fun c(container: h6.c_2): Any? {
        return target
    }

    override fun d(provider: q6.b_2<Any?>) {
        CrashlyticsNativeComponentDeferredProxy.a(target as CrashlyticsNativeComponentDeferredProxy, provider)
    }

    override fun then(task: p4.g_2<Any?>): Any? {
        return Utils.c(target as CountDownLatch, task)
    }
}
