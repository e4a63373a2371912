/*
 * Wraps one ChattingMessage as a ChatItem of view type 2, the number that separates it from the
 * bot (1), role bot (4) and music (5) items in this package.
 */
package com.example.chat.ui.chat.chatting.adapter.holder;

import app.chatmessage.ChattingMessage;
import chat.messages.ChatItem;

/**
 * A message row of the user
 */
public final class SelfMessageItem extends ChatItem {
    public ChattingMessage message;
    /**
     * Defaults to 2. It is public and mutable, and getViewType follows whatever it holds.
     */
    public int viewType = 2;

    /**
     * The message reference is stored as given and may later be replaced through the public field.
     */
    public SelfMessageItem(ChattingMessage message) {
        this.message = message;
    }

    @Override
    public int getViewType() {
        return this.viewType;
    }
}
