/*
 * Confirms leaving the chat. When the activity exists and the access gate is not blocking, it
 * exits, releases resources and then finishes after saving, in that order. The analytics event and
 * the dialog dismissal happen in every case.
 */
package com.example.chat.ui.chat.chatting

import android.view.View
import app.analytics.AnalyticsManager
import gate.AccessGate

class ExitClickListener(private val activity: AiBotChattingActivity?,
                        private val exitDialog: AiBotChattingActivity.ExitDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity?.let {activity ->
            if (!AccessGate.instance.isBlocked()) {
                activity.exitChatting()
                activity.releaseResources()
                activity.exitChattingAfterSaved()
            }
        }
        AnalyticsManager.instance.logEventWithPairs("SsnPgExitClkYes")
        exitDialog.dismiss()
    }
}
