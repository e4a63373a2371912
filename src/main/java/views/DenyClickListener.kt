/*
 * Logs a fixed analytics event, dismisses the dialog and reports false to the listener; unlike the
 * cancel handler, it has no AccessGate check.
 */
package views

import app.analytics.AnalyticsManager
import android.content.DialogInterface

class DenyClickListener(private val listener: (Boolean) -> Unit): DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        AnalyticsManager.instance.logEvent("HistoryPgSelAllDelBtnClkNo")
        dialog!!.dismiss()
        this.listener(false)
    }
}
