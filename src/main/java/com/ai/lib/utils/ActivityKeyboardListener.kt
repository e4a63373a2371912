/*
 * Detects the soft keyboard from layout changes of an activity's content view and reports shown
 * and hidden transitions to listener. On each global layout it compares the root view height with
 * the visible display frame. A gap above a quarter of the root height counts as the keyboard.
 * keyboardVisible remembers the last state, so each transition is reported once. The instance also
 * registers for lifecycle events so that, when its own activity is destroyed, it removes both
 * registrations and drops its references.
 */
package com.ai.lib.utils

import android.app.Activity
import android.app.Application
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager

/**
 * Watches the activity's content view and reports when the soft keyboard is shown or hidden.
 */
class ActivityKeyboardListener(
    activity: Activity, callback: Any?.() -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener, Application.ActivityLifecycleCallbacks {
    /**
     * Nullable so onActivityDestroyed can release the activity.
     */
    private var activity: Activity? = null
    private var contentView: View? = null
    private var keyboardVisible = false
    /**
     * Stays 0 when the platform dimension is not found, and the shown height is then not reduced.
     */
    private var statusBarHeight = 0
    /**Callback interface that informs that keyboard has been shown/hidden.  */
    var listener: KeyboardListener? = null

    interface KeyboardListener {
        fun onKeyboardShown(height: Int)
        fun onKeyboardHidden()
    }

    init {
        this.activity = activity
        this.contentView = activity.findViewById(android.R.id.content)

        // Activity.registerActivityLifecycleCallbacks exists only from API 29. Older versions
        // register on the application and receive events for every activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.registerActivityLifecycleCallbacks(this)
        } else {
            activity.application.registerActivityLifecycleCallbacks(this)
        }
        this.contentView?.viewTreeObserver?.addOnGlobalLayoutListener(this)

        // 获取状态栏高度
        val resourceId: Int =
            activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight = activity.resources.getDimensionPixelSize(resourceId)
        }
    }

    override fun onGlobalLayout() {
        val r = Rect()
        contentView!!.getWindowVisibleDisplayFrame(r)
        // For example, a root of 2000 px and a visible frame 1100 px tall give a gap of 900.
        val heightDiff: Int = contentView!!.rootView.height - (r.bottom - r.top)

        // Check if the keyboard is showing.
        if (!keyboardVisible) {
            // 900 is above 2000 / 4 = 500, so the keyboard counts as shown. The state flips even
            // with no listener, so a listener set later hears only the next transition.
            if (heightDiff > contentView!!.rootView.height / 4) {
                keyboardVisible = true
                listener ?: return
                // Infix and binds tighter than ==, so the flags are masked first. This is true
                // when FLAG_FULLSCREEN is set. Otherwise the status bar height is removed
                // from the reported height.
                val isLayoutFullScreen = activity!!.window.attributes.flags and
                        WindowManager.LayoutParams.FLAG_FULLSCREEN == WindowManager.LayoutParams.FLAG_FULLSCREEN
                // Not fullscreen, with a status bar of 72 px, this reports 900 - 72 = 828.
                listener!!.onKeyboardShown(
                    if (!isLayoutFullScreen) heightDiff - statusBarHeight else heightDiff
                )
                // Returning skips the hide check in the same pass.
                return
            }
        }
        if (keyboardVisible) {
            // The gap must be strictly below the quarter. A gap of exactly 500 changes neither
            // state.
            if (heightDiff < contentView!!.rootView.height / 4) {
                keyboardVisible = false
                listener ?: return
                listener!!.onKeyboardHidden()
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        // Older versions deliver the destruction of every activity here, so only the one this
        // instance was built for is handled.
        if (this.activity !== activity) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.activity!!.unregisterActivityLifecycleCallbacks(this)
        } else {
            this.activity!!.application.unregisterActivityLifecycleCallbacks(this)
        }
        contentView!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
        this.activity = null
        contentView = null
        listener = null
    }
}
