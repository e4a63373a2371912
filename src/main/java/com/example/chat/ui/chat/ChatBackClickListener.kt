/*
 * Routes one click to a screen action chosen by the integer kind given at construction, casting
 * target to the type that branch expects. Each branch works on state owned by that target, such as
 * bindings, view models or the audio manager, so kind and target must be paired correctly. Kinds 0
 * to 6 have their own branches, and any other value treats target as a rate-us dialog and
 * dismisses it.
 */
package com.example.chat.ui.chat

import app.analytics.AnalyticsManager
import android.util.Log
import android.view.View
import com.ai.lib.mediaplayer.AiAudioStatues
import com.example.chat.AIApplication
import com.example.chat.RateUsFrom
import com.example.chat.ui.chat.chatting.AiBotChattingActivity
import com.example.chat.ui.chat.chatting.views.inputting.ChattingInputEdit
import com.example.chat.ui.explore.ExploreSearchActivity
import com.example.chat.ui.history.HistoryFragment
import com.example.chat.ui.history.vm.HistoryViewModel
import com.example.chat.ui.music.MusicPlayActivity
import com.example.chat.ui.setting.RateUsDialogFragment
import gate.AccessGate
import chat.holder.ChattingMsgHolder
import views.gone
import views.visible

// Shared click handler; [kind] selects which screen's action runs on [target].
class ChatBackClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // A target that does not match its kind fails at the as-cast with ClassCastException,
        // before that branch has any other effect.
        when (kind) {
            0 -> {
                val fragment = target as ChatFragment
                // Opens the chatting screen from the host activity with "ChatPgIpt" and three
                // empty strings; requireActivity throws IllegalStateException if the fragment is
                // not attached.
                AiBotChattingActivity.launcher.start(
                    fragment.requireActivity(),
                    "ChatPgIpt",
                    "",
                    "",
                    "",
                )
            }
            1 -> {
                val activity = target as AiBotChattingActivity
                // binding!! throws NullPointerException when the activity's binding is null, so
                // the rows only toggle while the binding exists.
                activity.binding!!.clMusicRate.gone()
                activity.binding!!.clMusicLast.visible()
                activity.trackButtonClick("SsdMVeryNice")
            }
            2 -> {
                val holder = target as ChattingMsgHolder
                val item = holder.item
                // With no bound item the click does nothing, and no event is logged.
                if (item != null) {
                    // 104 asks the clicker to stop the answer being generated
                    holder.clicker.onItemClick(
                        104,
                        holder.position,
                        item,
                    )
                    // Logged only after the clicker call has returned without throwing.
                    AnalyticsManager.instance.logEvent("ChatDetailPgStopAnswer")
                }
            }
            3 -> {
                val inputEdit = target as ChattingInputEdit
                // Invalid input makes the click a no-op: nothing is sent, logged or prompted.
                if (inputEdit.isInputValid) {
                    AnalyticsManager.instance.logEvent("InputSendBtnClk")
                    // If inputCallback is null the text goes nowhere, but the event is still
                    // logged and the rate-us prompt is still considered.
                    inputEdit.inputCallback?.onSendText(inputEdit.inputText)
                    AIApplication.RateUsHelper.maybeShowRateUs(RateUsFrom.SEND_MSG)
                }
            }
            4 -> {
                val activity = target as ExploreSearchActivity
                activity.finish()
            }
            5 -> {
                val historyFragment = target as HistoryFragment
                // While purchase-limited, the click is ignored entirely, including analytics.
                if (!AccessGate.isPurchaseLimited()) {
                    AnalyticsManager.instance.logEvent("HistoryPgSelAllClk")
                    // Select-all acts only while isManaging is true. Otherwise the click only logs
                    // the event.
                    if ((historyFragment.viewModel as HistoryViewModel).isManaging.value == true) {
                        // If the box is checked, every item's extraFlag is cleared and false is
                        // posted; otherwise all are set and true is posted. postValue delivers
                        // later, so anySelected observers see the change after this handler returns.
                        if (historyFragment.binding!!.ckAllSelect.isChecked) {
                            historyFragment.binding!!.ckAllSelect.isChecked = false
                            for (historyItem in historyFragment.historyItems) {
                                historyItem.extraFlag = false
                            }
                            (historyFragment.viewModel as HistoryViewModel).anySelected.postValue(false)
                        } else {
                            historyFragment.binding!!.ckAllSelect.isChecked = true
                            for (historyItem in historyFragment.historyItems) {
                                historyItem.extraFlag = true
                            }
                            (historyFragment.viewModel as HistoryViewModel).anySelected.postValue(true)
                        }
                        // A full refresh is used because every row's extraFlag may have changed at
                        // once.
                        historyFragment.adapter?.notifyDataSetChanged()
                    }
                }
            }
            6 -> {
                val musicActivity = target as MusicPlayActivity
                // The button's selected state stands for "playing": a click inverts it, the new
                // value picks start or pause, and it is written back to the view after the
                // attempt.
                val isSelected = !view.isSelected
                if (isSelected) {
                    Log.d(
                        musicActivity.logTag,
                        "播放音乐,当前实际进度 ${musicActivity.audioManager.currentPosition}",
                    )
                    // Restart from the beginning when playback already reached the end
                    if (musicActivity.audioManager.currentPosition == musicActivity.audioManager.duration) {
                        val mediaPlayer = musicActivity.audioManager.mediaPlayer
                        if (mediaPlayer != null) mediaPlayer.seekTo(0)
                    }
                    // Without a source URL nothing is started, yet the button is still marked
                    // selected below.
                    if (musicActivity.sourceUrl != null) {
                        val audioManager = musicActivity.audioManager
                        try {
                            val mediaPlayer = audioManager.mediaPlayer
                            if (mediaPlayer != null) mediaPlayer.start()
                            // Status is set only if start() did not throw, and it is also set when
                            // mediaPlayer is null and nothing was started.
                            audioManager.status = AiAudioStatues.Started
                        } catch (e: Exception) {
                            // On failure the status assignment was skipped, so the callback
                            // receives the status from before the click.
                            val callback = audioManager.callback
                            if (callback == null) {
                                e.printStackTrace()
                            } else {
                                callback.onStatusError(audioManager.status, e)
                            }
                        }
                    }
                } else {
                    Log.d(musicActivity.logTag, "停止播放")
                    if (musicActivity.sourceUrl != null) {
                        val audioManager2 = musicActivity.audioManager
                        try {
                            val mediaPlayer = audioManager2.mediaPlayer
                            if (mediaPlayer != null) {
                                mediaPlayer.pause()
                            }
                            // As in the start path, Paused is recorded even when there is no
                            // player, and it is skipped if pause() throws.
                            audioManager2.status = AiAudioStatues.Paused
                        } catch (e: Exception) {
                            val callback = audioManager2.callback
                            if (callback == null) {
                                e.printStackTrace()
                            } else {
                                callback.onStatusError(audioManager2.status, e)
                            }
                        }
                    }
                }
                // Applied whether or not start or pause succeeded, so after an error the button
                // can show a state the player is not in.
                view.isSelected = isSelected
                Log.d(musicActivity.logTag, "改变播放按钮状态")
            }
            else -> {
                // Any kind outside 0 to 6 lands here, so target must be a RateUsDialogFragment for
                // those values.
                val dialog = target as RateUsDialogFragment
                dialog.dismiss()
            }
        }
    }
}
