/*
 * A TimerTask whose run does nothing when scheduled; VALUE is the constant 0.
 */
package com.example.chat.ui.chat;

import java.util.TimerTask;

public final class PollTask extends TimerTask {
    public static final int VALUE = 0;

    @Override
    public void run() {
    }
}
