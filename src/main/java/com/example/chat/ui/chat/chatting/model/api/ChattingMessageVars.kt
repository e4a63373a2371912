/*
 * Pairs a chatting message with a flag telling whether it is new.
 */
package com.example.chat.ui.chat.chatting.model.api

import app.chatmessage.ChattingMessage

data class ChattingMessageVars(val new: Boolean, val chattingMessage: ChattingMessage)
