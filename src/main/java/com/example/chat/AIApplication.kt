/*
 * Wires up global services when the process starts. The activity callbacks registered here feed
 * ActivityTracker, and RateUsHelper later shows its dialog over that tracker's last activity.
 * RateUsHelper reads its preferences through AppState.application, which is set first here. Both
 * the install referrer check and the rating dialog are gated by keys in the ai_art_sp preferences.
 */
package com.example.chat

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import app.tracking.AdjustAttributionListener
import app.tracking.AdjustEventTrackingListener
import app.tracking.InstallReferrerListener
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.google.firebase.FirebaseApp
import com.ai.lib.lifecycle.AppLifeObserver
import com.ai.lib.network.NetworkStateReceive
import com.android.installreferrer.api.InstallReferrerClient
import app.activity.ActivityTracker
import com.ai.lib.utils.AppState
import com.example.chat.ui.setting.RateUsDialogFragment
import com.example.loglib.AILog
import java.io.File

/**
 * The app: sets up the shared state, the log folder, the activity tracker, Adjust attribution,
 * the install referrer, the network receiver and the app lifecycle observer before any screen
 * starts.
 */
class AIApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set before anything else in onCreate, so any code that reads AppState.application finds
        // it.
        AppState.application = this
        AILog.logDir = File(getExternalFilesDir(null), "logs")
        FirebaseApp.initializeApp(this)
        // Keeps ActivityTracker in step with activity lifecycles: an activity is added on create,
        // removed on destroy and made current on resume.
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
        // The attribution SDK's app token is not in the source.
        val adjustConfig = AdjustConfig(this, "", AdjustConfig.ENVIRONMENT_PRODUCTION)
        // The listener receives the time attribution was configured, in epoch milliseconds.
        adjustConfig.setOnAttributionChangedListener(AdjustAttributionListener(System.currentTimeMillis()))
        adjustConfig.setOnEventTrackingSucceededListener(AdjustEventTrackingListener())
        Adjust.onCreate(adjustConfig)
        // Each launch opens an install referrer connection again until app_install_referer in
        // ai_art_sp is true.
        if (!getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE).getBoolean("app_install_referer", false)) {
            val referrerClient = InstallReferrerClient.newBuilder(this).build()
            referrerClient.startConnection(InstallReferrerListener(referrerClient))
        }
        // Registered on the application, so the receiver lives as long as the process.
        registerReceiver(NetworkStateReceive(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifeObserver())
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
            // Any stored rateUsFrom blocks the dialog, whichever moment stored it. A finishing
            // activity skips without storing anything, so the next moment still gets a chance.
            if (sp.contains("rateUsFrom") || activity.isFinishing) return
            // Stored before showing, so the dialog counts as shown even if show then fails.
            // Example: a purchase stores its ordinal, and a later sent message returns at the
            // check above.
            sp.edit().putInt("rateUsFrom", from.ordinal).apply()
            RateUsDialogFragment().show(activity.supportFragmentManager, "rateUs")
        }
    }
}
