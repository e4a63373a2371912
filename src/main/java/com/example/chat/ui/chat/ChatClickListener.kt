/*
 * Handles clicks for several screens with one View.OnClickListener: clickType picks a branch, and
 * that branch casts the stored target to the one type it expects. If the type doesn't match, the
 * cast throws a ClassCastException when the view is clicked. The branches open the chat screen,
 * change music, forward a prompt item click, share from history, open the terms or policy page,
 * set a rating, or show the rate dialog.
 */
package com.example.chat.ui.chat

import android.content.Intent
import android.net.Uri
import android.view.View
import com.ai.lib.model.Constants
import com.example.chat.ui.chat.chatting.AiBotChattingActivity
import com.example.chat.ui.explore.adapter.PromptsRecycleViewAdapter
import com.example.chat.ui.history.HistoryDetailActivity
import com.example.chat.ui.setting.AboutActivity
import com.example.chat.ui.setting.RateUsDialogFragment
import com.example.chat.ui.setting.SettingFragment
import com.example.chat.ui.sub.ArtSubFragment
import gate.AccessGate
import app.analytics.AnalyticsManager

class ChatClickListener(private val target: Any, private val clickType: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (clickType) {
            // ChatFragment registers this branch on both of its input bars and their message
            // fields.
            0 -> {
                val activity = target as ChatFragment
                //跳转
                AiBotChattingActivity.launcher.start(
                    activity.requireActivity(),
                    "ChatPgIpt",
                    "",
                    "",
                    ""
                )
            }
            // Inside run the receiver is already the cast target, so activity is just an alias;
            // null goes to changeMusic before the button click is tracked.
            1 -> ((target as AiBotChattingActivity)).run {
                val activity = target
                activity.changeMusic(null)
                activity.trackButtonClick("SsdMone")
            }
            2 -> {
                // The click is forwarded only when the holder has a category; without one the
                // click does nothing.
                val holder = target as PromptsRecycleViewAdapter.PromptViewHolder
                //实现item点击时的事件处理
                holder.category?.let { promptChoose ->
                    holder.onClick.invoke(promptChoose, v)
                }
            }
            3 -> ((target as HistoryDetailActivity)).run {
                val activity = target
                HistoryDetailActivity.onShareClick(activity, v)
            }
            4 -> ((target as AboutActivity)).run {
                val activity = target
                // Branches 4, 6 and 7 act only when AccessGate.allowCommercialFeatures() returns
                // false; otherwise the click is ignored.
                if (!AccessGate.allowCommercialFeatures()) {
                    val policyUrl = Constants.URL_Terms
                    // Any exception from building or starting the VIEW intent, such as no app to
                    // open the URL, is swallowed, and the analytics event below still fires
                    // because it is outside the try.
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(policyUrl)
                        activity.startActivity(intent)
                    } catch (ignored: Exception) {
                    }
                    AnalyticsManager.logEventWithPairs("SettingPgHelpTou")
                }
            }
            5 -> (target as RateUsDialogFragment).run {
                setRating(2)
            }
            6 -> ((target as SettingFragment)).run {
                val fragment = target
                if (!AccessGate.allowCommercialFeatures()) {
                    RateUsDialogFragment().show(fragment.parentFragmentManager, "")
                }
            }
            7 -> {
                val fragment = target as ArtSubFragment
                if (!AccessGate.allowCommercialFeatures()) {
                    val policyUrl = Constants.URL_Policy
                    // requireActivity is outside the try, so a detached fragment throws here;
                    // unlike branch 4, no analytics event is logged.
                    val context = fragment.requireActivity()
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(policyUrl)
                        context.startActivity(intent)
                    } catch (ignored: Exception) {
                    }
                }
            }
        }
    }
}
