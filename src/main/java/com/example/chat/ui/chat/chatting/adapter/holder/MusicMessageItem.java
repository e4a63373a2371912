/*
 * Carries the data of one music row, all of it fixed at construction except viewType, and reports
 * view type 5 to the ChatItem side unless a caller changes it.
 */
package com.example.chat.ui.chat.chatting.adapter.holder;

import chat.messages.ChatItem;

public final class MusicMessageItem extends ChatItem {
    public final String name;
    public final String fileUrl;
    public final int duration;
    public final String posterUrl;
    /**
     * Defaults to 5, but as a plain public field callers may change what getViewType reports.
     */
    public int viewType = 5;

    /**
     * Values are stored as given with no null or range checks, so null strings pass through
     * unchanged.
     */
    public MusicMessageItem(String name, String fileUrl, int duration, String posterUrl) {
        this.name = name;
        this.fileUrl = fileUrl;
        this.duration = duration;
        this.posterUrl = posterUrl;
    }

    @Override
    public int getViewType() {
        return this.viewType;
    }
}
