package app.chatmessage

import com.example.chat.ui.chat.chatting.model.ChattingMsgCode
import com.example.chat.ui.chat.chatting.model.ChattingMsgState
import com.example.chat.ui.chat.chatting.model.ChattingPrintState

/**
 * 聊天消息
 *
 * @param pairId 聊天消息配对id
 * @param msgFrom 消息来源
 * @param msgType 消息类型
 * @param msgTime 消息时间
 * @param msgSessionCode 消息会话编码
 * @param message 消息内容
 * @param msgState 消息状态
 * @param errorCode 错误码
 */
data class ChattingMessage(
    val pairId: Long,
    val msgFrom: Int,
    val msgType: Int,
    val msgTime: Long,
    val msgSessionCode: String,
    var message: String,
    var msgState: Int,
    var errorCode: Int,
    val avatar: String,
    val userId: String,
    val nickName: String,
    var hidden: Boolean = false
) {
    var tempId: Long? = null

    var pendingSave = false

    var synced: Boolean = false

    /**
     * True for every error code except CHAT_REACH_DAY_LIMIT, so any other error still counts as
     * not reached.
     */
    fun isNotReachDayLimit() = this.errorCode != ChattingMsgCode.CHAT_REACH_DAY_LIMIT.code

    var printState: ChattingPrintState = ChattingPrintState.NONE //打印状态（默认 NONE 未开始打印进度）

    var printText = "" //消息文本（供打印进度使用）

    /**
     * Busy while a request is in flight or its text is still printing; either one alone is enough.
     */
    fun isBusy(): Boolean {
        val req = msgState == ChattingMsgState.STATE_REQUESTING.state ||
                msgState == ChattingMsgState.STATE_RESPONDING.state

        val pri = printState == ChattingPrintState.PRINT_START ||
                printState == ChattingPrintState.PRINT_GOING


        return req || pri
    }

    /**
     * Any print state other than NONE counts, however far printing has gone.
     */
    fun hasPrintState(): Boolean {
        return printState != ChattingPrintState.NONE
    }
}
