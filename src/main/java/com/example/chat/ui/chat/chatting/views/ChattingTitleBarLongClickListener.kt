/*
 * Consumes long presses on the chat title bar only when AccessGate is not blocked; otherwise it
 * returns false so the press is not handled here.
 */
package com.example.chat.ui.chat.chatting.views

import android.view.View
import gate.AccessGate

class ChattingTitleBarLongClickListener(private val titleBar: ChattingTitleBar) :
    View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        return if (AccessGate.instance.isBlocked()) {
            false
        } else {
            true
        }
    }
}
