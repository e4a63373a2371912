package com.example.chat.ui.chat.chatting

import androidx.lifecycle.Observer
import chat.messages.ChatItem
import com.example.chat.ui.chat.chatting.adapter.holder.BotMessageItem
import com.example.chat.ui.chat.chatting.model.api.ChattingMessageTrans

/**
 * TTS 朗讀觀察者：監聽訊息變更，
 * 機器人訊息交給列印輔助與朗讀輔助處理。
 */
class MessageTtsObserver(private val activity: AiBotChattingActivity) : Observer<ChattingMessageTrans> {
    /**
     * A null value throws. Only a BotMessageItem built from the message reaches the print and
     * speech helpers, and each helper is skipped while null.
     */
    override fun onChanged(value: ChattingMessageTrans?) {
        // 僅機器人訊息需要逐字顯示與朗讀
        ((ChatItem.createChatItem(value!!.chattingMessage) as? BotMessageItem))?.let {
            activity.printHelper?.handleMessage(value.chattingMessage)
            activity.ttsHelper?.speakMessage(value.chattingMessage)
        }
    }
}
