/*
 * Describes a bot row with an attached file, view type 4 by default, keeping the file's name,
 * local path and URL beside the message, plus a BotMessageItem built from that same message at
 * construction.
 */
package com.example.chat.ui.chat.chatting.adapter.holder;

import app.chatmessage.ChattingMessage;
import chat.messages.ChatItem;

public final class RoleBotMessageItem extends ChatItem {
    public ChattingMessage message;
    public final String fileName;
    public final String filePath;
    public final String fileUrl;
    public final BotMessageItem botItem;
    public int viewType = 4;

    /**
     * The name parameter is stored as fileName; all strings are kept as given, null included.
     */
    public RoleBotMessageItem(ChattingMessage message, int size, String name, String filePath, String url) {
        this.message = message;
        this.fileName = name;
        this.filePath = filePath;
        this.fileUrl = url;
        // botItem holds the message passed here. Reassigning this.message later leaves
        // botItem pointing at the old one.
        this.botItem = new BotMessageItem(message);
    }

    @Override
    public int getViewType() {
        return this.viewType;
    }
}
