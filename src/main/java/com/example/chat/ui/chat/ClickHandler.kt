/*
 * Routes clicks from many screens through one View.OnClickListener: the index chooses a branch,
 * and that branch casts target to the type it expects, so a mismatched pair throws
 * ClassCastException on click. Many branches first check AccessGate.isFastClick() and ignore rapid
 * repeats, then change views, start a screen or call a view model, and log an analytics event. The
 * feedback branch is the largest: it builds a diagnostic mail body and, when the log option is
 * selected, zips the log .txt files into a fresh archive before passing both to
 * FeedbackActivity.sendFeedbackEmail.
 */
package com.example.chat.ui.chat

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.util.Log
import android.view.View
import app.analytics.AnalyticsManager
import chat.holder.ChattingMsgHolder
import com.ai.lib.file.FilenameSuffixFilter
import com.ai.lib.file.NewestFirstComparator
import com.ai.lib.file.StorageDirs
import com.ai.lib.file.SuffixListFilter
import com.ai.lib.manager.UserManager
import com.ai.lib.model.Constants
import com.ai.lib.utils.AppState
import com.ai.lib.utils.DateUtils
import com.example.chat.MainActivity
import com.example.chat.ui.chat.adapter.ChatHomePromptsAdapter
import com.example.chat.ui.chat.chatting.AiBotChattingActivity
import com.example.chat.ui.chat.chatting.views.ChattingTitleBar
import com.example.chat.ui.chat.chatting.views.inputting.VoiceInputController
import com.example.chat.ui.explore.ExploreSearchActivity
import com.example.chat.ui.guide.FirstGuideActivity
import com.example.chat.ui.history.HistoryFragment
import com.example.chat.ui.music.MusicPlayActivity
import com.example.chat.ui.setting.FeedbackActivity
import com.example.chat.ui.setting.RateUsDialogFragment
import com.example.chat.ui.setting.SettingFragment
import com.example.chat.ui.sub.ArtSubActivity
import com.example.chat.ui.sub.ArtSubFragment
import views.gone
import views.visible
import gate.AccessGate
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Locale
import java.util.TimeZone
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Shared click listener for several screens; [index] selects which handler runs on [target].
 */
class ClickHandler(
    private val target: Any,
    private val index: Int
) : View.OnClickListener {
    /**
     * Indexes 0 to 12 have their own branches; any other value falls to the last branch, which
     * treats target as an ArtSubFragment.
     */
    override fun onClick(v: View) {
        when (index) {
            0 -> {
                val fragment = target as ChatFragment
                if (!AccessGate.instance.isFastClick()) {
                    // Opens the subscription screen tagged with the chat-page source constant,
                    // unless the tap follows too quickly on a previous one.
                    ArtSubActivity.start(fragment.requireActivity(), Constants.SUB_FROM_CHAT_PAGE)
                }
            }
            1 -> {
                val holder = target as ChatHomePromptsAdapter.ImagePromptViewHolder
                // The prompt callback runs only when the holder has a category; with a null
                // category the click is ignored.
                holder.category?.let { holder.onClick.invoke(it, v) }
            }
            2 -> {
                val activity = target as AiBotChattingActivity
                // Hides the music style panel and shows the rating panel in its place; binding is
                // asserted non-null, so a click after it is cleared throws.
                activity.binding!!.clMusicStyle.gone()
                activity.binding!!.clMusicRate.visible()
                activity.trackButtonClick("SsdMOk")
            }
            3 -> {
                val msgHolder = target as ChattingMsgHolder
                val item = msgHolder.item
                if (item != null) {
                    // Passes action code 103 with the holder's position and item to the shared
                    // item listener, and logs the copy event only when an item is bound.
                    msgHolder.clicker.onItemClick(103, msgHolder.position, item)
                    AnalyticsManager.instance.logEventWithPairs("ChatDetailPgCopyClick")
                }
            }
            4 -> {
                val titleBar = target as ChattingTitleBar
                // With a null listener the share tap has no effect.
                if (!AccessGate.instance.isFastClick()) titleBar.listener?.onShareClick()
            }
            5 -> {
                val controller = target as VoiceInputController
                // Only a running recognition can be cancelled: when not listening, or with no
                // recognizer, the click does nothing and the voice UI is left unchanged.
                if (controller.listening) {
                    controller.recognizer?.let {
                        it.stopListening()
                        controller.updateVoiceUi(false)
                        AnalyticsManager.instance.logEventWithPairs("InputVoBtnCancel")
                        controller.logger.i("user stopListening ")
                    }
                }
            }
            6 -> {
                val activity = target as ExploreSearchActivity
                // Replaces the search text with a new empty Editable.
                activity.binding!!.inputText.text =
                    Editable.Factory.getInstance().newEditable("")
            }
            7 -> {
                val activity = target as FirstGuideActivity
                // pageBefore and currentPage hold the same value here; the page is only advanced
                // after both when blocks.
                val pageBefore = activity.currentPage
                if (!AccessGate.instance.isFastClick()) {
                    when (pageBefore) {
                        1 -> AnalyticsManager.instance.logEventWithPairs("OnbPgContBtnClk1")
                        2 -> AnalyticsManager.instance.logEventWithPairs("OnbPgContBtnClk2")
                        3 -> AnalyticsManager.instance.logEventWithPairs("OnbPgContBtnClk3")
                        4 -> AnalyticsManager.instance.logEventWithPairs("OnbPgContBtnClk4")
                    }
                    // Page 1 also activates the device for a user who is not logged in, and page 4
                    // ends onboarding. Example: on page 2 the click logs OnbPgContBtnClk2, then
                    // currentPage becomes 3 and the guide is redrawn.
                    when (activity.currentPage) {
                        1 -> {
                            if (!AppState.isLoggedIn()) {
                                UserManager.deviceActivate()
                            }
                        }
                        4 -> {
                            activity.finish()
                            val sp = AppState.application!!.getSharedPreferences(
                                "ai_art_sp",
                                Context.MODE_PRIVATE
                            )
                            // The flag is saved with apply(), which writes asynchronously; the
                            // return below skips the page increment because the guide is finished.
                            sp.edit().putBoolean("hasEnterGuide", true).apply()
                            activity.startActivity(Intent(activity, MainActivity::class.java))
                            return
                        }
                    }
                    activity.currentPage += 1
                    activity.updateGuidePage()
                }
            }
            8 -> {
                val fragment = target as HistoryFragment
                if (!AccessGate.instance.isFastClick()) {
                    // The managing flag acts as a toggle. Turning it off clears every item's
                    // single-selection mark, and either branch resets a busy adapter.
                    if (fragment.viewModel.isManaging.value == true) {
                        fragment.viewModel.isManaging.postValue(false)
                        val it = fragment.historyItems.iterator()
                        while (it.hasNext()) {
                            it.next().extraFlag = false
                        }
                        if (fragment.adapter?.busy == true) {
                            fragment.adapter?.busy = false
                        }
                    } else {
                        fragment.viewModel.isManaging.postValue(true)
                        // anySelected takes the adapter's current selection state, or null when
                        // there is no adapter. postValue delivers both values later on the main
                        // thread, so isManaging.value may still show the old state until then.
                        fragment.viewModel.anySelected.postValue(fragment.adapter?.hasSelection())
                        if (fragment.adapter?.busy == true) {
                            fragment.adapter?.busy = false
                        }
                    }
                }
            }
            9 -> {
                val activity = target as MusicPlayActivity
                // Goes through the back dispatcher so registered back callbacks run, as with a
                // system back press.
                activity.onBackPressedDispatcher.onBackPressed()
            }
            10 -> {
                val activity = target as FeedbackActivity
                if (!AccessGate.instance.isFastClick()) {
                    val name = "name: ${activity.binding.etName.text}"
                    // The body opens with the user's name and typed problem, then lists device and
                    // account details one per line, for example Language: en-us.
                    val problem = "Problems:\n $name\n${activity.binding.editContentView.text}"
                    val selected = activity.binding.tvLog.isSelected
                    var version: String? = null
                    try {
                        // If the package lookup fails, version stays null and the line reads App
                        // Version: null.
                        version = AppState.application!!
                            .packageManager
                            .getPackageInfo(AppState.application!!.packageName, 0)
                            .versionName
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                    }
                    val appVersion = "App Version: $version"
                    val deviceModel = "Device Model: ${"${Build.MANUFACTURER} ${Build.MODEL}"}"
                    val android = Build.VERSION.RELEASE
                    // The OS release string is cut to its first 15 characters.
                    val androidOS = "OS with version: " +
                        (if (android.length > 15) android.substring(0, 15) else android)
                    val timeZone = "Time Zone: ${TimeZone.getDefault().id}"
                    val language = Locale.getDefault().language
                    var country = Locale.getDefault().country
                    country = country.lowercase(Locale.getDefault())
                    val lang = "Language: $language-$country"
                    // Purchased reports AppState.isAvailable(), the same check the settings branch
                    // uses to decide between managing and restoring a subscription.
                    val purchased = "Purchased: ${AppState.isAvailable()}"
                    val emailContent = StringBuilder()
                        .append(problem)
                        .append("\n\n\n")
                        .append(appVersion)
                        .append("\n")
                        .append(deviceModel)
                        .append("\n")
                        .append(androidOS)
                        .append("\n")
                        .append(timeZone)
                        .append("\n")
                        .append(lang)
                        .append("\n")
                        .append(purchased)
                        .append("\n")
                        .toString()
                    // The subject joins the user id and the current formatted time.
                    val title = "${AppState.getUserId()} - ${DateUtils.formatDateTime()}"

                    // Without the log option the mail is sent with no attachment and no files are
                    // touched.
                    if (!selected) {
                        activity.sendFeedbackEmail(title, emailContent, null)
                    } else {
                        // Both the old archives and the new one live in this logs folder under the
                        // app's external storage directory.
                        val logDir = StorageDirs.getExternalDir(activity)
                            .toString() + "" + File.separator + "logs"
                        val filter = SuffixListFilter(ArrayList<String>().apply { add("zip") })
                        val localDir = File(logDir)
                        // Earlier zip archives here are listed, sorted newest first and then
                        // deleted, so each send leaves only the archive it creates; when the
                        // folder does not exist the list is null and nothing is deleted.
                        var files: Array<File>? = if (localDir.isDirectory)
                            localDir.listFiles(filter)
                        else
                            null
                        if (files != null) {
                            System.setProperty(".useLegacyMergeSort", "true")
                            try {
                                Arrays.sort(files, NewestFirstComparator())
                            } catch (e2: Exception) {
                                Log.e("FileUtil", " sort fillist exception " + e2.toString())
                            }
                        } else {
                            files = null
                        }
                        for (file2 in files ?: emptyArray()) file2.delete()

                        val userId = AppState.getUserId()
                        val t = DateUtils.formatDateTime(format = SimpleDateFormat("yyyyMMddHHmmss"))
                        // A user id u1 gives a name of the form u1_ followed by the 14-digit
                        // timestamp and _log.zip.
                        val zipPath = "$logDir/${userId}_${t}_log.zip"

                        val logDir3 = File(logDir)
                        if (logDir3.exists() && logDir3.isDirectory) {
                            val logDir4 = File(logDir)
                            // The archive takes the log files, which AILog writes as .txt.
                            val files2: Array<File>? = if (logDir4.isDirectory)
                                logDir4.listFiles(FilenameSuffixFilter(".txt"))
                            else
                                null
                            var files3 = files2
                            if (files3 != null) {
                                System.setProperty("useLegacyMergeSort", "true")
                                try {
                                    // Sorting newest first sets the entry order inside the
                                    // archive; if the sort throws, the error is logged and the
                                    // unsorted list is still zipped.
                                    Arrays.sort(files3, NewestFirstComparator())
                                } catch (e3: Exception) {
                                    e3.printStackTrace()
                                    Log.e("FileUtil", " sort  exception: " + e3.toString())
                                }
                            } else {
                                files3 = null
                            }
                            if (files3 != null) {
                                val entries = ArrayList<File>()
                                for (file3 in files3) {
                                    entries.add(file3)
                                }
                                val zipFile = File(zipPath)
                                // Any file already at this path is removed so the archive starts
                                // empty.
                                if (zipFile.exists() && zipFile.isFile) {
                                    zipFile.delete()
                                }
                                var fis: FileInputStream? = null
                                var fos: FileOutputStream? = null
                                var zos: ZipOutputStream? = null
                                // One buffer is reused for copying every file.
                                val buffer = ByteArray(1024)

                                try {
                                    fos = FileOutputStream(zipPath)
                                    zos = ZipOutputStream(fos)
                                    for (i in entries.indices) {
                                        fis = FileInputStream(entries[i])
                                        val name = entries[i].name
                                        // Each log becomes one entry named after the file and
                                        // stamped with its modification time.
                                        val entry = ZipEntry(name)
                                        entry.time = entries[i].lastModified()
                                        zos.putNextEntry(entry)
                                        // Copies in 1024-byte chunks; the loop ends when read
                                        // returns 0 or less, and it returns -1 at end of file.
                                        while (true) {
                                            val l = fis.read(buffer)
                                            if (l > 0) zos.write(buffer, 0, l) else break
                                        }
                                        zos.closeEntry()
                                        fis.close()
                                    }
                                    zos.close()
                                } catch (e: IOException) {
                                    // Zipping stops on an I/O error; the streams are closed below
                                    // and the partial archive is removed, so it is not attached.
                                    File(zipPath).delete()
                                } finally {
                                    // Close errors are printed and ignored, so a failing close
                                    // does not stop the others; fis refers only to the last file
                                    // opened.
                                    try { zos?.close() } catch (e4: IOException) { e4.printStackTrace() }
                                    try { fos?.close() } catch (e5: IOException) { e5.printStackTrace() }
                                    fis?.let { stream ->
                                        try { stream.close() } catch (e6: IOException) { e6.printStackTrace() }
                                    }
                                }
                            }
                        }

                        // A missing archive is left out of the mail by sendFeedbackEmail.
                        val attachment = File(zipPath)
                        // The archive path is passed even when there were no .txt logs to zip.
                        activity.sendFeedbackEmail(title, emailContent, attachment)
                    }
                    // The submit event is logged for both the plain mail and the one with logs.
                    AnalyticsManager.instance.logEventWithPairs("SettingPgFedbBtnSub")
                }
            }
            11 -> {
                val fragment = target as RateUsDialogFragment
                // Ratings of 4 or more go to the store listing; lower ratings open the in-app
                // feedback screen. Either way the dialog is dismissed afterwards.
                if (fragment.rating >= 4) {
                    val ctx = fragment.requireContext()
                    try {
                        // The market URI is tied to the store app's package; if that app is
                        // missing, startActivity throws, the error is printed, and the rate event
                        // is still logged.
                        val uri = Uri.parse("market://details?id=" + ctx.packageName)
                        val intent = Intent("android.intent.action.VIEW", uri)
                        intent.setPackage(Constants.GOOLE_PLAY_PACKAGE)
                        ctx.startActivity(intent)
                    } catch (e7: Exception) {
                        e7.printStackTrace()
                    }
                    AnalyticsManager.instance.logEventWithPairs("SettingPgRateClk")
                } else {
                    val ctx = fragment.requireContext()
                    ctx.startActivity(Intent(ctx, FeedbackActivity::class.java))
                    AnalyticsManager.instance.logEventWithPairs("SettingPgFedbClk")
                }
                fragment.dismiss()
            }
            12 -> {
                val fragment = target as SettingFragment
                if (!AccessGate.instance.isFastClick()) {
                    // A user with access is sent to the store's subscription management page;
                    // otherwise the view model restores purchases, a call skipped when
                    // subViewModel is null.
                    if (AppState.isAvailable()) {
                        try {
                            fragment.startActivity(
                                Intent(
                                    "android.intent.action.VIEW",
                                    Uri.parse("https://play.google.com/store/account/subscriptions")
                                )
                            )
                        } catch (e8: Exception) {
                            e8.printStackTrace()
                        }
                        AnalyticsManager.instance.logEventWithPairs("SettingPgMagSubClk")
                    } else {
                        fragment.subViewModel?.restorePurchases()
                        AnalyticsManager.instance.logEventWithPairs("SettingPgRestoreClk")
                    }
                }
            }
            else -> {
                val fragment = target as ArtSubFragment
                if (!AccessGate.instance.isFastClick()) {
                    // ensureActivated runs before the retry event, which records the page that
                    // opened the subscription screen.
                    fragment.ensureActivated()
                    AnalyticsManager.instance.logEventWithPairs(
                        "SubsPgRetryBtnClk",
                        Pair("from", fragment.viewModel.sourcePage)
                    )
                }
            }
        }
    }
}
