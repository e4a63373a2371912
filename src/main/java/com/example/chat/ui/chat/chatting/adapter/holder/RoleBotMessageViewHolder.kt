/*
 * Holds a role bot message binding, a reassignable clicker and a tagged logger; the row view is
 * the binding's container, not its root.
 */
package com.example.chat.ui.chat.chatting.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import app.support.RoleBotMessageBinding
import chat.messages.ChatItem
import chat.messages.ClickListener
import com.example.loglib.AILog
import com.example.loglib.Logger

class RoleBotMessageViewHolder(val binding: RoleBotMessageBinding, var clicker: ClickListener<ChatItem>) : RecyclerView.ViewHolder(binding.container) {
    val logger: Logger = AILog.tag("RoleBotMessageViewHolder").build()
}
