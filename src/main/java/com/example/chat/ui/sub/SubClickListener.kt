/*
 * Handles the two buttons on the subscription screen, chosen by type. Type 0 buys the fragment's
 * selected product through the view model, and any other value restores earlier purchases. Both
 * paths return early while AccessGate reports blocked, then log the click with the source page
 * before calling the view model.
 */
package com.example.chat.ui.sub

import android.view.View
import app.analytics.AnalyticsManager
import com.example.loglib.AILog
import com.google.gson.Gson
import gate.AccessGate

class SubClickListener(private val fragment: ArtSubFragment, private val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // This returns before any logging, so a blocked click leaves neither a log line
                // nor an analytics event.
                if (AccessGate.instance.isBlocked()) return
                AILog.tag(fragment.title)
                    .i("click subs ${fragment.viewModel.sourcePage}  product:${fragment.selectedProduct?.let { Gson().toJson(it) }}")
                val product = fragment.selectedProduct
                // With no product selected, the click is only logged: nothing is bought and no
                // analytics event is sent.
                if (product != null) {
                    // 正常购买流程
                    AnalyticsManager.instance
                        .logEventWithPairs(
                            "SubsPgSubsBtnClk",
                            "from" to fragment.viewModel.sourcePage,
                            "prod" to product.productId
                            )
                    fragment.viewModel.purchaseProduct(product)
                }
            }

            else -> {
                if (AccessGate.instance.isBlocked()) return
                AILog.tag(fragment.title)
                    .i("click restore ${fragment.viewModel.sourcePage}  product:${fragment.selectedProduct?.let { Gson().toJson(it) }}")
                AnalyticsManager.instance
                    .logEventWithPairs(
                        "SubsPgRstrBtnClk",
                        "from" to fragment.viewModel.sourcePage
                    )
                fragment.viewModel.restorePurchases()
            }
        }
    }
}
