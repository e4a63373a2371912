package com.example.chat

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.activity.ActivityTracker
import com.ai.lib.utils.AppState
import com.example.chat.ui.setting.RateUsDialogFragment
import com.example.loglib.AILog
import java.io.File

/**
 * The app: sets up the shared state, the log folder and the activity tracker before any screen
 * starts.
 */
class AIApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        AppState.application = this
        AILog.logDir = File(getExternalFilesDir(null), "logs")
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                ActivityTracker.getInstance().activityStack.add(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                ActivityTracker.getInstance().setCurrentActivity(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                ActivityTracker.getInstance().activityStack.remove(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    /**
     * Asks for a rating once: the first time a caller's moment comes (a purchase, a sent message,
     * a closed chat), over the activity in front. The ordinal of that moment is kept.
     */
    object RateUsHelper {
        @JvmStatic
        fun maybeShowRateUs(from: RateUsFrom) {
            val sp = AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
            val activity = ActivityTracker.getInstance().lastActivity as? FragmentActivity ?: return
            if (sp.contains("rateUsFrom") || activity.isFinishing) return
            sp.edit().putInt("rateUsFrom", from.ordinal).apply()
            RateUsDialogFragment().show(activity.supportFragmentManager, "rateUs")
        }
    }
}
