package com.example.chat.ui.chat.chatting.adapter.holder;

import app.chatmessage.ChattingMessage;
import chat.messages.ChatItem;

/**
 * Content item
 */
public final class ContentItem extends ChatItem {
    public ChattingMessage message;
    /**
     * Defaults to 2. It is public and mutable, and getViewType follows whatever it holds.
     */
    public int viewType = 2;

    public ContentItem(ChattingMessage message) {
        this.message = message;
    }

    @Override
    public int getViewType() {
        return this.viewType;
    }
}
