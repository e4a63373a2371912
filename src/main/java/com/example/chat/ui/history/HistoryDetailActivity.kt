/*
 * Shows the messages of one saved chat session and lets the user share it as an image, delete it,
 * copy a message or continue it in chat. initParams binds the layout by hand. initObservers then
 * reads the session id from the intent, wires the buttons and asks the view model to load the
 * session. setupViews watches for a finished deletion so it can notify other subscribers and close
 * the screen. A ChattingSavingEvent from the event bus reloads the session once the database save
 * has succeeded. Share and delete do nothing while AccessGate reports blocked.
 */
package com.example.chat.ui.history

import gate.AccessGate
import app.analytics.AnalyticsManager
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.chatmessage.ChattingMessage
import app.torsafen.ChattingSavingEvent
import com.ai.lib.base.BaseActivity
import com.ai.lib.eventbus.EventBusUtils
import com.ai.lib.eventbus.HistoryDeleteEvent
import com.ai.lib.share.ShareViewHelper
import com.ai.lib.utils.ToastUtils
import com.example.chat.R
import com.example.chat.ui.chat.ChatManageClickListener
import com.example.chat.ui.history.lifeview.HistoryRecycler
import com.example.chat.ui.history.vm.HistoryDetailViewModel
import dialog.ConfirmDialog
import org.greenrobot.eventbus.Subscribe
import app.support.ActivityHistoryDetailBinding
import app.startup.ViewBindings as ViewUtils
import views.DenyClickListener
import views.MultiClickListener
import views.OkClickListener

class HistoryDetailActivity : BaseActivity<HistoryDetailViewModel>() {
    companion object {
        const val DEFAULT_INDEX = 0

        fun onShareClick(activity: HistoryDetailActivity, view: View) {
            if (AccessGate.instance.isBlocked()) return
            // Renders the chat RecyclerView through ShareViewHelper, passing the logo_water
            // drawable. The first callback shows the loading dialog and logs the click. The second
            // callback receives whether sharing succeeded.
            ShareViewHelper.shareRecyclerView(activity.binding!!.chattingRecyclerView, R.drawable.logo_water, {
                activity.showDialog()
                AnalyticsManager.instance.logEvent("HistoryPgSsnShareBtnClk")
            }, { success ->
                if (success) {
                    activity.dismissDialog()
                } else {
                    // Both outcomes dismiss the loading dialog; only a failure also shows an error
                    // dialog with an empty OK handler and logs the failure event.
                    activity.dismissDialog()
                    ConfirmDialog.ConfirmDialogBuilder(activity).apply {
                        title = activity.getString(R.string.error)
                        message = activity.getString(R.string.share_failed)
                        singleText = activity.getString(R.string.ok)
                        singleListener = OkClickListener {}
                    }.build().show()

                    AnalyticsManager.instance.logEvent("HistoryPgSsnShareFailed")
                }
            })
        }

        fun onDeleteClick(activity: HistoryDetailActivity, view: View) {
            if (AccessGate.instance.isBlocked()) return
            AnalyticsManager.instance.logEvent("HistoryPgSsnDel")
            // Both dialog buttons get this same listener, and it deletes only when passed true;
            // DenyClickListener and MultiClickListener decide which value each button passes.
            val listener: (Boolean) -> Unit = { select ->
                if (select) {
                    // Deletion finishes asynchronously; its result arrives through deleteDone,
                    // which is observed in setupViews.
                    activity.viewModel.deleteHistoryData(activity.mSessionId)
                }
            }
            ConfirmDialog.ConfirmDialogBuilder(activity).apply {
                message = activity.getString(R.string.delete_decs)
                negativeListener = DenyClickListener(listener)
                positiveListener = MultiClickListener(listener, 0)
                negativeText = activity.getString(R.string.no_keep_it)
                positiveText = activity.getString(R.string.yes_delete_it)
            }.build().show()
        }
    }

    /**
     * Stays null until initParams succeeds; every later use dereferences it with !!, so any use
     * before then throws.
     */
    private var binding: ActivityHistoryDetailBinding? = null
    /**
     * Set in initObservers; onEvent or onDeleteClick running before that would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var mSessionId: String

    override fun setupViews() {
        // Each deletion result posts HistoryDeleteEvent on the bus before closing the screen.
        viewModel.deleteDone.observe(this) {
            EventBusUtils.post(HistoryDeleteEvent())
            finish()
        }
    }

    override fun initParams(savedInstanceState: Bundle?) {
        // Binds the layout views; a missing view fails with its resource name
        val view = layoutInflater.inflate(R.layout.activity_history_detail, null, false)
        // id always holds the last view looked up, so the exception below names the first missing
        // view. For example, if ll_title is absent, the message shows the resource name of
        // R.id.ll_title.
        var id = R.id.chattingRecyclerView
        val chattingRecyclerView = ViewUtils.findChildViewById(view, id) as RecyclerView?
        if (chattingRecyclerView != null) {
            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            val root = view as ConstraintLayout
            id = R.id.fl_delete
            val flDelete = ViewUtils.findChildViewById(view, id) as FrameLayout?
            if (flDelete != null) {
                id = R.id.iv_delete
                val ivDelete = ViewUtils.findChildViewById(view, id) as ImageView?
                if (ivDelete != null) {
                    id = R.id.ll_bottom
                    val llBottom = ViewUtils.findChildViewById(view, id) as LinearLayout?
                    if (llBottom != null) {
                        id = R.id.ll_title
                        val llTitle = ViewUtils.findChildViewById(view, id) as LinearLayout?
                        if (llTitle != null) {
                            id = R.id.nav_close
                            val navClose = ViewUtils.findChildViewById(view, id) as FrameLayout?
                            if (navClose != null) {
                                id = R.id.tv_keep_asking
                                val tvKeepAsking = ViewUtils.findChildViewById(view, id) as TextView?
                                if (tvKeepAsking != null) {
                                    id = R.id.tv_share
                                    val tvShare = ViewUtils.findChildViewById(view, id) as TextView?
                                    if (tvShare != null) {
                                        binding = ActivityHistoryDetailBinding(root, chattingRecyclerView, root, flDelete,
                                                ivDelete, llBottom, llTitle, navClose, tvKeepAsking, tvShare)
                                        // Only the fully bound path sets the content view, and the
                                        // return skips the exception below.
                                        setContentView(root)
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initObservers(savedInstanceState: Bundle?) {
        val decorView = window.decorView as ViewGroup
        // Lets the content lay out behind the status bar while keeping layout stable as the bars
        // change.
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                )
        // Draws the status bar background ourselves instead of using the translucent flag; the
        // transparent colour is applied only on API 29 and above.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.statusBarColor = Color.TRANSPARENT
        }
        // The first child of the decor view fits the system windows, so it gets padding that keeps
        // the content clear of the bars.
        decorView.getChildAt(0)?.fitsSystemWindows = true

        // A missing extra is not an error: toString on a null String gives the text "null", which
        // becomes the session id.
        mSessionId = intent.getStringExtra("INTENT_SESSION_ID").toString()

        setupHistoryRecycler()

        // Keep-asking continues this session in the chat; the close button only finishes this screen.
        binding!!.tvKeepAsking.setOnClickListener(ChatManageClickListener(this, 4))
        binding!!.tvShare.setOnClickListener {
            onShareClick(this, it)
        }
        binding!!.navClose.setOnClickListener {
            finish()
        }
        binding!!.flDelete.setOnClickListener {
            onDeleteClick(this, it)
        }
        // Loads this session's messages through the view model that HistoryRecycler was given just
        // above.
        viewModel.showSessionMessage(mSessionId)
    }


    private fun setupHistoryRecycler() {
        val chatItemClick = object : HistoryRecycler.ItemActionListener {
            override fun onItemAction(action: Int, message: ChattingMessage) {
                // Any action other than 103 is ignored.
                when (action) {
                    // 103: copy the message text to the clipboard
                    103 -> {
                        val context: Context = this@HistoryDetailActivity
                        val content = message.message
                        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // Replaces the current clip with the message as plain text.
                        clipboard.text = content
                        ToastUtils.showChatBotToast(R.string.chatting_message_menu_copy_success)
                    }
                    else -> {}
                }
            }
        }
        // The instance is not kept; it receives the binding, view model and listener as
        // constructor arguments.
        HistoryRecycler(this, binding!!, viewModel, chatItemClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the flag is already true while the base class creates the
        // activity.
        useEventBus = true
        super.onCreate(savedInstanceState)
    }

    @Subscribe
    fun onEvent(event: Any) {
        when (event) {
            is ChattingSavingEvent -> {
                if (event.saveDataBaseSuccess) {
                    viewModel.showSessionMessage(mSessionId)
                }
            }
            else -> {}
        }
    }

    override fun onResume() {
        // Adds nothing to the base behaviour.
        super.onResume()
    }
}
