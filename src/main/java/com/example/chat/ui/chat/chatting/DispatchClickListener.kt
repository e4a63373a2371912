/*
 * Handles a second set of clicks through one listener: onClick casts target to the class its type
 * expects and runs that action. The actions include rejecting music, dismissing the exit dialog,
 * resending, going back, opening search, closing screens, opening the policy link or about screen,
 * rating, or skipping the subscription page. A wrong target class throws ClassCastException, and a
 * type outside 0 to 9 does nothing. Numbering is independent of ActionClickListener's.
 */
package com.example.chat.ui.chat.chatting

import android.content.Intent
import android.net.Uri
import android.view.View
import com.ai.lib.model.Constants
import com.example.chat.ui.chat.chatting.views.ChattingTitleBar
import com.example.chat.ui.explore.ExploreFragment
import com.example.chat.ui.explore.ExploreSearchActivity
import com.example.chat.ui.history.HistoryDetailActivity
import com.example.chat.ui.setting.AboutActivity
import com.example.chat.ui.setting.RateUsDialogFragment
import com.example.chat.ui.setting.SettingFragment
import com.example.chat.ui.sub.ArtSubFragment
import com.example.loglib.AILog
import app.analytics.AnalyticsManager
import chat.holder.SendStatusHolder
import gate.AccessGate

class DispatchClickListener(
    private val target: Any,
    private val type: Int
): View.OnClickListener {
    override fun onClick(v: View?) {
        when(type) {
            0 -> {
                val activity = target as AiBotChattingActivity
                activity.changeMusic(null)
                activity.trackButtonClick("SsdMNotgood")
            }
            1 -> {
                val dialog =
                    target as AiBotChattingActivity.ExitDialogFragment
                // The rejection event is logged before the dialog is dismissed.
                AnalyticsManager.instance.logEventWithPairs("SsnPgExitClkNo")
                dialog.dismiss()
            }
            2 -> {
                val holder =
                    target as SendStatusHolder
                holder.item?.let {
                    // A holder with no item ignores the click; otherwise 102 goes to the clicker
                    // with the holder's position and item.
                    holder.clicker.onItemClick(102, holder.position, it)
                }
            }
            3 -> {
                val titlebar =
                    target as ChattingTitleBar
                // Hands off to the title bar's activity back handling, with no AccessGate check.
                titlebar.activity.onBackPressed()
            }
            4 -> {
                val exploreFragment =
                    target as ExploreFragment
                exploreFragment.apply {
                    if (!AccessGate.instance.isBlocked()) {
                        requireActivity().let {
                            val intent =
                                Intent(it, ExploreSearchActivity::class.java)
                            it.startActivity(intent)
                        }
                    }
                }
            }
            5 -> {
                val detailActivity =
                    target as HistoryDetailActivity
                detailActivity.apply {
                    if (!AccessGate.instance.isBlocked()) {
                        finish()
                    }
                }
            }
            6 -> {
                val aboutActivity =
                    target as AboutActivity
                aboutActivity.apply {
                    if (!AccessGate.instance.isBlocked()) {
                        val url = Constants.URL_Policy
                        // Any exception from starting the view intent, such as no app to open the
                        // link, is swallowed, and the help event below is still logged.
                        try {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.setData(Uri.parse(url))
                            startActivity(intent)
                        } catch (_: Exception) {
                        }
                        AnalyticsManager.instance.logEventWithPairs("SettingPgHelpPp")
                    }
                }
            }
            7 -> {
                val rateUsDialog =
                    target as RateUsDialogFragment
                rateUsDialog.apply {
                    // Sets a rating of 3, where ActionClickListener type 7 sets 4.
                    setRating(3)
                }
            }
            8 -> {
                val settingFragment =
                    target as SettingFragment
                settingFragment.apply {
                    if (!AccessGate.instance.isBlocked()) {
                        with(settingFragment.requireActivity()) {
                            startActivity(
                                Intent(this, AboutActivity::class.java)
                            )
                        }
                        AnalyticsManager.instance.logEventWithPairs("SettingPgHelpClk")
                    }
                }
            }
            9 -> {
                val subFragment =
                    target as ArtSubFragment
                subFragment.apply {
                    if (!AccessGate.instance.isBlocked()) {
                        // Both the log line and onSkipClick are skipped while AccessGate reports
                        // blocked.
                        AILog.tag(title).i("navClose click")
                        onSkipClick()
                    }
                }
            }
        }
    }
}
