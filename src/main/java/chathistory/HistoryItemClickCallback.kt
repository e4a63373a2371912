/*
 * Serves as the history adapter's tap callback and reopens a conversation by its session code.
 */
package chathistory

import chat.message.ChattingMessageEntry
import com.example.chat.ui.chat.chatting.AiBotChattingActivity
import com.example.chat.ui.chat.lifeview.ChatHistoryLifeView

/**
 * Opens the tapped recent conversation in the chat screen, continuing its session.
 */
class HistoryItemClickCallback(private val lifeView: ChatHistoryLifeView) : (ChattingMessageEntry) -> Unit {
    override fun invoke(entry: ChattingMessageEntry) {
        // If the reference no longer yields an activity, the tap is dropped.
        val activity = lifeView.activityRef.get() ?: return
        AiBotChattingActivity.start(activity, "ChatPgHistory", "", "", entry.msgSessionCode)
    }
}
