/*
 * Releases the chat activity's resources each time the flag turns true; false is ignored.
 */
package com.example.chat.ui.chat.chatting

import androidx.lifecycle.Observer

class ChattingStateObserver(
    private val activity: AiBotChattingActivity
): Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        if (t) {
            activity.releaseResources()
        }
    }
}
