package com.example.chat.ui.chat.chatting.adapter.holder;

import app.chatmessage.ChattingMessage;
import chat.messages.ChatItem;

public final class FileItem extends ChatItem {
    public ChattingMessage message;
    public final String fileName;
    public final String filePath;
    public final String fileUrl;
    public final PlaceholderItem placeholder;
    public int viewType = 4;

    public FileItem(ChattingMessage message, int size, String name, String filePath, String url) {
        this.message = message;
        this.fileName = name;
        this.filePath = filePath;
        this.fileUrl = url;
        // The placeholder holds the message passed here. Reassigning this.message later leaves the
        // placeholder pointing at the old one.
        this.placeholder = new PlaceholderItem(message);
    }

    @Override
    public int getViewType() {
        return this.viewType;
    }
}
