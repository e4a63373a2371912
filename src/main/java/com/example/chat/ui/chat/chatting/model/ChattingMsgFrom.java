/*
 * Tags a chat message as coming from the robot or the user, with values 1 and 2.
 */
package com.example.chat.ui.chat.chatting.model;

public enum ChattingMsgFrom {
    TYPE_ROBOT(1),
    TYPE_USER(2);

    private final int from;

    ChattingMsgFrom(int from) {
        this.from = from;
    }

    public final int getFrom() {
        return from;
    }
}
