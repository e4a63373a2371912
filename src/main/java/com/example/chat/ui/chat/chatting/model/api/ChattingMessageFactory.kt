/*
 * Builds the robot's greeting message for a conversation. It stamps the message with the current
 * time, the localized hello text, and the track's pair id, session code and user id. The apply
 * block then overrides the constructor's requesting state with none, marks printing as starting
 * and clears the pending save flag, so its settings win over the constructor arguments.
 */
package com.example.chat.ui.chat.chatting.model.api

import app.chatmessage.ChattingMessage
import com.ai.lib.utils.AppState
import com.example.chat.StringIds
import com.example.chat.ui.chat.chatting.model.ChattingMsgCode
import com.example.chat.ui.chat.chatting.model.ChattingMsgFrom
import com.example.chat.ui.chat.chatting.model.ChattingMsgState
import com.example.chat.ui.chat.chatting.model.ChattingMsgType
import com.example.chat.ui.chat.chatting.model.ChattingPrintState

class ChattingMessageFactory {
    fun createHelloMessage(trackInfo: ChattingMessageApi.TrackInfo): ChattingMessage {
        return ChattingMessage(
            trackInfo.messagePairId,
            ChattingMsgFrom.TYPE_ROBOT.from,
            ChattingMsgType.TYPE_TEXT.type,
            System.currentTimeMillis(),
            trackInfo.sessionCode,
            AppState.application.getString(StringIds.chatting_message_response_hello),
            ChattingMsgState.STATE_REQUESTING.state,
            ChattingMsgCode.SUCCESS.code,
            "",
            trackInfo.userId,
            ""
        ).apply {
            // Without a message id, the temp id keeps whatever value the constructor gave it.
            trackInfo.messageId?.let { tempId = it.toLong() }
            msgState = ChattingMsgState.STATE_NONE.state
            printState = ChattingPrintState.PRINT_START
            errorCode = ChattingMsgCode.SUCCESS.code
            pendingSave = false
        }
    }
}
