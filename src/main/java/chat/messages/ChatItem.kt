/*
 * Maps each chat message to a row item whose view type picks its layout. Subclasses override
 * getViewType, and viewType() passes that value through.
 */
package chat.messages

import app.chatmessage.ChattingMessage
import com.example.chat.ui.chat.chatting.adapter.holder.SelfMessageItem
import com.example.chat.ui.chat.chatting.adapter.holder.BotMessageItem
import com.example.chat.ui.chat.chatting.model.ChattingMsgFrom

/**
 * A row of the chat list; viewType() picks the row layout in MultipleItemAdapter.
 */
open class ChatItem {
    open fun getViewType(): Int = 0

    fun viewType(): Int = getViewType()

    companion object {
        /** Robot messages become BotMessageItem, user messages SelfMessageItem, others a plain ChatItem. */
        @JvmStatic
        fun createChatItem(message: ChattingMessage): ChatItem = when (message.msgFrom) {
            // msgFrom is matched against each sender's from value; any other value gets a plain
            // ChatItem with view type 0.
            ChattingMsgFrom.TYPE_ROBOT.from -> BotMessageItem(message)
            ChattingMsgFrom.TYPE_USER.from -> SelfMessageItem(message)
            else -> ChatItem()
        }
    }
}
