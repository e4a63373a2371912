/*
 * Names the text, image and file message kinds with integer values 1 to 3, read back through
 * getType.
 */
package com.example.chat.ui.chat.chatting.model;

public enum ChattingMsgType {
    TYPE_TEXT(1),
    TYPE_IMAGE(2),
    TYPE_FILE(3);

    private final int type;

    ChattingMsgType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}
