/*
 * Shows bot reply text in a fixed ARGB color, unlike the white that PlainTextHolder uses, and
 * reports long presses through TextLongClickListener.
 */
package chat.holder

import android.graphics.Color

import app.support.MessageTextBinding

import chat.messages.ChatItem
import chat.messages.ClickListener

import com.example.chat.ui.chat.chatting.adapter.holder.BotMessageItem
import com.example.chat.ui.chat.chatting.model.ChattingPrintState

class TextMessageHolder(
    val binding: MessageTextBinding,
    var clicker: ClickListener<ChatItem>,
) {
    var item: BotMessageItem? = null
    var position = -1

    init {
        binding.message.setTextColor(Color.parseColor("#BBFFFFFF"))
        binding.message.setOnLongClickListener(
            TextLongClickListener(
                this
            )
        )
    }

    fun bind(
        data: BotMessageItem,
        position: Int,
    ) {
        this.item = data
        this.position = position
        val msg = data.message
        // While a print state exists, the partial printText is shown with "_" appended during
        // printing, so "Hel" reads "Hel_"; otherwise the full message text is used.
        if (msg.hasPrintState()) {
            binding.message.text =
                msg.printText + (
                    if (data.message.printState.state == ChattingPrintState.PRINT_GOING.state) "_" else ""
                )
        } else {
            binding.message.text = msg.message
        }
    }
}
