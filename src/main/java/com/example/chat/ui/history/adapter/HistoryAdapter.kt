/*
 * Binds each ChattingMessageEntry to a history row, showing its text and formatted time. The row's
 * checkbox is visible only while the view model's isManaging is true, and it is checked when the
 * entry's extraFlag is set. Each row also gets click, long-click and delete listeners, which read
 * and change this adapter's data, busy flag and view model.
 */
package com.example.chat.ui.history.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import app.delegate.RecyclerHolder
import app.ui.adapter.LayoutItemAdapter
import chat.message.ChattingMessageEntry
import com.ai.lib.utils.DateUtils
import com.example.chat.ViewIds
import com.example.chat.ui.history.vm.HistoryViewModel

class HistoryAdapter(
    context: Context,
    @LayoutRes layoutResId: Int,
    datas: List<ChattingMessageEntry>,
    var viewModel: HistoryViewModel
) : LayoutItemAdapter<ChattingMessageEntry>(context, layoutResId, datas) {

    /**
     * While true, ItemClickListener ignores taps; DeleteClickListener sets it back to false after
     * a confirmed delete.
     */
    var busy = false

    override fun convert(holder: RecyclerHolder, data: ChattingMessageEntry, position: Int) {
        holder.setText(ViewIds.tv_history_title, data.message)

        val time = DateUtils.formatShortDateTime(data.msgTime)
        holder.setText(ViewIds.tv_history_time, time)

        // isManaging must hold a value before any row binds, or the !! throws.
        holder.findView<View>(ViewIds.ck_history).isVisible = viewModel.isManaging.value!!
        (holder.findView(ViewIds.ck_history) as Checkable).isChecked = data.extraFlag

        // New listeners carrying the current position are made on every bind, so a rebind after
        // notifyItemRangeChanged replaces the old ones.
        val contentLayout = holder.findView(ViewIds.ll_content) as ViewGroup
        contentLayout.setOnClickListener(ItemClickListener(this, position))
        contentLayout.setOnLongClickListener(ItemLongClickListener(this, position))

        holder.findView<View>(ViewIds.ff_delete)
            .setOnClickListener(DeleteClickListener(this, position))
    }

    /**
     * Returns true at the first entry whose extraFlag is set. For flags false, true, false it
     * stops at the second entry, and for empty data it returns false.
     */
    fun hasSelection(): Boolean {
        for (chatMessage in data) {
            if (chatMessage.extraFlag) {
                return true
            }
        }
        return false
    }
}
