/*
 * Handles callbacks when consuming an order recorded earlier in the pending PurchaseRecord, using
 * source as the payload for saving and delivery. Only onBuyFailed and onConsume act; page show,
 * finish and cancel do nothing. Loading is dismissed only when showLoading is true. A confirmed
 * consume logs success, records the order through SubViewModel.saveUnDeliverProduct and calls
 * deliver; otherwise the error is logged against the pending order and shown to the user.
 */
package com.example.chat.ui.sub.vm

import ai.spark.net.buy.define.BuySuccessResult
import android.text.TextUtils
import app.analytics.AnalyticsManager
import callback.PurchaseCallback
import com.example.loglib.AILog
import com.google.gson.Gson
import purchase.PurchaseRecord

/**
 * 消耗未完成订单
 */
class SubConsumeListener(
    val showLoading: Boolean,
    private val viewModel: SubViewModel,
    private val source: String,
    private val pending: PurchaseRecord
) : PurchaseCallback {
    override fun onBuyPageShow() {
    }

    override fun onBuyFailed(errorCode: Int, errorMsg: String) {
        if (showLoading) {
            viewModel.dismissLoading.postValue(false)
        }
        AILog.tag(viewModel.logTag).i("buy Failed errorCode:" + errorCode + "  errorMsg:" + errorMsg);
        // Every event from this listener sends first as NO, where SubBuyListener sends YES for the
        // same event names.
        AnalyticsManager.instance.logEventWithPairs(
            "SubsConnGoogleCsmFail",
            Pair("from", viewModel.sourcePage),
            Pair("ErrMsg", errorMsg),
            Pair("ErrCode", errorCode),
            Pair("Gpa", pending.orderId),
            Pair("first", "NO"),
            Pair("prod", pending.productId)
        )
    }

    override fun onBuyFinish(result: BuySuccessResult) {

    }

    override fun onBuyCancel() {
    }

    override fun onConsume(result: BuySuccessResult) {
        if (showLoading) {
            viewModel.dismissLoading.postValue(false)
        }
        AILog.tag(viewModel.logTag).i("consumeProduct success ${Gson().toJson(result)}")
        if (result.isConfirm) {
            // Same fallback as in SubBuyListener: an empty or null result id uses the selected
            // product's id, and only the success event uses it.
            val productId = if (TextUtils.isEmpty(result.productId)) {
                viewModel.selectedProduct?.productId
            } else {
                result.productId
            }
            AnalyticsManager.instance.logEventWithPairs(
                "SubsConnGoogleCsmSucc",
                Pair("from", viewModel.sourcePage),
                Pair("prod", productId),
                Pair("first", "NO"),
                Pair("Gpa", result.orderId)
            )
            SubViewModel.saveUnDeliverProduct(viewModel, result.getToken(), result.getOrderId(), source)
            viewModel.deliver(result.productId, result.token, result.orderId, source)
        } else {
            // The failure event reports the pending record's order id and product rather than
            // those of the result.
            AnalyticsManager.instance.logEventWithPairs(
                "SubsConnGoogleCsmFail",
                Pair("from", viewModel.sourcePage),
                Pair("ErrMsg", result.errorMsg),
                Pair("ErrCode", result.errorCode),
                Pair("Gpa", pending.orderId),
                Pair("first", "NO"),
                Pair("prod", pending.productId)
            )
            AILog.tag(viewModel.logTag).i("onConsumeResponse failed")
            viewModel.showErrorMsg("Acknowledge failed code:" + result.getErrorCode() + " msg:" + result.getErrorMsg())
        }
    }

}
