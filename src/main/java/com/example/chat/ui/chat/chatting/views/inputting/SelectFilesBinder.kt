/*
 * Hooks up the input bar's file-selection view to click handling that receives this binder.
 */
package com.example.chat.ui.chat.chatting.views.inputting

import app.support.ChattingBinding
import com.example.chat.ui.chat.ChatManageClickListener
import com.example.chat.ui.chat.chatting.AiBotChattingActivity
import com.example.chat.ui.chat.chatting.AiBotChattingViewModel
import com.example.chat.ui.chat.chatting.views.ChattingInputting

class SelectFilesBinder(
    activity: AiBotChattingActivity,
    val binding: ChattingBinding,
    model: AiBotChattingViewModel,
    val listener: ChattingInputting.ChattingInputListener
) {

    init {
        // The click goes to a ChatManageClickListener built with this binder and the code 2; the
        // binder keeps binding and listener as public fields.
        binding.inputtingBar.selectFiles.root.setOnClickListener(
            ChatManageClickListener(
                this,
                2
            )
        )
    }
}
