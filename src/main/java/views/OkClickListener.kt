package views

import android.content.DialogInterface

class OkClickListener(listener: (Boolean) -> Unit): DialogInterface.OnClickListener {

    private val listener = listener

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // No gate check here; the listener always receives true after dismissal.
        dialog!!.dismiss()
        this.listener(true)
    }
}
