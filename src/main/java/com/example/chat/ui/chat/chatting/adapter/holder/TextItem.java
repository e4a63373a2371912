package com.example.chat.ui.chat.chatting.adapter.holder;

import chat.messages.ChatItem;

public final class TextItem extends ChatItem {
    public final String text;
    public final String label;
    public final int code;
    public final String extra;
    /**
     * Defaults to 5, but as a plain public field callers may change what getViewType reports.
     */
    public int viewType = 5;

    public TextItem(String text, String label, int code, String extra) {
        this.text = text;
        this.label = label;
        this.code = code;
        this.extra = extra;
    }

    @Override
    public int getViewType() {
        return this.viewType;
    }
}
