package chat.holder

import android.graphics.Color

import app.support.ErrorBinding

import chat.messages.ChatItem
import chat.messages.ClickListener

import com.example.chat.ui.chat.chatting.adapter.holder.SelfMessageItem

/**
 * Holder for plain text content, shown in opaque white.
 */
class PlainTextHolder(
    val binding: ErrorBinding,
    var clicker: ClickListener<ChatItem>,
) {
    /**
     * Stays null until set, and long presses are ignored until then.
     */
    var item: SelfMessageItem? = null
    var position = -1

    init {
        binding.messageProvider.setTextColor(Color.WHITE)
        binding.messageProvider.setOnLongClickListener(
            PlainTextLongClickListener(
                this
            )
        )
    }

    fun setData(data: SelfMessageItem, position: Int) {
        item = data
        this.position = position
        binding.messageProvider.text = data.message.message
    }
}
