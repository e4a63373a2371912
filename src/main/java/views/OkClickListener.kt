/*
 * Dismisses the non-null dialog, then reports true to the listener, with no AccessGate check.
 */
package views

import android.content.DialogInterface

class OkClickListener(private val listener: (Boolean) -> Unit): DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
        this.listener(true)
    }
}
