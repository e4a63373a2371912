package views

import app.analytics.AnalyticsManager
import android.content.DialogInterface

class DenyClickListener(listener: (Boolean) -> Unit): DialogInterface.OnClickListener {

    private val listener = listener

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Logged before dismissal. The listener always receives false, with no gate check.
        AnalyticsManager.instance.logEvent("HistoryPgSelAllDelBtnClkNo")
        dialog!!.dismiss()
        this.listener(false)
    }
}
