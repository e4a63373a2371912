/*
 * Logs an InputPlusBtnAthCh analytics event with Attachment set to Camera whenever its view is
 * clicked. One shared INSTANCE serves every view, since the listener holds no state.
 */
package com.example.chat.ui.chat.chatting.views.inputting;

import android.view.View;

import app.analytics.AnalyticsManager;
import kotlin.Pair;

public final class CameraAttachClickListener implements View.OnClickListener {

    public static final CameraAttachClickListener INSTANCE = new CameraAttachClickListener();

    @Override
    public final void onClick(View view) {
        AnalyticsManager.INSTANCE
                .logEventWithPairs("InputPlusBtnAthCh", new Pair<>("Attachment", "Camera"));
    }
}
