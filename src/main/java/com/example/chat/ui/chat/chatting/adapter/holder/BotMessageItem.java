/*
 * Wraps one ChattingMessage as a ChatItem whose view type starts at 1; RoleBotMessageItem builds
 * one of these from its own message, so both share that message object.
 */
package com.example.chat.ui.chat.chatting.adapter.holder;

import app.chatmessage.ChattingMessage;
import chat.messages.ChatItem;

/**
 * A bot message row
 */
public final class BotMessageItem extends ChatItem {
    public ChattingMessage message;
    /**
     * A public mutable field that defaults to 1, and getViewType returns its current value.
     */
    public int viewType = 1;

    public BotMessageItem(ChattingMessage message) {
        this.message = message;
    }

    @Override
    public int getViewType() {
        return this.viewType;
    }
}
