/*
 * Confirms a dialog with an action chosen by kind. With kind 0, target is used as a Boolean
 * callback: the handler logs the confirm event, dismisses the dialog and reports true. With any
 * other kind, target is used as AboutActivity and account deletion is requested. Both branches do
 * nothing while AccessGate is blocked.
 */
package views

import app.analytics.AnalyticsManager
import android.content.DialogInterface
import com.example.chat.ui.setting.AboutActivity
import gate.AccessGate

class MultiClickListener(private val target: Any, private val kind: Int): DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (this.kind) {
            0 -> {
                val listener = this.target as (Boolean) -> Unit
                if (AccessGate.instance.isBlocked()) { return }
                AnalyticsManager.instance.logEvent("HistoryPgSelAllDelBtnClkYes")
                dialog!!.dismiss()
                listener(true)
            }

            else -> {
                // A target of any other type throws ClassCastException here.
                val activity = this.target as AboutActivity
                if (AccessGate.instance.isBlocked()) { return }
                activity.viewModel.deleteAccount()
                dialog!!.dismiss()
            }
        }
    }
}
