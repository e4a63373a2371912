package com.example.chat.ui.setting

import gate.openClickGate
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import backend.SharedBackend
import com.ai.lib.file.NewestFirstComparator
import com.ai.lib.manager.UserManager
import com.ai.lib.model.Constants
import com.ai.lib.network.server.response_model.HasSubscriptionProductBean
import com.ai.lib.network.server.response_model.UserInfo
import com.ai.lib.utils.AppState
import com.example.chat.R
import com.example.chat.ViewIds
import com.example.chat.ui.sub.ArtSubActivity
import com.example.chat.ui.sub.vm.SubViewModel
import androidx.core.content.FileProvider
import gate.AccessGate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.zip.ZipFile

@RunWith(RobolectricTestRunner::class)
class SettingScreensTest {
    private val backend get() = SharedBackend.instance

    @Before
    fun openGate() {
        // The click gate remembers the last accepted click of an earlier test, whose clock ran ahead.
        openClickGate()
        // FileProvider keeps the roots it first resolved, an earlier test's files folder.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // An activation an earlier test began never finished: its main-thread half was dropped with
        // that test's looper, and a new process starts with none running.
        UserManager.isActivating = false
    }

    /** Runs the main looper past the click gate's 500 ms and lets background work post back; fails after 5 s. */
    private fun settle(until: () -> Boolean = { true }) = com.example.chat.ui.settle(5000, until)

    /**
     * An empty activity is enough to hold the fragment or dialog under test.
     */
    private fun host(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun click(activity: AppCompatActivity, id: Int): Intent? {
        // Settling first lets the click gate's window from the previous click pass. Without it, a
        // second click in a row would be held back by the gate.
        settle()
        activity.findViewById<View>(id)!!.performClick()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun settingsRowsOpenTheirTargets() {
        backend
        val activity = host()
        // commitNow attaches the fragment and creates its views before the rows are looked up.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, SettingFragment()).commitNow()

        assertEquals(HistoryActivity::class.java.name, click(activity, ViewIds.ll_history)!!.component!!.className)
        assertEquals(FeedbackActivity::class.java.name, click(activity, ViewIds.ll_feedback)!!.component!!.className)
        assertEquals(AboutActivity::class.java.name, click(activity, ViewIds.ll_help_and_about)!!.component!!.className)
        assertEquals(ArtSubActivity::class.java.name, click(activity, ViewIds.ll_no_sub)!!.component!!.className)
        val share = click(activity, ViewIds.ll_share)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The share text ends with the store URL for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(Constants.google_market_url + activity.packageName))
        // a user who never paid restores, and is told there is nothing to restore
        assertNull(click(activity, ViewIds.ll_restore))
        settle { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(ViewIds.tv_toast_content)?.text?.toString() == "no purchases to restore" }

        assertNull(click(activity, ViewIds.ll_rate_us))
        activity.supportFragmentManager.executePendingTransactions()
        // Rate us shows a dialog fragment instead of starting an activity, so the fragment list is
        // checked after pending transactions have run.
        assertTrue(activity.supportFragmentManager.fragments.any { it is RateUsDialogFragment })
    }

    @Test
    fun aSubscriberManagesTheSubscriptionInTheStore() {
        backend
        // user info listing a product, for a user the backend does not know, so no query replaces it
        RuntimeEnvironment.getApplication().getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE).edit().putString("userId", "subscriber-1").commit()
        // One product in the list marks the user as a subscriber for the restore row.
        AppState.setUserInfo(UserInfo().apply { productList = arrayListOf(HasSubscriptionProductBean()) })
        try {
            val activity = host()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, SettingFragment()).commitNow()
            val manage = click(activity, ViewIds.ll_restore)!!
            // For a subscriber, the restore row opens the store's subscription management page.
            assertEquals(Uri.parse("https://play.google.com/store/account/subscriptions"), manage.data)
        } finally {
            // Resets the stored user info even when an assertion fails, so later tests see no
            // products.
            AppState.setUserInfo(UserInfo())
        }
    }

    @Test
    fun rateUsFiveStarsOpensTheStoreTwoStarsOpensFeedback() {
        val activity = host()
        // Shows a fresh dialog for each rating, selects the given star, confirms, and returns the
        // intent that confirming started.
        fun rate(star: Int): Intent {
            val dialog = RateUsDialogFragment()
            dialog.show(activity.supportFragmentManager, "")
            activity.supportFragmentManager.executePendingTransactions()
            settle()
            dialog.binding!!.root.findViewById<View>(star)!!.performClick()
            dialog.binding!!.tvOk.performClick()
            return shadowOf(activity).nextStartedActivity
        }
        val store = rate(ViewIds.iv_startFive)
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(Uri.parse("market://details?id=" + activity.packageName), store.data)
        assertEquals(Constants.GOOLE_PLAY_PACKAGE, store.`package`)
        // Two stars lead to the feedback screen instead of the store.
        assertEquals(FeedbackActivity::class.java.name, rate(ViewIds.iv_startSecond).component!!.className)
    }

    @Test
    fun feedbackSendsOnlyWithAProblemAndMailsItWithTheLogs() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val submit = activity.findViewById<View>(ViewIds.tv_continue)!!
        assertFalse(submit.isEnabled)
        settle()
        // Raw touch events are sent because performClick would call the listener despite the
        // disabled state. A disabled view takes these events without clicking, so nothing is
        // started.
        submit.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        submit.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1f, 1f, 0))
        settle()
        assertNull(shadowOf(activity).nextStartedActivity)

        // A log file is placed in the folder the feedback screen packs its logs from.
        val logs = File(activity.getExternalFilesDir(null), "logs").apply { mkdirs() }
        logs.resolve("log_1.txt").writeText("a log line")
        activity.findViewById<EditText>(ViewIds.editContentView)!!.setText("The answers stop halfway")
        // Entering a problem enables submit.
        assertTrue(submit.isEnabled)
        settle()
        submit.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("message/rfc822", mail.type)
        assertEquals(listOf(Constants.SUPPORT_EMAIL), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("The answers stop halfway"))
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Purchased: false"))
        val zip = mail.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.example.chat.fileprovider", zip.authority)
        // The archive is written into the logs folder itself, under a name ending in _log.zip.
        assertTrue(zip.lastPathSegment!!.endsWith("_log.zip"))
        // the archive holds the log files
        val archived = ZipFile(File(logs, zip.lastPathSegment!!)).use { it.entries().toList().map { e -> e.name } }
        // Every entry must be a .txt file, so the archive, which sits in the same folder, is not
        // packed into itself.
        assertTrue(archived.toString(), "log_1.txt" in archived && archived.all { it.endsWith(".txt") })
    }

    @Test
    fun logFilesWithTheSameTimeSortAsEqual() {
        val log = File.createTempFile("log", ".txt")
        // Two File objects for one path have the same modification time, and the comparator must
        // rank them equal, which is 0.
        assertEquals(0, NewestFirstComparator().compare(log, File(log.path)))
    }

    @Test
    fun aUserInfoArrivingAfterTheSettingsViewIsGoneChangesNothing() {
        backend
        val activity = host()
        val fragment = SettingFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        settle()
        // Detaching destroys the fragment's view, which removes observers bound to the view's
        // lifecycle.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()

        val subViewModel = ViewModelProvider(activity)[SubViewModel::class.java]
        // Setting the value afterwards reaches no observer, so the destroyed view is never
        // touched.
        subViewModel.userInfoLoaded.value = true
        assertFalse(subViewModel.userInfoLoaded.hasObservers())
    }

    @Test
    fun aboutDeleteAccountReachesTheBackendAndLogsOut() {
        backend
        UserManager.deviceActivate()
        settle { AppState.isLoggedIn() }
        val userId = AppState.getUserId()!!
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        settle()
        activity.findViewById<View>(ViewIds.ll_delete_about)!!.performClick()
        settle()
        // Confirms the deletion in the dialog that the delete row opened.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_match_right)!!.performClick()

        settle { !AppState.isLoggedIn() }
        // The last delete-account request must carry the logged-in user's id in its body.
        val delete = backend.requests().lastOrNull { it.path() == "/aiart/user/info/delAccount" }
        assertNotNull(delete)
        assertTrue(delete!!.body().contains(userId))
    }
}
