/*
 * Lists the request stages of a message, from none through requesting and responding to success or
 * error, each tied to an integer 0 to 4 returned by getState.
 */
package com.example.chat.ui.chat.chatting.model;

public enum ChattingMsgState {
    STATE_NONE(0),
    STATE_REQUESTING(1),
    STATE_RESPONDING(2),
    STATE_RESPONSE_SUCCESS(3),
    STATE_RESPONSE_ERROR(4);

    private final int state;

    ChattingMsgState(int state) {
        this.state = state;
    }

    public final int getState() {
        return state;
    }
}
