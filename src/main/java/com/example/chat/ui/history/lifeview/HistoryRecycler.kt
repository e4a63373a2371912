/*
 * Keeps the detail screen's message list in step with the view model. Each emission of messages
 * replaces the adapter's items and, after a delay, scrolls to the last item. The adapter and
 * RecyclerView setup are created on first use. Item clicks go through the callback to the optional
 * listener, together with the message they carry.
 */
package com.example.chat.ui.history.lifeview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chatmessage.ChattingMessage
import app.support.ActivityHistoryDetailBinding
import chat.messages.ChatItem
import chat.messages.ClickListener
import chat.messages.MultipleItemAdapter
import com.example.chat.ui.chat.chatting.adapter.holder.SelfMessageItem
import com.example.chat.ui.chat.chatting.adapter.holder.BotMessageItem
import com.example.chat.ui.history.HistoryDetailActivity
import com.example.chat.ui.history.vm.HistoryDetailViewModel

/**
 * Shows HistoryDetailViewModel.messages in binding.chattingRecyclerView.
 */
class HistoryRecycler {

    private var adapter: MultipleItemAdapter<ChatItem>? = null
    private val binding: ActivityHistoryDetailBinding
    private val itemListener: ItemActionListener?

    constructor(
        lifeOwner: HistoryDetailActivity,
        binding: ActivityHistoryDetailBinding,
        viewModel: HistoryDetailViewModel,
        itemListener: ItemActionListener?
    ) {
        this.binding = binding
        this.itemListener = itemListener

        // The activity is the lifecycle owner, so updates arrive only while it is at least
        // started.
        viewModel.messages.observe(lifeOwner) {
            val adapter = getAdapter()
            adapter.updateItems(it)
            // Scroll to the latest message once the new items have been laid out.
            binding.chattingRecyclerView.postDelayed({
                // The count is read when the delayed action runs, so it reflects the items at that
                // moment. With 5 items it scrolls to 4, and an empty list gives -1, so there is no
                // scroll.
                val lastPosition = getAdapter().itemCount - 1
                if (lastPosition >= 0) {
                    binding.chattingRecyclerView.smoothScrollToPosition(lastPosition)
                }
            }, 600L)
        }
    }

    /**
     * The first call installs a LinearLayoutManager, turns off item animations and attaches the
     * adapter; later calls return the same adapter.
     */
    fun getAdapter(): MultipleItemAdapter<ChatItem> {
        if (adapter == null) {
            // callback is a property initializer, which Kotlin runs before the constructor body,
            // so it is already set here.
            adapter = MultipleItemAdapter(ArrayList(), callback)
            val linearLayoutManager = LinearLayoutManager(binding.chattingRecyclerView.context)
            binding.chattingRecyclerView.layoutManager = linearLayoutManager
            binding.chattingRecyclerView.itemAnimator = null
            binding.chattingRecyclerView.adapter = adapter
        }
        return adapter!!
    }

    /**
     * Only SelfMessageItem and BotMessageItem clicks reach itemListener. Any other item type, or a
     * null listener, does nothing.
     */
    private val callback: ClickListener<ChatItem> = object : ClickListener<ChatItem> {

        override fun onItemClick(action: Int, position: Int, item: ChatItem) {
            if (item is SelfMessageItem) {
                itemListener?.onItemAction(action, item.message)
            } else if (item is BotMessageItem) {
                itemListener?.onItemAction(action, item.message)
            }
        }
    }

    interface ItemActionListener {
        fun onItemAction(action: Int, message: ChattingMessage)
    }
}
