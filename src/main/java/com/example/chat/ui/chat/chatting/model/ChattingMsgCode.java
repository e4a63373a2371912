/*
 * Maps chat request outcomes to fixed integer codes, read back through getCode.
 */
package com.example.chat.ui.chat.chatting.model;

public enum ChattingMsgCode {
    CLIENT_EXCEPTION(-1),
    SUCCESS(0),
    CHAT_REACH_DAY_LIMIT(9003); // 超过今日额度

    private final int code;

    ChattingMsgCode(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
