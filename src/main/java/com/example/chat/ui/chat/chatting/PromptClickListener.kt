/*
 * Sends its fixed text through the chat activity as a message on each click.
 */
package com.example.chat.ui.chat.chatting

import android.view.View

class PromptClickListener(
    private val activity: AiBotChattingActivity,
    private val text: String
): View.OnClickListener {
    override fun onClick(v: View?) {
        activity.sendMessage(text)
    }
}
