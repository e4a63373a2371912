/*
 * Dismisses the dialog and reports false to the listener, but only when AccessGate is not blocked;
 * a null dialog throws.
 */
package views

import android.content.DialogInterface
import gate.AccessGate

class CancelClickListener(private val listener: (Boolean) -> Unit): DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (AccessGate.instance.isBlocked()) { return }
        dialog!!.dismiss()
        this.listener(false)
    }
}
