/*
 * Keeps the chat input's send button in step with the typed text and the bot reply state. The
 * button is enabled only while isInputValid holds. That is rechecked on each non-null bot reply,
 * and an InputEditWatcher is attached to the edit field.
 */
package com.example.chat.ui.chat.chatting.views.inputting

import android.text.Editable
import android.text.TextUtils
import app.support.ChattingBinding
import app.support.InputtingBarBinding
import com.example.chat.ui.chat.ChatBackClickListener
import com.example.chat.ui.chat.chatting.AiBotChattingActivity
import com.example.chat.ui.chat.chatting.AiBotChattingViewModel
import com.example.chat.ui.chat.chatting.views.ChattingInputting

class ChattingInputEdit(
    activity: AiBotChattingActivity,
    private val binding: ChattingBinding,
    private val viewModel: AiBotChattingViewModel,
    @JvmField val inputCallback: ChattingInputting.ChattingInputListener
) {

    @JvmField var maxLength = 0
    @JvmField var overLimit = false

    init {
        inputtingBar.sendButton.setOnClickListener(ChatBackClickListener(this, 3))
        // Validity depends on hasValidBotMessage, so each non-null bot reply re-evaluates the
        // button.
        viewModel.botReplyData.observe(activity) {
            if (it != null) {
                updateSendButton()
            }
        }
        // This runs while maxLength is still 0, so the button always starts disabled: a non-empty
        // trimmed text cannot have length 0 or less.
        updateSendButton()
        inputtingBar.inputEdit.addTextChangedListener(InputEditWatcher(this))
        maxLength = 500
    }

    /**
     * Needs no valid bot message plus trimmed text of 1 to maxLength characters; for example "  hi
     * " counts as 2 and passes.
     */
    val isInputValid: Boolean
        get() = !viewModel.hasValidBotMessage() && !TextUtils.isEmpty(inputText) && inputText.length <= maxLength

    fun updateSendButton() {
        setSendEnabled(isInputValid)
    }

    fun setSendEnabled(sendEnabled: Boolean) {
        inputtingBar.sendButton.setEnabled(sendEnabled)
    }

    val inputtingBar: InputtingBarBinding
        get() = binding.inputtingBar

    val inputText: String
        get() = inputtingBar.inputEdit.text?.toString()?.trim()
            ?: ""

    fun setInputText(chatText: String) {
        inputtingBar.inputEdit.setText(chatText)
        val newText: Editable? = inputtingBar.inputEdit.text
        if (newText != null) {
            inputtingBar.inputEdit.setSelection(newText.length)
        }
    }
}
