/*
 * Builds ConfirmDialog in a plain Robolectric activity and checks which button view runs which
 * listener, and which buttons the single-button form shows.
 */
package dialog

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import app.res.ids.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfirmDialogTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun positiveButtonRunsItsListenerAndTheListenerDismisses() {
        val clicks = mutableListOf<Int>()
        val dialog = ConfirmDialog.ConfirmDialogBuilder(activity).apply {
            message = "Delete?"
            positiveText = "Yes"
            // The listener records the which value it is handed and dismisses the dialog itself,
            // so the dismissal checked below comes from this listener.
            positiveListener = DialogInterface.OnClickListener { d, which -> clicks.add(which); d.dismiss() }
            negativeText = "No"
            // The -100 marker makes any negative click show up in the list.
            negativeListener = DialogInterface.OnClickListener { _, _ -> clicks.add(-100) }
        }.build()
        dialog.show()

        dialog.findViewById<View>(ViewIds.dialog_match_right)!!.performClick()

        assertEquals(listOf(DialogInterface.BUTTON_POSITIVE), clicks)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun singleTextShowsOnlyTheSingleButton() {
        val dialog = ConfirmDialog.ConfirmDialogBuilder(activity).apply {
            title = "Error"
            message = "Share failed"
            singleText = "OK"
        }.build()

        // A singleText hides the two-button row and shows the lone button.
        assertEquals(View.GONE, dialog.findViewById<View>(ViewIds.dialog_match_hor)!!.visibility)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(ViewIds.tv_one_btn)!!.visibility)
    }
}
