/*
 * Bundles one message transfer: its flag, track info, the user's message, the chatting message and
 * an optional chat item.
 */
package com.example.chat.ui.chat.chatting.model.api

import app.chatmessage.ChattingMessage
import chat.messages.ChatItem
import com.example.chat.ui.chat.chatting.model.ChattingMsgFlag

data class ChattingMessageTrans(
    val flag: ChattingMsgFlag,
    val trackInfo: ChattingMessageApi.TrackInfo,
    val fromUser: ChattingMessage,
    val chattingMessage: ChattingMessage,
    val extra: ChatItem?
)
