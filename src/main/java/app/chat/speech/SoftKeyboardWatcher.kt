/*
 * Tracks the soft keyboard's height for an activity and reports changes to KeyboardHeightListener.
 * On every global layout it compares the decor view's height with the bottom of the visible
 * display frame. The constructor switches the window to adjust-resize and registers the layout
 * callback on the content view.
 */
package app.chat.speech

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import java.lang.ref.WeakReference

open class SoftKeyboardWatcher(activity: Activity) {

    interface KeyboardHeightListener {
        fun onKeyboardHeightChanged(height: Int, shown: Boolean)
    }

    var listener: KeyboardHeightListener? = null
    var activityRef: WeakReference<Activity>? = null
    /**
     * Starts at -1, so the first measurement after a listener is set is always reported.
     */
    var keyboardHeight = -1

    val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Nothing is measured or stored while no listener is set or the weakly held activity
            // is gone.
            if (activityRef == null || activityRef!!.get() == null || listener == null) {
                return
            }
            try {
                val rect = Rect()
                activityRef!!.get()!!.getWindow()
                    .getDecorView().getWindowVisibleDisplayFrame(rect)
                val height = activityRef!!.get()!!
                    .getWindow()
                    .getDecorView()
                    .getHeight() - rect.bottom
                if (keyboardHeight != height) {
                    keyboardHeight = height
                    listener!!.onKeyboardHeightChanged(
                        height,
                        keyboardHeight > 0
                    )
                }
            } catch (e: Exception) {
            }
        }
    }

    init {
        activityRef = WeakReference(activity)
        try {
            val window = activity.getWindow()
            // SOFT_INPUT_ADJUST_RESIZE makes the visible frame shrink when the
            // keyboard opens.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            val contentView = activityRef!!.get()!!
                .findViewById<View>(android.R.id.content)
            contentView!!.getViewTreeObserver()
                .addOnGlobalLayoutListener(this.layoutListener)
        } catch (e: Exception) {
        }
    }
}
