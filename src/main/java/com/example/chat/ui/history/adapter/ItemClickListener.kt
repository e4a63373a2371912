package com.example.chat.ui.history.adapter

import android.content.Intent
import android.view.View
import app.activity.ActivityTracker
import app.analytics.AnalyticsManager
import com.example.chat.ui.history.HistoryDetailActivity

class ItemClickListener(private val adapter: HistoryAdapter, private val position: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        // While the adapter is busy, taps on rows are ignored.
        if (adapter.busy) {
            return
        }
        // While isManaging is true the checkboxes are shown, so a tap toggles this row's extraFlag
        // instead of opening the session.
        if (adapter.viewModel.isManaging.value == true) {
            val cur = adapter.data.get(position)
            cur.extraFlag = !cur.extraFlag
            adapter.notifyItemRangeChanged(position, 1, null)
            // anySelected carries whether any row is selected: true when at least one extraFlag is
            // set.
            if (adapter.hasSelection()) {
                adapter.viewModel.anySelected.postValue(true)
            } else {
                adapter.viewModel.anySelected.postValue(false)
            }
            // allSelected becomes true only when every row is selected.
            var allSelected = true
            for (chatMessage in adapter.data) {
                if (!chatMessage.extraFlag) {
                    allSelected = false
                    break
                }
            }
            adapter.viewModel.allSelected.postValue(allSelected)
        } else {
            AnalyticsManager.instance.logEvent("HistoryPgSsnClk")
            val currentActivity = ActivityTracker.getInstance()?.lastActivity
            val data = adapter.data
            val sessionId = data[position].msgSessionCode
            if (currentActivity != null) {
                val intent = Intent(currentActivity, HistoryDetailActivity::class.java).apply {
                    // A null session code still opens the detail screen, just without the extra.
                    if (sessionId != null) {
                        putExtra("INTENT_SESSION_ID", sessionId)
                    }
                }
                currentActivity.startActivity(intent)
            }
        }
    }
}
