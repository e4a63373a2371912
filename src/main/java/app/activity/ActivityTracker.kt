/*
 * Keeps one shared tracker that holds the on-screen activity through a weak reference, so a
 * finished activity can still be collected, with an activity stack as fallback. Callers reach it
 * through getInstance, which creates it lazily.
 */
package app.activity

import android.app.Activity
import java.lang.ref.WeakReference
import java.util.LinkedList

class ActivityTracker {
    companion object {
        @JvmField
        var instance: ActivityTracker? = null

        @JvmStatic
        fun getInstance(): ActivityTracker {
            return Holder.getInstance()
        }
    }

    object Holder {
        @JvmStatic
        fun getInstance(): ActivityTracker {
            // Checked twice: the outer check skips the lock once instance is set, and the inner
            // one stops two threads that both saw null from each creating a tracker.
            if (instance == null) {
                synchronized(ActivityTracker::class.java) {
                    if (instance == null) {
                        instance =
                            ActivityTracker()
                    }
                }
            }
            return instance!!
        }
    }

    @JvmField
    var currentActivity: WeakReference<Activity>? = null //当前显示的activity


    // activity栈
    @JvmField
    val activityStack = LinkedList<Activity>()

    val lastActivity: Activity?
        get() {
            // Prefers the weakly held activity; if it was never set or was collected, falls back
            // to the newest stack entry, then to null.
            if (currentActivity != null && currentActivity!!.get() != null) {
                return currentActivity!!.get()
            }
            return if (activityStack.size > 0) activityStack.last else null
        }


    fun setCurrentActivity(activity: Activity) {
        // A new reference is made only when the activity differs from the current referent, which
        // also covers a referent already collected.
        if (currentActivity == null || activity != currentActivity!!.get()) {
            currentActivity = WeakReference(activity)
        }
    }




}
