/*
 * Receives the purchase-flow callbacks for one subscription product started from SubViewModel. It
 * logs each stage and sends it to analytics tagged with the view model's sourcePage. Failure,
 * cancel, page show and consume each post false to dismissLoading, while onBuyFinish only logs. On
 * consume, a confirmed result sends an Adjust event, records the order through
 * SubViewModel.saveUnDeliverProduct and then calls deliver; an unconfirmed one shows the error to
 * the user. Both confirmed steps read viewModel.developerPayload with a non-null assertion, so it
 * must be set before onConsume arrives.
 */
package com.example.chat.ui.sub.vm

import ai.spark.net.buy.define.BuySuccessResult
import ai.spark.net.buy.define.SparkProductBean
import android.text.TextUtils
import app.analytics.AnalyticsManager
import app.tracking.AdjustTracker
import callback.PurchaseCallback
import com.ai.lib.billing.SubHelper
import com.ai.lib.model.SubscriptionProductBean
import com.ai.lib.utils.AppState
import com.example.loglib.AILog
import com.google.gson.Gson
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.HashMap
import java.util.Locale

/**
 * product supplies the id in the failure, finish and confirmed events' fallback-free paths
 * (onBuyFailed, onBuyFinish), while page show, cancel and consume failure read
 * viewModel.selectedProduct instead, so the two can differ if the selection changes mid-purchase.
 */
class SubBuyListener(
    private val viewModel: SubViewModel,
    private val product: SubscriptionProductBean
) : PurchaseCallback {
    override fun onBuyFailed(errorCode: Int, errorMsg: String) {
        viewModel.dismissLoading.postValue(false)
        AILog.tag(viewModel.logTag).i("buy Failed errorCode:" + errorCode + "  errorMsg:" + errorMsg)
        AnalyticsManager.instance.logEventWithPairs(
            "SubsConnGoogleRspFail",
            Pair("from", viewModel.sourcePage),
            Pair("prod", product.productId),
            Pair("ErrCode", errorCode),
            Pair("ErrMsg", errorMsg)
        )
    }

    override fun onBuyPageShow() {
        viewModel.dismissLoading.postValue(false)
        AILog.tag(viewModel.logTag).i("buyPageShow()")
        AnalyticsManager.instance.logEventWithPairs(
            "SubsConnGoogle",
            Pair("from", viewModel.sourcePage),
            Pair("prod", viewModel.selectedProduct?.productId),
        )
    }

    override fun onBuyFinish(result: BuySuccessResult) {
        AILog.tag(viewModel.logTag).i("buyPayFinish")
        AnalyticsManager.instance.logEventWithPairs(
            "SubsConnGoogleRspSucc",
            Pair("from", viewModel.sourcePage),
            Pair("Gpa", result.orderId),
            Pair("prod", product.productId),
        )
    }

    override fun onBuyCancel() {
        viewModel.dismissLoading.postValue(false)
        AILog.tag(viewModel.logTag).i("buy cancel")
        AnalyticsManager.instance.logEventWithPairs(
            "SubsConnGoogleRspCancel",
            Pair("from", viewModel.sourcePage),
            Pair("prod", viewModel.selectedProduct?.productId)
        )
    }

    override fun onConsume(result: BuySuccessResult) {
        viewModel.dismissLoading.postValue(false)
        AILog.tag(viewModel.logTag).i("buy success:${Gson().toJson(result)}")
        // TextUtils.isEmpty treats null and "" alike, so a result without a product id falls back
        // to the selected product's id; this value feeds only the analytics event and sendAdjust.
        val productId: String? = if (TextUtils.isEmpty(result.productId)) {
            viewModel.selectedProduct?.productId
        } else {
            result.productId
        }
        if (result.isConfirm) {
            AnalyticsManager.instance.logEventWithPairs(
                "SubsConnGoogleCsmSucc",
                Pair("from", viewModel.sourcePage),
                Pair("first", "YES"),
                Pair("Gpa", result.orderId),
                Pair("prod", productId)
            )
            sendAdjust(productId)
            SubViewModel.saveUnDeliverProduct(viewModel, result.token, result.orderId, viewModel.developerPayload!!)
            // deliver receives result.productId, not the fallback productId computed above, so an
            // empty id from the result reaches deliver unchanged.
            viewModel.deliver(result.productId, result.token, result.orderId, viewModel.developerPayload!!)
        } else {
            AnalyticsManager.instance.logEventWithPairs(
                "SubsConnGoogleCsmFail",
                Pair("from", viewModel.sourcePage),
                Pair("prod", viewModel.selectedProduct?.productId),
                Pair("first", "YES"),
                Pair("ErrCode", result.errorCode),
                Pair("ErrMsg", result.errorMsg)
            )
            AILog.tag(viewModel.logTag).i("onConsumeResponse failed")
            viewModel.showErrorMsg("Acknowledge failed code:" + result.errorCode + " msg:" + result.errorMsg)
        }
    }

    /**
     * Sends exactly one Adjust event: a paid-subscription event with revenue and currency, or a
     * trial-start event without them; nothing is sent when SubHelper has no bean for productId.
     */
    private fun sendAdjust(productId: String?) {
        if (SubHelper.findProductBean(productId) == null) {
            return
        }
        val bean: SparkProductBean = SubHelper.findProductBean(productId) ?: return
        val x = productId ?: ""
        // A trial is reported when the bought product is a trial, or when the selected
        // product offers one and AppState.isTrialUsed() is false
        if ((AppState.isTrialUsed() || viewModel.selectedProduct?.freeTrial != 1) && !bean.isFreeTrial) {
            val price = bean.priceAmountMicros
            val d = price.toDouble() / 1000000
            val priceStr = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US)).format(d)
            val price0 = priceStr.toDouble()
            val currency: String = bean.priceCurrencyCode
            // Without a selected product the period defaults to 7.
            val expiration = viewModel.selectedProduct?.expiration ?: 7
            AILog.tag("logAdjust").i("adj_subscribe  8rjd5m  price:$price0 currency:$currency peroidType:$expiration productId:$x")
            val obj = HashMap<String, String>()
            // productId is only added when non-empty, while peroidType is always sent.
            if (!android.text.TextUtils.isEmpty(x)) {
                obj["productId"] = x
            }
            obj["peroidType"] = expiration.toString()
            AdjustTracker.trackEvent("8rjd5m", obj, currency, price0)
        } else {
            val expiration = viewModel.selectedProduct?.expiration ?: 7
            // Without a selected product the trial length is reported as 0.
            val freeTrialExpiration = viewModel.selectedProduct?.freeTrialExpiration ?: 0

            AILog.tag("logAdjust").i("adj_start_trial ua633e productId:$x, peroidType:$expiration, freeTrialType:$freeTrialExpiration")
            val obj = HashMap<String, String>()
            if (!android.text.TextUtils.isEmpty(x)) {
                obj["productId"] = x
            }
            obj["peroidType"] = expiration.toString()
            obj["freeTrialType"] = freeTrialExpiration.toString()
            // The trial event carries no revenue or currency, unlike the paid event above.
            AdjustTracker.trackEvent("ua633e", obj)
        }
    }

}
