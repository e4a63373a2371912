/*
 * Holds one music-style row: a final binding whose root becomes the item view, and a listener that
 * stays public and reassignable.
 */
package com.example.chat.ui.chat.chatting.adapter.holder;

import androidx.recyclerview.widget.RecyclerView;

import chat.messages.MusicStyleAdapter;
import app.support.MusicStyleBinding;

public final class MusicStyleViewHolder extends RecyclerView.ViewHolder {
    public final MusicStyleBinding binding;
    public MusicStyleAdapter.ItemClickListener listener;

    public MusicStyleViewHolder(MusicStyleBinding binding, MusicStyleAdapter.ItemClickListener listener) {
        // The binding's root must go to the RecyclerView.ViewHolder constructor, which makes it
        // the view the list recycles.
        super(binding.root);
        this.binding = binding;
        this.listener = listener;
    }
}
