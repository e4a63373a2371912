/*
 * Shows a progress spinner or a tappable error icon beside a bot message while its request is
 * pending or has failed. The error icon is wired once to DispatchClickListener with this holder.
 * bind stores the item and position and picks the visible view from the message state.
 */
package chat.holder

import android.view.View

import app.support.LoadingBinding

import chat.messages.ChatItem
import chat.messages.ClickListener

import com.example.chat.ui.chat.chatting.DispatchClickListener
import com.example.chat.ui.chat.chatting.adapter.holder.BotMessageItem
import com.example.chat.ui.chat.chatting.model.ChattingMsgState

class SendStatusHolder(val binding: LoadingBinding, var clicker: ClickListener<ChatItem>) {
    var item: BotMessageItem? = null
    var position = -1

    init {
        binding.errorIcon.setOnClickListener(DispatchClickListener(this, 2))
    }

    fun bind(data: BotMessageItem, position: Int) {
        item = data
        this.position = position
        val msg = data.message
        val msgState = msg.msgState
        // Responding and success hide the layout just like none does; a state that matches no
        // branch leaves the previous visibility in place on a recycled row.
        when {
            msgState == ChattingMsgState.STATE_NONE.state -> {
                binding.layout.visibility = View.GONE
            }
            msgState == ChattingMsgState.STATE_REQUESTING.state -> {
                binding.layout.visibility = View.VISIBLE
                binding.progress.visibility = View.VISIBLE
                binding.errorIcon.visibility = View.GONE
            }
            msgState == ChattingMsgState.STATE_RESPONDING.state
                    || msgState == ChattingMsgState.STATE_RESPONSE_SUCCESS.state -> {
                binding.layout.visibility = View.GONE
            }
            msgState == ChattingMsgState.STATE_RESPONSE_ERROR.state -> {
                binding.layout.visibility = View.VISIBLE
                binding.progress.visibility = View.GONE
                binding.errorIcon.visibility = View.VISIBLE
            }
        }
    }
}
