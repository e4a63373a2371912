/*
 * Routes clicks from several screens through one listener. The constructor pairs a target with an
 * integer type, and onClick casts the target to the class that type expects and runs that screen's
 * action: switching music, resending a message, toggling the speaker, opening or closing screens,
 * or picking a rating or plan. A target of the wrong class throws ClassCastException on click, and
 * a type outside 0 to 9 does nothing. Several branches skip their action while AccessGate reports
 * blocked.
 */
package com.example.chat.ui.chat.chatting

import android.content.Context
import android.content.Intent
import android.view.View
import com.ai.lib.model.Constants
import com.ai.lib.utils.AppState
import com.example.chat.DrawableRes
import com.example.chat.ui.chat.chatting.views.ChattingTitleBar
import com.example.chat.ui.explore.ExploreFragment
import com.example.chat.ui.history.HistoryDetailActivity
import com.example.chat.ui.setting.AboutActivity
import com.example.chat.ui.setting.FeedbackActivity
import com.example.chat.ui.setting.RateUsDialogFragment
import com.example.chat.ui.setting.SettingFragment
import com.example.chat.ui.sub.ArtSubActivity
import com.example.chat.ui.sub.ArtSubFragment
import com.example.chat.ui.sub.vm.SubViewModel
import com.example.loglib.AILog
import app.analytics.AnalyticsManager
import chat.holder.ChattingMsgHolder
import gate.AccessGate

/**
 * type picks the branch in onClick and must agree with target's class; DispatchClickListener uses
 * the same numbers for different actions.
 */
class ActionClickListener(
    private val target: Any,
    private val type: Int
): View.OnClickListener {
    override fun onClick(v: View?) {
        when(type) {
            0 -> {
                val activity = target as AiBotChattingActivity
                activity.changeMusic(null)
                activity.trackButtonClick("SsdMone")
            }
            1 -> {
                val holder = target as ChattingMsgHolder
                // A holder with no bound item ignores the click and logs no event; otherwise 101
                // goes to the holder's clicker with its position and item.
                holder.item?.let {
                    holder.clicker.onItemClick(101, holder.position, it)
                    AnalyticsManager.instance.logEventWithPairs("ChatDetailPgResendClick")
                }
            }
            2 -> {
                val titlebar = target as ChattingTitleBar
                if (!AccessGate.instance.isBlocked()) {
                    // The new value is the negation of the stored flag, which defaults to false,
                    // so a missing key becomes true and stored true becomes false.
                    val isMute = !AppState.application.getSharedPreferences(
                        "ai_art_sp", Context.MODE_PRIVATE
                    ).getBoolean("chatting_setting_speaker_state", false)

                    AppState.application.getSharedPreferences(
                        "ai_art_sp", Context.MODE_PRIVATE
                    ).edit().putBoolean("chatting_setting_speaker_state", isMute).apply()
                    // A new value of true shows the speaker-on icon and logs the non-mute event;
                    // false shows the off icon and logs the mute event.
                    titlebar.titleBarBinding.ivSpeaker.setImageResource(
                        if (isMute) DrawableRes.iv_chatting_speaker_on else DrawableRes.iv_chatting_speaker_off
                    )

                    AnalyticsManager.instance.logEventWithPairs(
                        if (isMute)
                            "SsnPgNonMuteClk"
                        else
                            "SsnPgMuteClk"
                    )
                    // The listener, if set, receives the value just saved, after the preference
                    // and icon are already updated.
                    titlebar.listener?.onEnabledChanged(isMute)
                }
            }
            3 -> {
                val exploreFragment =
                    target as ExploreFragment
                exploreFragment.apply {
                    if (!AccessGate.instance.isBlocked()) {
                        // Opens the subscription screen tagged with the explore-page source
                        // constant.
                        ArtSubActivity.start(this@apply.requireActivity(), Constants.SUB_FROM_EXPLORE_PAGE)
                    }
                }
            }
            4 -> {
                val detailActivity =
                    target as HistoryDetailActivity
                detailActivity.apply {
                    // The clicked view is required: a null v throws before the delete handler
                    // runs, and this branch has no AccessGate check.
                    HistoryDetailActivity.onDeleteClick(detailActivity, v!!)
                }
            }
            5 -> {
                val aboutActivity =
                    target as AboutActivity
                aboutActivity.apply {
                    if (!AccessGate.instance.isBlocked()) {
                        finish()
                    }
                }
            }
            6 -> {
                val feedbackActivity =
                    target as FeedbackActivity
                feedbackActivity.apply {
                    // Closes the screen without the AccessGate check that the about screen's
                    // branch uses.
                    finish()
                }
            }
            7 -> {
                val rateUsDialog =
                    target as RateUsDialogFragment
                rateUsDialog.apply {
                    // Sets a rating of 4, where DispatchClickListener type 7 sets 3.
                    setRating(4)
                }
            }
            8 -> {
                val settingFragment =
                    target as SettingFragment
                settingFragment.apply {
                    if (!AccessGate.instance.isBlocked()) {
                        requireActivity().apply {
                            startActivity(
                                Intent(this, FeedbackActivity::class.java)
                            )
                            AnalyticsManager.instance.logEventWithPairs("SettingPgFedbClk")
                        }
                    }
                }
            }
            9 -> {
                val subFragment =
                    target as ArtSubFragment
                subFragment.apply {
                    // Weekly is cleared before yearly is set; the event then records the source
                    // page and the product id, which is null when no product is selected.
                    updateWeeklySelection(false)
                    updateYearlySelection(true)
                    AnalyticsManager.instance.logEventWithPairs("SubsPgChsProd", "from" to (viewModel as SubViewModel).sourcePage, "prod" to selectedProduct?.productId)
                    AILog.tag(title).i("click week ${(viewModel as SubViewModel).sourcePage}  product:${selectedProduct?.productId}")
                }
            }
        }
    }
}
