/*
 * Pairs the INSERT and UPDATE message flags with the integer values that getFlag returns.
 */
package com.example.chat.ui.chat.chatting.model;

public enum ChattingMsgFlag {

    INSERT(11),
    UPDATE(21);

    private final int flag;

    ChattingMsgFlag(int flag) {
        this.flag = flag;
    }

    public final int getFlag() {
        return flag;
    }
}
