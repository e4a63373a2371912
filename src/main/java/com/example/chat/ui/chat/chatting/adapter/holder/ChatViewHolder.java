package com.example.chat.ui.chat.chatting.adapter.holder;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import chat.messages.MusicStyleAdapter;
import app.support.SplitStateResolver;

public final class ChatViewHolder extends RecyclerView.ViewHolder {
    public final SplitStateResolver resolver;
    public MusicStyleAdapter.ItemClickListener listener;

    public ChatViewHolder(SplitStateResolver resolver, MusicStyleAdapter.ItemClickListener listener) {
        // resolver.owner must be an AppCompatButton, or the cast throws ClassCastException before
        // resolver or listener is stored.
        super((AppCompatButton) resolver.owner);
        this.resolver = resolver;
        this.listener = listener;
    }
}
