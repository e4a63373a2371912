/*
 * Drives the action row under a bot reply, showing retry, resend, copy or stop according to the
 * message's print and request state. The constructor wires each button once to a listener that
 * receives this holder and a number. bind then records the current item and position and toggles
 * visibility. Views are recycled, so every visible case sets all four buttons.
 */
package chat.holder

import android.view.View

import app.support.MessageMenuBinding

import chat.messages.ChatItem
import chat.messages.ClickListener

import com.example.chat.ui.chat.ChatBackClickListener
import com.example.chat.ui.chat.ClickHandler
import com.example.chat.ui.chat.adapter.ChatAdapterClickListener
import com.example.chat.ui.chat.chatting.ActionClickListener
import com.example.chat.ui.chat.chatting.adapter.holder.BotMessageItem
import com.example.chat.ui.chat.chatting.model.ChattingMsgState
import com.example.chat.ui.chat.chatting.model.ChattingPrintState

class ChattingMsgHolder(
    val binding: MessageMenuBinding,
    var clicker: ClickListener<ChatItem>,
) {
    var item: BotMessageItem? = null
    /**
     * Stays -1 until the first bind.
     */
    var position = -1
    private val maxTextLength = 30

    init {
        binding.retryView.setOnClickListener(ActionClickListener(this, 1))
        binding.resendView.setOnClickListener(
            ChatAdapterClickListener(
                this,
                3
            )
        )
        binding.copyView.setOnClickListener(ClickHandler(this, 3))
        binding.stopView.setOnClickListener(
            ChatBackClickListener(
                this,
                2
            )
        )
    }

    fun bind(
        data: BotMessageItem,
        position: Int,
        showResend: Boolean,
    ) {
        item = data
        this.position = position
        val msg = data.message
        val msgState = msg.msgState
        // Branch order matters: a message that is still printing takes the first branch even if
        // its state already reads success.
        when {
            (
                msg.printState == ChattingPrintState.PRINT_GOING ||
                    msgState == ChattingMsgState.STATE_RESPONDING.state
            ) -> {
                binding.rootView.visibility = View.VISIBLE
                binding.retryView.visibility = View.GONE
                binding.resendView.visibility = View.GONE
                binding.copyView.visibility = View.GONE
                // With maxTextLength 30, stop stays hidden at 29 printed characters and appears
                // from 30 on.
                binding.stopView.visibility =
                    if (msg.printText.length >= maxTextLength) View.VISIBLE else View.GONE
            }
            msgState == ChattingMsgState.STATE_RESPONSE_SUCCESS.state -> {
                binding.rootView.visibility = View.VISIBLE
                binding.retryView.visibility = View.GONE
                // Resend depends on the caller's showResend flag, while copy is always offered on
                // success.
                binding.resendView.visibility = if (showResend) View.VISIBLE else View.GONE
                binding.copyView.visibility = View.VISIBLE
                binding.stopView.visibility = View.GONE
            }
            msgState == ChattingMsgState.STATE_RESPONSE_ERROR.state -> {
                binding.rootView.visibility = View.VISIBLE
                binding.retryView.visibility = View.VISIBLE
                binding.resendView.visibility = View.GONE
                binding.copyView.visibility = View.GONE
                binding.stopView.visibility = View.GONE
            }
            else -> {
                // Hiding the root is enough here; the child states go stale, but every visible
                // branch resets them.
                binding.rootView.visibility = View.GONE
            }
        }
    }
}
