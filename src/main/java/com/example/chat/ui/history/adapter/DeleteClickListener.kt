/*
 * Handles a tap on a history row's delete control. Unless AccessGate blocks it, it logs an
 * analytics event and shows a ConfirmDialog on the last tracked activity. Confirming the dialog
 * asks the adapter's view model to delete that row's session.
 */
package com.example.chat.ui.history.adapter

import android.content.Context
import android.view.View
import gate.AccessGate
import app.activity.ActivityTracker
import app.analytics.AnalyticsManager
import dialog.ConfirmDialog
import com.example.chat.StringIds
import views.DenyClickListener
import views.MultiClickListener

class DeleteClickListener(
    private val adapter: HistoryAdapter,
    private val position: Int
) :
    View.OnClickListener {

    override fun onClick(v: View) {
        if (AccessGate.isBlocked()) {
            return
        }
        AnalyticsManager.instance.logEvent("HistoryPgSelAllDelBtnClk")
        // With no tracked activity, no dialog is shown, so nothing is deleted.
        val activity: Context? = ActivityTracker.getInstance()?.lastActivity
        val onConfirm = { confirmed: Boolean ->
            if (confirmed) {
                // Clears the adapter's busy flag, which ItemClickListener checks before it handles
                // any tap.
                adapter.busy = false
                // Uses the position captured when the row was bound and reads the entry at the
                // moment of confirmation.
                val cur = adapter.data.get(position)
                adapter.viewModel.deleteHistoryData(cur.msgSessionCode)
            }
            Unit
        }
        if (activity != null) {
            val deleteBuilder = ConfirmDialog.ConfirmDialogBuilder(activity)
            deleteBuilder.message = activity.getString(StringIds.delete_decs)
            deleteBuilder.positiveText = activity.getString(StringIds.yes_delete_it)
            deleteBuilder.positiveListener = MultiClickListener(onConfirm, 0)
            deleteBuilder.negativeText = activity.getString(StringIds.no_keep_it)
            deleteBuilder.negativeListener = DenyClickListener(onConfirm)
            val confirmDialog: ConfirmDialog = deleteBuilder.build()
            confirmDialog.show()
        }
    }
}
