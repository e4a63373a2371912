/*
 * Dispatches one click to a screen action selected by kind, casting target to the type each branch
 * requires. Depending on the branch, it opens the chatting screen, shows the attachment popup,
 * starts external view or share intents, finishes an activity, or hands the work to the target.
 * Several branches do nothing at all while AccessGate.isPurchaseLimited() is true. Kinds 0 to 8
 * are listed explicitly, and every other value treats target as an ArtSubFragment.
 */
package com.example.chat.ui.chat

import app.analytics.AnalyticsManager
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.PopupWindowCompat
import app.startup.ViewBindings
import com.ai.lib.model.Constants
import com.ai.lib.utils.AppState
import com.example.chat.R
import com.example.chat.ui.chat.chatting.AiBotChattingActivity
import com.example.chat.ui.chat.chatting.views.PremiumGuideHelper
import com.example.chat.ui.chat.chatting.views.inputting.CameraAttachClickListener
import com.example.chat.ui.chat.chatting.views.inputting.FileAttachClickListener
import com.example.chat.ui.chat.chatting.views.inputting.GalleryAttachClickListener
import com.example.chat.ui.chat.chatting.views.inputting.SelectFilesBinder
import com.example.chat.ui.explore.ExploreSeeAllActivity
import com.example.chat.ui.history.HistoryDetailActivity
import com.example.chat.ui.history.HistoryFragment
import com.example.chat.ui.setting.AboutActivity
import com.example.chat.ui.setting.RateUsDialogFragment
import com.example.chat.ui.setting.SettingFragment
import com.example.chat.ui.sub.ArtSubFragment
import gate.AccessGate

// Shared click handler; [kind] selects which screen's action runs on [target].
class ChatManageClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = target as ChatFragment
                // Same launch as kind 0 of ChatBackClickListener: the host activity, "ChatPgIpt"
                // and three empty strings.
                AiBotChattingActivity.launcher.start(
                    fragment.requireActivity(),
                    "ChatPgIpt",
                    "",
                    "",
                    "",
                )
            }
            1 -> {
                val premium = target as PremiumGuideHelper
                // The false argument is the only input this path passes to the premium flow.
                premium.onPremiumClick(false)
            }
            2 -> {
                val selectFilesBinder = target as SelectFilesBinder
                // The popup is positioned relative to this icon.
                val anchor = selectFilesBinder.binding.inputtingBar.selectFiles.ivChoose
                val popupView = LayoutInflater.from(anchor.context)
                    .inflate(R.layout.layout_chatting_popup_file_menus, null, false)
                // Tracks the id being looked up so a missing view can be reported
                var missingId = R.id.ivCamera
                // The three lookups are nested so that the first missing view stops the chain and
                // leaves missingId on that id for the exception below.
                val ivCamera = ViewBindings.findChildViewById(popupView, missingId) as ImageView?
                if (ivCamera != null) {
                    missingId = R.id.ivFile
                    val ivFile = ViewBindings.findChildViewById(popupView, missingId) as ImageView?
                    if (ivFile != null) {
                        missingId = R.id.ivGallery
                        val ivGallery = ViewBindings.findChildViewById(popupView, missingId) as ImageView?
                        if (ivGallery != null) {
                            // Casting the inflated root assumes the layout's root is a
                            // LinearLayoutCompat; any other root type throws ClassCastException.
                            val linearLayoutCompat = popupView as LinearLayoutCompat
                            ivCamera.setOnClickListener(CameraAttachClickListener.INSTANCE)
                            ivGallery.setOnClickListener(GalleryAttachClickListener.INSTANCE)
                            ivFile.setOnClickListener(FileAttachClickListener.INSTANCE)
                            // The popup wraps its content. A focusable popup takes
                            // back presses and outside taps for dismissal.
                            val popupWindow = PopupWindow(linearLayoutCompat, WRAP_CONTENT, WRAP_CONTENT, true)
                            val displayMetrics: DisplayMetrics = AppState.application.getResources().displayMetrics
                            popupWindow.isOutsideTouchable = true
                            // With a transparent background, only the inflated layout is visible.
                            popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            // The dp offsets are converted to pixels as density times dp plus 0.5,
                            // then truncated. At density 3.0 that gives -(12.5).toInt() = -12 and
                            // -(570.5).toInt() = -570, so the popup is shifted left of and well
                            // above the anchor.
                            PopupWindowCompat.showAsDropDown(
                                popupWindow,
                                anchor,
                                -((displayMetrics.density * 4.0f) + 0.5f).toInt(),
                                -((displayMetrics.density * 190.0f) + 0.5f).toInt(),
                                Gravity.TOP,
                            )
                            AnalyticsManager.instance.logEvent("InputPlusBtnClk")
                            // Returning here is the only way past the exception; it is reached
                            // only when all three views were found.
                            return
                        }
                    }
                }
                // Reached only when a lookup returned null, and it names the id of the first
                // missing view.
                val resourceName = popupView.getResources().getResourceName(missingId)
                throw NullPointerException(
                    "Missing required view with ID: $resourceName"
                )
            }
            3 -> {
                val activity = target as ExploreSeeAllActivity
                activity.finish()
            }
            4 -> {
                val activity = target as HistoryDetailActivity
                if (!AccessGate.isPurchaseLimited()) {
                    AnalyticsManager.instance.logEvent("HistoryPgSsnAskBtnClk")
                    // The session id is passed on so the chatting screen can open that session,
                    // tagged with the "HistoryAsk" origin.
                    val sessionId = activity.mSessionId
                    val intent = Intent(activity, AiBotChattingActivity::class.java)
                    intent.putExtra("INTENT_OPEN_FROM", "HistoryAsk")
                    intent.putExtra("INTENT_THEME_CODE", "")
                    intent.putExtra("INTENT_INIT_CHAT_TEXT", "")
                    intent.putExtra("INTENT_SESSION_ID", sessionId)
                    activity.startActivity(intent)
                }
            }
            5 -> {
                // All delete-all logic, including any gating, lives in
                // HistoryFragment.onDeleteAllClick.
                HistoryFragment.onDeleteAllClick(target as HistoryFragment, view)
            }
            6 -> {
                val context = target as AboutActivity
                if (!AccessGate.isPurchaseLimited()) {
                    val webUrl = Constants.WEB_URL
                    // A failure to open the page, such as no app handling VIEW, is swallowed
                    // without logging.
                    try {
                        val intent = Intent("android.intent.action.VIEW")
                        intent.data = Uri.parse(webUrl)
                        context.startActivity(intent)
                    } catch (unused: Exception) {
                    }
                }
            }
            7 -> {
                val dialog = target as RateUsDialogFragment
                // This kind always submits a rating of 1.
                dialog.setRating(1)
            }
            8 -> {
                val fragment = target as SettingFragment
                if (!AccessGate.isPurchaseLimited()) {
                    // Share text is the share_content string, a newline, then the market URL
                    // followed by the package name.
                    var content = fragment.getString(R.string.share_content) + "\n"
                    val sb = StringBuilder()
                    sb.append(Constants.google_market_url)
                    // fragment.context is null only when the fragment is detached, and in that
                    // case requireContext below throws before anything is shared.
                    val context = fragment.context
                    val packageName = context?.packageName
                    sb.append(packageName)
                    val marketUrl = sb.toString()
                    val context2 = fragment.requireContext()
                    content += marketUrl
                    try {
                        val intent = Intent()
                        intent.action = "android.intent.action.SEND"
                        intent.putExtra("android.intent.extra.TEXT", content)
                        intent.type = "text/plain"
                        context2.startActivity(intent)
                    } catch (e: Exception) {
                        // A failed share is only printed; the share event is still logged
                        // afterwards.
                        e.printStackTrace()
                    }
                    AnalyticsManager.instance.logEvent("SettingPgShareClk")
                }
            }
            else -> {
                // Kinds above 8 land here and open the terms URL, silently ignoring failures as
                // kind 6 does.
                val fragment = target as ArtSubFragment
                if (!AccessGate.isPurchaseLimited()) {
                    val webUrl = Constants.URL_Terms
                    val context = fragment.requireActivity()
                    try {
                        val intent = Intent("android.intent.action.VIEW")
                        intent.data = Uri.parse(webUrl)
                        context.startActivity(intent)
                    } catch (unused: Exception) {
                    }
                }
            }
        }
    }
}
