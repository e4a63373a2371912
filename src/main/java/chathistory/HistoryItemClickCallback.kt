package chathistory

import android.content.Intent
import chat.message.ChattingMessageEntry
import com.example.chat.ui.chat.chatting.AiBotChattingActivity
import com.example.chat.ui.chat.lifeview.ChatHistoryLifeView

/**
 * Opens the tapped recent conversation in the chat screen, continuing its session.
 */
class HistoryItemClickCallback(private val lifeView: ChatHistoryLifeView) : (ChattingMessageEntry) -> Unit {
    override fun invoke(entry: ChattingMessageEntry) {
        val activity = lifeView.activityRef.get() ?: return
        val intent = Intent(activity, AiBotChattingActivity::class.java)
        intent.putExtra("INTENT_OPEN_FROM", "ChatPgHistory")
        intent.putExtra("INTENT_THEME_CODE", "")
        intent.putExtra("INTENT_INIT_CHAT_TEXT", "")
        intent.putExtra("INTENT_SESSION_ID", entry.msgSessionCode)
        activity.startActivity(intent)
    }
}
