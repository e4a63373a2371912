/*
 * Handles submitted chat input. The text is sent as a question with the activity's session type
 * and role name, and the input field is then cleared and its keyboard hidden. After that the
 * sending flag and the interceptor are reset, and the three text option buttons and their
 * container are hidden. The text-change and clear callbacks do nothing.
 */
package com.example.chat.ui.chat.chatting

import com.example.chat.ui.chat.chatting.views.ChattingInputting
import views.gone
import views.hideKeyboard

class InputSubmitListener(
    private val viewModel: AiBotChattingViewModel,
    private val activity: AiBotChattingActivity
) : ChattingInputting.ChattingInputListener {
    override fun onSendText(text: String) {
        viewModel.sendQuestionRequest(
            text,
            activity.sessionType,
            activity.roleName
        )
        activity.inputting?.let {
            it.inputEdit?.let { edit ->
                edit.inputtingBar.inputEdit.setText(String())
                hideKeyboard(edit.inputtingBar.inputEdit)
            }
        }
        activity.isSending = false
        activity.resetInterceptor()
        // binding must already be set, since a null binding throws here.
        activity.binding!!.btnTextOption1.gone()
        activity.binding!!.btnTextOption2.gone()
        activity.binding!!.btnTextOption3.gone()
        activity.binding!!.llTextOptions.gone()
    }

    override fun onInputTextChanged(text: String) {
        // 聊天內容變更。
    }

    override fun onInputCleared() {

    }

}
