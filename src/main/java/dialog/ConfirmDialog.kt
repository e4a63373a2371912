/*
 * Builds a dialog from a filled-in builder: all text and listeners are read once in init, so
 * changing the builder after build does not affect a dialog already made.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import app.res.ids.LayoutIds
import app.res.ids.StyleIds
import app.res.ids.ViewIds

/**
 * The app's confirm dialog (layout dialog_common): an optional title, the message, then either the
 * negative (left) and positive (right) buttons or, when singleText is set, one single button. Each
 * button hands this dialog to its listener, which dismisses it.
 */
class ConfirmDialog(builder: ConfirmDialogBuilder) : Dialog(builder.context, StyleIds.commonDialog) {

    /**
     * Every field is optional; set them before calling build, since build constructs the dialog
     * and binds its views right away.
     */
    class ConfirmDialogBuilder(val context: Context) {
        var title: String? = null
        var message: String? = null
        var singleText: String? = null
        var singleListener: DialogInterface.OnClickListener? = null
        var positiveText: String? = null
        var positiveListener: DialogInterface.OnClickListener? = null
        var negativeText: String? = null
        var negativeListener: DialogInterface.OnClickListener? = null

        fun build(): ConfirmDialog = ConfirmDialog(this)
    }

    /**
     * setContentView must come first because the findViewById calls below search that layout; each
     * !! throws if dialog_common lacks the ID.
     */
    init {
        setContentView(LayoutIds.dialog_common)
        val titleView = findViewById<TextView>(ViewIds.dialog_title)!!
        titleView.text = builder.title
        // An empty title is hidden just like a null one.
        titleView.visibility = if (builder.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        findViewById<TextView>(ViewIds.dialog_match_content)!!.text = builder.message

        // Only null selects the two-button mode; an empty singleText still shows the single
        // button, with no text.
        val single = builder.singleText != null
        findViewById<View>(ViewIds.dialog_match_hor)!!.visibility = if (single) View.GONE else View.VISIBLE
        val oneButton = findViewById<TextView>(ViewIds.tv_one_btn)!!
        oneButton.visibility = if (single) View.VISIBLE else View.GONE
        oneButton.text = builder.singleText
        // A null listener makes the button do nothing, and the dialog stays open. Listeners are
        // set on all three buttons regardless of which ones are visible.
        oneButton.setOnClickListener { builder.singleListener?.onClick(this, DialogInterface.BUTTON_NEUTRAL) }

        val negativeButton = findViewById<TextView>(ViewIds.dialog_match_left)!!
        negativeButton.text = builder.negativeText
        negativeButton.setOnClickListener { builder.negativeListener?.onClick(this, DialogInterface.BUTTON_NEGATIVE) }
        val positiveButton = findViewById<TextView>(ViewIds.dialog_match_right)!!
        positiveButton.text = builder.positiveText
        positiveButton.setOnClickListener { builder.positiveListener?.onClick(this, DialogInterface.BUTTON_POSITIVE) }
    }
}
