/*
 * Lists the stages of printing a message, from none through start and going to abort or completed,
 * numbered 0 to 4 for getState.
 */
package com.example.chat.ui.chat.chatting.model;

public enum ChattingPrintState {
    NONE(0),
    PRINT_START(1),
    PRINT_GOING(2),
    PRINT_ABORT(3),
    PRINT_COMPLETED(4);

    private final int state;

    ChattingPrintState(int state) {
        this.state = state;
    }

    public final int getState() {
        return state;
    }
}
