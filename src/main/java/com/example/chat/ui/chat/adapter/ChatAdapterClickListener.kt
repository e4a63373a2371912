package com.example.chat.ui.chat.adapter

import android.view.View
import com.ai.lib.model.Constants
import com.example.chat.R
import com.example.chat.ui.chat.chatting.AiBotChattingActivity
import com.example.chat.ui.chat.chatting.views.inputting.VoiceInputController
import com.example.chat.ui.history.HistoryFragment
import com.example.chat.ui.setting.AboutActivity
import com.example.chat.ui.setting.DismissClickListener
import com.example.chat.ui.setting.RateUsDialogFragment
import com.example.chat.ui.setting.SettingFragment
import com.example.chat.ui.sub.ArtSubActivity
import com.example.chat.ui.sub.ArtSubFragment
import com.example.loglib.AILog
import app.analytics.AnalyticsManager
import chat.holder.ChattingMsgHolder
import dialog.ConfirmDialog
import views.MultiClickListener
import views.gone
import views.visible
import gate.AccessGate

/**
 * type picks the branch and the class that target is cast to. A target that does not match its
 * type throws ClassCastException.
 */
class ChatAdapterClickListener(val target: Any, val type: Int): View.OnClickListener {
    override fun onClick(v: View) {
        when(type) {
            0 -> {
                target as ChatHomePromptsAdapter.TextPromptViewHolder
                // The click is ignored until bind has set a category.
                val category = target.category ?: return
                target.onClick(category, v)
            }
            1 -> {
                target as AiBotChattingActivity
                target.trackButtonClick("SsdMone")
                // Throws if the activity binding is null.
                target.binding!!.btnMusicOnceMore.gone()
                target.binding!!.clMusicStyle.visible()
            }
            2 -> {
                target as AiBotChattingActivity.MusicStyleDialogFragment
                target.c0(false, false, false)
            }
            3 -> {
                target as ChattingMsgHolder
                // The click is ignored when the holder has no item. 101 is the action code given
                // to onItemAction.
                val item = target.item ?: return
                target.clicker.onItemAction(
                    101,
                    target.position,
                    item
                )
                AnalyticsManager.instance.logEventWithPairs("ChatDetailPgResendClick")
            }
            4 -> {
                VoiceInputController.handleClick(target as VoiceInputController, v)
            }
            5 -> {
                target as HistoryFragment
                // Does nothing when the fragment is not attached to an activity.
                target.activity?.onBackPressedDispatcher?.onBackPressed()
            }
            6 -> {
                target as AboutActivity
                // When isUsePremium is true, no delete-account dialog is shown.
                if (AccessGate.instance.isUsePremium()) return
                val builder =
                    ConfirmDialog.ConfirmDialogBuilder(target)
                builder.message = target.resources.getString(R.string.delete_account_hint)
                builder.title = target.getString(R.string.delete_account)
                builder.positiveText = target.resources.getString(R.string.yes)
                // Yes is handled by MultiClickListener type 1 on this activity, and No only
                // dismisses.
                builder.positiveListener = MultiClickListener(target, 1)
                builder.negativeText = target.resources.getString(R.string.no)
                builder.negativeListener = DismissClickListener.INSTANCE
                builder.build().show()
                AnalyticsManager.instance.logEventWithPairs("SettingPgHelpDelAcc")
            }
            7 -> {
                target as RateUsDialogFragment
                target.setRating(5)
            }
            8 -> {
                target as SettingFragment
                // When isUsePremium is true, the subscription screen is not opened.
                if (AccessGate.instance.isUsePremium()) return
                ArtSubActivity.start(target.U(), Constants.SUB_FROM_SETTING)
            }
            else -> {
                // Every type not listed above lands here, so target must be an ArtSubFragment.
                target as ArtSubFragment
                target.updateWeeklySelection(true)
                target.updateYearlySelection( false)
                val product = target.selectedProduct
                // product may be null, and then its productId is logged as null.
                AnalyticsManager.instance.logEventWithPairs("SubsPgChsProd", "from" to target.viewModel.sourcePage, "prod" to product?.productId)
                AILog.tag(target.title).i("click year ${target.viewModel.sourcePage}  product:${target.selectedProduct?.productId}")
            }
        }
    }
}
