/*
 * Pairs a music message binding, whose root becomes the row view, with a clicker that can be
 * reassigned.
 */
package com.example.chat.ui.chat.chatting.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import app.support.BotMusicMessageBinding
import chat.messages.ChatItem
import chat.messages.ClickListener

class MusicMessageViewHolder(val binding: BotMusicMessageBinding, var clicker: ClickListener<ChatItem>) : RecyclerView.ViewHolder(binding.root)
