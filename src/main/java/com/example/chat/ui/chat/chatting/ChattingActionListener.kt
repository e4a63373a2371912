/*
 * Routes user actions from chat message items to the chat screen and its view model. Menu actions
 * resend a message along with the adapter's current item list, copy text to the clipboard and show
 * a toast, or stop the running stream. A separate copy hook handles one action code, and music
 * items open a player screen with their file URL.
 */
package com.example.chat.ui.chat.chatting

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.util.Log
import com.ai.lib.utils.ToastUtils
import com.example.chat.R
import com.example.chat.ui.chat.chatting.adapter.holder.MusicMessageItem
import com.example.chat.ui.chat.chatting.views.ChattingRecycler
import com.example.chat.ui.music.MusicPlayActivity
import app.chatmessage.ChattingMessage

class ChattingActionListener(
    private val hostActivity: AiBotChattingActivity,
    private val contextActivity: AiBotChattingActivity,
    private val viewModel: AiBotChattingViewModel
) : ChattingRecycler.ChattingItemListener {

    /**
     * Codes 101 and 102 both resend; any code not listed does nothing.
     */
    override fun handleMessageMenuAction(itemViewType: Int, message: ChattingMessage) {
        when (itemViewType) {
            101 -> {
                // The item list is null when the recycler or its adapter is absent, and it is
                // passed on as it is.
                viewModel.resendMessageData(message, hostActivity.chattingRecycler?.adapter?.items)
            }

            102 -> {
                viewModel.resendMessageData(message, hostActivity.chattingRecycler?.adapter?.items)
            }

            103 -> {
                // When the message has a print state, its printText is copied instead of its raw
                // message.
                val text = if (message.hasPrintState()) {
                    message.printText
                } else {
                    message.message
                }

                val clipboardManager = contextActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager.setText(text)
                ToastUtils.showChatBotToast(R.string.chatting_message_menu_copy_success)
            }

            104 -> {
                Log.d("ITEM_VIEW_MESSAGE_STOP", "onClickBotMessage: 停止按钮被点击")
                hostActivity.releaseResources()
                hostActivity.stopStream()
            }
        }
    }

    override fun copyMessageText(action: Int, message: ChattingMessage) {
        // Only action 203 copies, and it always copies message.message, even when a print state
        // exists, unlike menu code 103.
        if (action == 203) {
            val clipboardManager = contextActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setText(message.message)
            ToastUtils.showChatBotToast(R.string.chatting_message_menu_copy_success)
        }
    }

    override fun openMusicPlayer(type: Int, item: MusicMessageItem?) {
        val intent = Intent(contextActivity, MusicPlayActivity::class.java)
        // A null item throws here, before any activity starts.
        intent.putExtra("sourceUrl", item!!.fileUrl)
        hostActivity.startActivity(intent)
    }
}
