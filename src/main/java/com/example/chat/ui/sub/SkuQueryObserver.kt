/*
 * Handles the store price query. On success it shows the product panel and fills in prices; on
 * failure it logs an analytics event and shows the no-product panel. updateGooglePrice picks the
 * 7-day and 365-day products from the view model's list and stores them on the fragment as
 * weekProduct and yearProduct. It then looks up each product's store details through SubHelper. A
 * row shows its price only when both the product and its details exist, and the terms text is
 * built from whatever prices result.
 */
package com.example.chat.ui.sub

import app.analytics.AnalyticsManager
import android.view.View
import com.ai.lib.billing.SubHelper
import com.ai.lib.utils.AppState
import com.example.chat.StringIds
import com.example.loglib.AILog

internal class SkuQueryObserver(private val fragment: ArtSubFragment) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            AILog.tag(fragment.title).i("QuerySkuSuccess ${fragment.viewModel.sourcePage}")
            fragment.binding.clProduct.visibility = View.VISIBLE
            fragment.binding.clNoProduct.visibility = View.GONE
            // The panels are toggled even when detached, but the price update, which calls
            // getString, runs only while attached.
            if (fragment.isAdded) {
                updateGooglePrice()
            }
        } else {
            AILog.tag(fragment.title).i("QuerySkuFailed ${fragment.viewModel.sourcePage}")
            AnalyticsManager.instance
                .logEventWithPairs("SubsPgShowProdFail")
            fragment.binding.clProduct.visibility = View.GONE
            fragment.binding.clNoProduct.visibility = View.VISIBLE
        }
    }

    // Shows the weekly and yearly prices from the store; falls back to fixed prices when a product is missing.
    private fun updateGooglePrice() {
        AILog.tag(fragment.title).i("updateGooglePrice ${fragment.viewModel.sourcePage}")

        val weekProduct = fragment.viewModel.subscriptionProducts.value?.firstOrNull {
            // Matching is exact on both number and unit, so a product listed as 1 WEEK is not
            // picked; when several qualify, the first one wins.
            it.expiration == 7 && it.expirationUnit == "DAY"
        }
        fragment.weekProduct = weekProduct
        val weekDetails = SubHelper.findProductBean(weekProduct?.productId)
        val weekPrice = if (fragment.weekProduct != null && weekDetails != null) {
            AILog.tag(fragment.title).i("success show week price")
            fragment.binding.tvWeekPrice.visibility = View.VISIBLE
            fragment.binding.tvWeekPrice.text = weekDetails.formattedPrice
            fragment.binding.tvCancelTime.text = fragment.getString(StringIds.cancel_anytime_year)
            if (AppState.isFreeTrialHidden()) {
                fragment.binding.tvFreeTrialLogo.visibility = View.GONE
                fragment.binding.tvFreeTrial.visibility = View.GONE
            } else {
                fragment.binding.tvFreeTrialLogo.visibility = View.GONE
                fragment.binding.tvFreeTrialLogo.text = fragment.getString(
                    StringIds.days_free,
                    fragment.weekProduct?.freeTrialExpiration ?: 3
                )
                fragment.binding.tvFreeTrial.text = fragment.getString(
                    StringIds.free_trial,
                    fragment.weekProduct?.freeTrialExpiration ?: 3,
                    weekDetails.formattedPrice
                )
            }
            // A recommendTag of 1 preselects weekly, but the yearly block runs after this one, so
            // if both products carry the tag the yearly selection wins.
            if (fragment.weekProduct?.extJson?.recommendTag == 1) {
                fragment.updateYearlySelection(false)
                fragment.updateWeeklySelection(true)
            }
            weekDetails.formattedPrice
        } else {
            // With the row hidden, the fallback string reaches only the terms text.
            fragment.binding.llWeek.visibility = View.GONE
            AILog.tag(fragment.title).i("failed show week price")
            "US\$4.99"
        }

        val yearProduct = fragment.viewModel.subscriptionProducts.value?.firstOrNull {
            it.expiration == 365 && it.expirationUnit == "DAY"
        }
        fragment.yearProduct = yearProduct
        val yearDetails = SubHelper.findProductBean(yearProduct?.productId)
        val yearPrice = if (fragment.yearProduct != null && yearDetails != null) {
            AILog.tag(fragment.title).i("success show year price")
            fragment.binding.tvYearPrice.text = yearDetails.formattedPrice
            fragment.binding.tvYearPrice.visibility = View.VISIBLE
            if (fragment.yearProduct?.extJson?.recommendTag == 1) {
                fragment.updateYearlySelection(true)
                fragment.updateWeeklySelection(false)
            }
            yearDetails.formattedPrice
        } else {
            fragment.binding.llYear.visibility = View.GONE
            AILog.tag(fragment.title).i("failed show year price")
            "US\$39.99"
        }

        fragment.binding.tvSubTerms.text =
            fragment.getString(StringIds.sub_note, weekPrice, weekPrice, yearPrice)
    }
}
