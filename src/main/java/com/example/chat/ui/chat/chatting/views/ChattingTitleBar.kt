/*
 * Connects the chat title bar to the view model and to taps: the share icon's enabled state
 * follows the message list and the sending flag, back opens the activity's exit dialog, and the
 * speaker icon flips a stored boolean and reports it through TitleBarListener. The listener is a
 * public property, so SpeakerRateListener can forward rate changes through the same object.
 */
package com.example.chat.ui.chat.chatting.views

import android.content.Context
import app.analytics.AnalyticsManager
import app.support.ChattingBinding
import com.ai.lib.utils.AppState
import com.example.chat.R
import com.example.chat.ui.chat.chatting.AiBotChattingActivity
import com.example.chat.ui.chat.chatting.AiBotChattingViewModel

/**
 * Wires the title bar icons: exit dialog, share, and the speaker toggle kept in the
 * "ai_art_sp" preferences.
 */
class ChattingTitleBar(
    val activity: AiBotChattingActivity,
    private val bindingRoot: ChattingBinding,
    viewModel: AiBotChattingViewModel,
    val listener: TitleBarListener?
) {
    interface TitleBarListener {
        fun onEnabledChanged(enabled: Boolean)
        fun onSpeakerRateChanged(speakRate: Float)
        fun onPrinterRateChanged(printRate: Float)
        fun onShareClick() {}
    }

    val titleBarBinding get() = bindingRoot.titleBar

    init {
        viewModel.messageList.observe(activity) {
            updateShare(it.isNotEmpty())
        }

        // Both observers call updateShare, so whichever LiveData changed last decides: a non-empty
        // list enables share, so does isSending being true, and isSending false or null disables
        // it.
        viewModel.isSending.observe(activity) {
            updateShare(it == true)
        }

        titleBarBinding.ivBack.setOnClickListener {
            activity.showExitDialog()
        }

        // The initial icon comes from the stored flag, which reads false if never saved, and the
        // click event is also logged once at setup with that state.
        val speakerEnable = AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
            .getBoolean("chatting_setting_speaker_state", false)
        titleBarBinding.ivSpeaker.setImageResource(if (speakerEnable) R.drawable.iv_chatting_speaker_on else R.drawable.iv_chatting_speaker_off)
        AnalyticsManager.instance.logEventWithPairs(
            "ChatDetailPgMuteBtnClick",
            Pair("isReadingOpen", if (speakerEnable) "1" else "0")
        )
        titleBarBinding.ivSpeaker.setOnClickListener {
            val sp = AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
            // The flag is read again on every tap rather than cached, and apply() writes the
            // flipped value asynchronously.
            val enable = !sp.getBoolean("chatting_setting_speaker_state", false)
            titleBarBinding.ivSpeaker.setImageResource(if (enable) R.drawable.iv_chatting_speaker_on else R.drawable.iv_chatting_speaker_off)
            sp.edit().putBoolean("chatting_setting_speaker_state", enable).apply()
            AnalyticsManager.instance.logEventWithPairs("ChatDetailPgMuteBtnClick", Pair("isReadingOpen", if (enable) "1" else "0"))
            listener?.onEnabledChanged(enable)
        }

        // Returning true consumes long presses, so they do nothing.
        titleBarBinding.ivSpeaker.setOnLongClickListener {
            true
        }

        titleBarBinding.ivShare.setOnClickListener {
            listener?.onShareClick()
        }
    }

    private fun updateShare(state: Boolean) {
        // A disabled view also ignores taps, so the share click listener does not fire.
        titleBarBinding.ivShare.isEnabled = state
        titleBarBinding.ivShare.setImageResource(
            if (state) {
                R.drawable.iv_chatting_share_enable
            } else {
                R.drawable.iv_chatting_share_disable
            }
        )
    }
}
