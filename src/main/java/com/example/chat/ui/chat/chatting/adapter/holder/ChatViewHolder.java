package com.example.chat.ui.chat.chatting.adapter.holder;

import androidx.recyclerview.widget.RecyclerView;

import chat.messages.MusicStyleAdapter;
import app.support.MusicStyleBinding;

public final class ChatViewHolder extends RecyclerView.ViewHolder {
    public final MusicStyleBinding binding;
    public MusicStyleAdapter.ItemClickListener listener;

    public ChatViewHolder(MusicStyleBinding binding, MusicStyleAdapter.ItemClickListener listener) {
        super(binding.root);
        this.binding = binding;
        this.listener = listener;
    }
}
