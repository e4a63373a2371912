/*
 * Holds a self message binding, a reassignable clicker and the user's nickname text.
 */
package com.example.chat.ui.chat.chatting.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import graph.SelfMessageBinding
import chat.messages.ChatItem
import chat.messages.ClickListener
import com.example.chat.StringIds

class SelfMessageViewHolder(val binding: SelfMessageBinding, var clicker: ClickListener<ChatItem>) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Loaded from resources on first use through the nickname view's context, then cached for this
     * holder.
     */
    val _nickName: CharSequence by lazy {
        binding.tvNickName.context.getText(StringIds.chatting_avatar_spark_ai_user)
    }
}
