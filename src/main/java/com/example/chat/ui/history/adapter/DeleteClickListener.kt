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
        val already: Context? = ActivityTracker.getInstance()?.lastActivity
        // Both buttons share this callback, and only a true answer deletes. A delete also clears
        // the adapter's busy flag before the entry is looked up.
        val delFun = { isY: Boolean ->
            if (isY) {
                adapter.busy = false
                val cur = adapter.data.get(position)
                adapter.viewModel.deleteHistoryData(cur.msgSessionCode)
            }
            Unit
        }
        // With no current activity no dialog is shown, so nothing can be deleted.
        if (already != null) {
            val deleteBuilder = ConfirmDialog.ConfirmDialogBuilder(already)
            deleteBuilder.message = already.getString(StringIds.delete_decs)
            deleteBuilder.positiveText = already.getString(StringIds.yes_delete_it)
            deleteBuilder.positiveListener = MultiClickListener(delFun, 0)
            deleteBuilder.negativeText = already.getString(StringIds.no_keep_it)
            deleteBuilder.negativeListener = DenyClickListener(delFun)
            val confirmDialog: ConfirmDialog = deleteBuilder.build()
            confirmDialog.show()
        }
    }
}
