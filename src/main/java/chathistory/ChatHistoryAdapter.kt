/*
 * Binds each saved message entry to a history row and forwards taps to a callback that can be set
 * at any time.
 */
package chathistory

import android.content.Context
import androidx.annotation.LayoutRes
import app.delegate.RecyclerHolder
import app.ui.adapter.LayoutItemAdapter
import chat.message.ChattingMessageEntry
import com.ai.lib.utils.DateUtils
import com.example.chat.ViewIds

/**
 * Recent conversations on the chat home: one row per session, its latest user message and time.
 */
class ChatHistoryAdapter(
    context: Context,
    @LayoutRes layoutResId: Int,
    datas: MutableList<ChattingMessageEntry>
) : LayoutItemAdapter<ChattingMessageEntry>(context, layoutResId, datas) {

    var onItemClick: ((ChattingMessageEntry) -> Unit)? = null

    override fun convert(holder: RecyclerHolder, data: ChattingMessageEntry, position: Int) {
        holder.setText(ViewIds.tv_history_title, data.message)
        holder.setText(ViewIds.tv_history_time, DateUtils.formatShortDateTime(data.msgTime))
        // The listener is set again on every bind because rows are recycled. It reads onItemClick
        // at tap time, so a callback assigned later still works, and a null one makes the tap do
        // nothing.
        holder.rootView.setOnClickListener { onItemClick?.invoke(data) }
    }
}
