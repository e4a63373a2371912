/*
 * Shows the user's own chat text in white and reports long presses through
 * PlainTextLongClickListener.
 */
package chat.holder

import android.graphics.Color

import app.support.MessageTextBinding

import chat.messages.ChatItem
import chat.messages.ClickListener

import com.example.chat.ui.chat.chatting.adapter.holder.SelfMessageItem

class PlainTextHolder(
    val binding: MessageTextBinding,
    var clicker: ClickListener<ChatItem>,
) {
    var item: SelfMessageItem? = null
    var position = -1

    init {
        binding.message.setTextColor(Color.WHITE)
        binding.message.setOnLongClickListener(
            PlainTextLongClickListener(
                this
            )
        )
    }

    /**
     * Records the item and position that the long-press listener reads back; position stays -1
     * before the first call.
     */
    fun setData(data: SelfMessageItem, position: Int) {
        item = data
        this.position = position
        binding.message.text = data.message.message
    }
}
