/*
 * Handles the result of loading the subscription product list. On success, it lowercases each
 * product id and passes the ids to queryProductList. On failure, it logs an analytics event and
 * swaps the product panel for the no-product panel.
 */
package com.example.chat.ui.sub

import app.analytics.AnalyticsManager
import android.view.View
import com.example.loglib.AILog
import java.util.Locale

internal class ProductsLoadedObserver(private val fragment: ArtSubFragment) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            AILog.tag(fragment.title)
                .i("mGetProductSuccess ${fragment.viewModel.sourcePage}")
            if (fragment.isAdded) {
                // 获取到商品信息
                fragment.viewModel.subscriptionProducts.value?.map {
                    it.productId.lowercase(Locale.getDefault())
                }?.let { fragment.viewModel.queryProductList(it) }
            }
        } else {
            AILog.tag(fragment.title)
                .i("mGetProductFailed ${fragment.viewModel.sourcePage}")
            AnalyticsManager.instance
                .logEventWithPairs("SubsPgShowProdFail")
            fragment.binding.clProduct.visibility = View.GONE
            fragment.binding.clNoProduct.visibility = View.VISIBLE
        }
    }
}
