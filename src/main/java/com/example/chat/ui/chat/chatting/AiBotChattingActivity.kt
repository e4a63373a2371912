/*
 * Runs one chat conversation. The intent picks a theme, a stored session or a first question.
 * initObservers wires the helper views and the printer to the view model. setupViews subscribes to
 * reply, music and streaming data, then starts the talk according to the kind of session. Replies
 * flow from the view model to the printer, which types them out through its listener while the
 * interceptor collects quick replies, and the speaker reads them. The title bar calls back into
 * this activity for speaker, speed and share settings. Back press always goes through the exit
 * dialog, which saves before finishing.
 */
package com.example.chat.ui.chat.chatting

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsManager
import app.chatmessage.ChattingMessage
import app.chat.speech.ChattingMessagePrinter
import app.chat.speech.TtsSpeaker
import app.support.ChattingBinding
import app.torsafen.ChattingSavingEvent
import chat.messages.MusicStyleAdapter
import com.ai.lib.base.BaseActivity
import com.ai.lib.eventbus.AudioPermissionEvent
import com.ai.lib.network.server.api.request
import com.ai.lib.network.server.api.requestNoData
import com.ai.lib.network.server.response_model.HomeRecommendThemeCategory
import com.ai.lib.network.server.response_model.SessionType
import com.ai.lib.share.ShareViewHelper
import com.example.chat.R
import com.example.chat.ui.chat.ChatBackClickListener
import com.example.chat.ui.chat.ChatClickListener
import com.example.chat.ui.chat.ClickHandler
import com.example.chat.ui.chat.adapter.ChatAdapterClickListener
import com.example.chat.ui.chat.chatting.model.ChattingPrintState
import com.example.chat.ui.chat.chatting.views.ChattingInputting
import com.example.chat.ui.chat.chatting.views.ChattingRecycler
import com.example.chat.ui.chat.chatting.views.ChattingTitleBar
import com.example.chat.ui.chat.chatting.views.PremiumGuideHelper
import com.example.loglib.AILog
import com.example.loglib.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import kotlin.jvm.internal.Ref

/**
 * The chat session: title bar, message list, input bar with voice and attachments, quick replies
 * and the music session options. Replies stream in through the view model; the printer types them
 * out and the speaker reads them aloud. Leaving through the exit dialog saves the conversation.
 */
class AiBotChattingActivity : BaseActivity<AiBotChattingViewModel>(), ChattingTitleBar.TitleBarListener {

    val logger: Logger = AILog.tag("AiBotChattingActivity").build()

    /**
     * Set in initParams. initObservers and onShareClick unwrap it with !!, so both must run after
     * initParams.
     */
    var binding: ChattingBinding? = null
    var chattingRecycler: ChattingRecycler? = null
    var inputting: ChattingInputting? = null
    var premiumGuide: PremiumGuideHelper? = null
    /**
     * Set in initObservers. setupViews unwraps it with !!, so initObservers must run first.
     */
    var printHelper: ChattingMessagePrinter? = null
    var ttsHelper: TtsSpeaker? = null
    /**
     * Replaced for every reply by resetInterceptor; the printer holds the same object as its
     * matcher.
     */
    var printInterceptor: ChattingPrintMessageInterceptor? = null

    /**
     * Stays NORMAL unless the theme extra names another type.
     */
    var sessionType: SessionType = SessionType.NORMAL
    var roleName: String = ""
    var themeCategory: HomeRecommendThemeCategory? = null
    val musicStyles = ArrayList<String>()
    /** True while quick-reply options are showing; cleared by the next send. */
    var isSending = false

    /**
     * The last chosen music style; it is empty until one is picked and is sent as is.
     */
    private var musicStyle = ""
    private var inputListener: InputSubmitListener? = null

    companion object {
        const val INTENT_OPEN_FROM = "INTENT_OPEN_FROM"
        const val INTENT_THEME_CODE = "INTENT_THEME_CODE"
        const val INTENT_INIT_CHAT_TEXT = "INTENT_INIT_CHAT_TEXT"
        const val INTENT_SESSION_ID = "INTENT_SESSION_ID"
        const val INTENT_THEME = "INTENT_THEME"

        /**
         * Returns the companion itself, so launcher.start and start are the same call.
         */
        val launcher: Companion
            get() = this

        /**
         * Opens a chat. openFrom names where it was opened from, initChatText is sent as the first
         * question, sessionId continues a stored conversation and theme carries the chosen theme.
         */
        @JvmStatic
        fun start(
            context: Context,
            openFrom: String,
            themeCode: String,
            initChatText: String?,
            sessionId: String,
            theme: HomeRecommendThemeCategory? = null
        ) {
            // theme goes in as a Serializable and comes back through getSerializableExtra in
            // initParams. An empty sessionId starts a new conversation.
            val intent = Intent(context, AiBotChattingActivity::class.java)
            intent.putExtra(INTENT_OPEN_FROM, openFrom)
            intent.putExtra(INTENT_THEME_CODE, themeCode)
            intent.putExtra(INTENT_INIT_CHAT_TEXT, initChatText)
            intent.putExtra(INTENT_SESSION_ID, sessionId)
            intent.putExtra(INTENT_THEME, theme)
            context.startActivity(intent)
        }
    }

    override fun initParams(savedInstanceState: Bundle?) {
        binding = ChattingBinding.inflate(layoutInflater)
        setContentView(binding!!.rootView)
        viewModel.themeCode = intent.getStringExtra(INTENT_THEME_CODE) ?: ""
        // as? yields null for a missing or differently typed extra; sessionType then stays NORMAL
        // and roleName stays empty.
        themeCategory = intent.getSerializableExtra(INTENT_THEME) as? HomeRecommendThemeCategory
        themeCategory?.let {
            // SessionType.fromInt maps the theme's sessionType number, and roleName falls back to
            // empty.
            sessionType = SessionType.fromInt(it.sessionType)
            roleName = it.name ?: ""
        }
    }

    override fun initObservers(savedInstanceState: Bundle?) {
        val binding = binding!!
        // Not kept in a field. This activity is its TitleBarListener and receives the speaker,
        // speed and share callbacks below.
        ChattingTitleBar(this, binding, viewModel, this)
        chattingRecycler = ChattingRecycler(this, binding, viewModel, ChattingActionListener(this, this, viewModel))
        inputListener = InputSubmitListener(viewModel, this)
        inputting = ChattingInputting(this, binding, viewModel, inputListener!!)
        // inputting follows this activity's lifecycle from here on.
        lifecycle.addObserver(inputting!!)
        premiumGuide = PremiumGuideHelper(this, binding, viewModel)

        printInterceptor = ChattingPrintMessageInterceptor()
        // The listener receives each printed update, and the interceptor stays the printer's
        // matcher until resetInterceptor swaps it.
        printHelper = ChattingMessagePrinter().apply {
            listener = ChattingUpdateListener(this@AiBotChattingActivity)
            matcher = printInterceptor
            loadWriteSpeed()
        }
        ttsHelper = TtsSpeaker(this)

        binding.btnMusicStyle.setOnClickListener(MusicStyleClickListener(this, 0))
        binding.btnMusicNextTime.setOnClickListener(MusicStyleClickListener(this, 1))
        binding.btnMusicOk.setOnClickListener(ClickHandler(this, 2))
        binding.btnMusicVeryNice.setOnClickListener(ChatBackClickListener(this, 1))
        binding.btnMusicNotGood.setOnClickListener(DispatchClickListener(this, 0))
        binding.btnMusicOneMore.setOnClickListener(ActionClickListener(this, 0))
        binding.btnMusicOneMoreAgain.setOnClickListener(ChatClickListener(this, 1))
        binding.btnMusicOnceMore.setOnClickListener(ChatAdapterClickListener(this, 1))
    }

    override fun setupViews() {
        // Observed with this activity as owner, so updates stop when the activity is destroyed.
        viewModel.botReplyData.observe(this, MessageTtsObserver(this))
        viewModel.musicInfo.observe(this, MusicInfoObserver(this))
        viewModel.streaming.observe(this, ChattingStateObserver(this))

        chattingRecycler?.setSessionInfo(
            sessionType.value,
            themeCategory?.name,
            themeCategory?.profilePictureUrl,
            themeCategory?.profilePictureUrl,
            themeCategory?.code,
            themeCategory?.name
        )
        val sessionId = intent.getStringExtra(INTENT_SESSION_ID)
        // There are three ways to start: a stored session loads off the main thread, a music
        // session asks for songs, and any other session gets a greeting.
        if (!sessionId.isNullOrEmpty()) {
            // Keep asking in a stored conversation: show it and add the new messages to it.
            viewModel.sessionId = sessionId
            lifecycleScope.launch(Dispatchers.IO) {
                viewModel.showDatabaseSessionCodeMessage(sessionId) {}
            }
        } else if (sessionType == SessionType.MUSIC) {
            // With no style chosen and no music yet, this asks with an empty style and empty song
            // ids.
            changeMusic(null)
        } else {
            viewModel.getMessageApi().hello()
            // A theme's hidden prompt opens the talk without a user bubble; otherwise the text the
            // chat was opened with is the first question. It is asked once the greeting has printed
            // whole, as a reply that starts printing stops the print before it.
            val hiddenPrompt = themeCategory?.hidePrompt
            val initChatText = intent.getStringExtra(INTENT_INIT_CHAT_TEXT)
            val updates = printHelper!!.listener!!
            // A one-shot wrapper. Every update still reaches the saved listener first. At the
            // first completed print the wrapper puts that listener back, so the opening question
            // is sent once. The hidden prompt wins when both it and initChatText are set; with
            // neither, only the listener is restored.
            printHelper!!.listener = object : ChattingMessagePrinter.PrintListener {
                override fun onMessageUpdated(message: ChattingMessage) {
                    updates.onMessageUpdated(message)
                    if (message.printState != ChattingPrintState.PRINT_COMPLETED) return
                    printHelper!!.listener = updates
                    if (!hiddenPrompt.isNullOrEmpty()) {
                        AiBotChattingViewModel.sendHiddenQuestionRequest(viewModel, hiddenPrompt, sessionType, roleName, null, 0)
                    } else if (!initChatText.isNullOrEmpty()) {
                        sendMessage(initChatText)
                    }
                }
            }
        }
    }

    /**
     * Sends the text as if typed, through the input listener; before initObservers this does
     * nothing.
     */
    fun sendMessage(text: String) {
        inputListener?.onSendText(text)
    }

    /** Asks for the next songs; a null style keeps the style chosen last. */
    fun changeMusic(style: String?) {
        style?.let { musicStyle = it }
        // Song ids come from the last item of the current music info, or are empty strings when
        // there is none.
        val lastItem = viewModel.musicInfo.value?.items?.lastOrNull()
        // A null failure message is passed on as an empty string.
        viewModel.request(
            { viewModel.changeMusic(musicStyle, lastItem?.id?.toString() ?: "", lastItem?.nodeId?.toString() ?: "") },
            { viewModel.changeMusicSuccess(it) },
            { code, msg -> viewModel.changeMusicFailed(code, msg ?: "") },
            false,
            null,
            false
        )
    }

    fun trackButtonClick(name: String) {
        AnalyticsManager.instance.logEventWithPairs(name)
    }

    /** Stops typing out and reading aloud. */
    fun releaseResources() {
        // Only pauses output; the speaker itself is shut down in onDestroy.
        printHelper?.stopPrinting()
        ttsHelper?.suspendSpeak()
    }

    /** Cancels the reply being streamed and tells the server to stop it. */
    fun stopStream() {
        // The UI is cut first. The server is then told, using chatConnectionCode from ai_art_sp,
        // which is sent empty if none is stored.
        viewModel.getMessageApi().cancelTransformUI()
        val connectionCode = getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
            .getString("chatConnectionCode", "") ?: ""
        viewModel.requestNoData(
            { viewModel.streamStop(connectionCode) },
            { viewModel.streamStopSucceeded() },
            { code, msg -> viewModel.streamStopFailed(code, msg ?: "") },
            false,
            null,
            false
        )
    }

    /** Quick-reply options are collected anew for each reply. */
    fun resetInterceptor() {
        printInterceptor = ChattingPrintMessageInterceptor()
        // The printer keeps its own reference, so it is pointed at the new interceptor too.
        printHelper?.matcher = printInterceptor
    }

    /** Leaving the chat: a reply still streaming is cut where it is. */
    fun exitChatting() {
        // Only the UI side is cancelled; unlike stopStream, this does not tell the server.
        viewModel.getMessageApi().cancelTransformUI()
    }

    /** Saves the conversation, tells the history screens, then closes. */
    fun exitChattingAfterSaved() {
        // The save runs off the main thread. The saving event, with the session id and the
        // callback's result, is posted before finish.
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.insertAllNewestMessage { saved ->
                EventBus.getDefault().post(ChattingSavingEvent(viewModel.sessionId, saved))
                finish()
            }
        }
    }

    /** The title bar's back icon: asks whether to leave the chat. */
    fun showExitDialog() {
        ExitDialogFragment().show(supportFragmentManager, "exit-dialog")
    }

    /**
     * Back never closes the screen directly; the dialog decides.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    override fun onEnabledChanged(enabled: Boolean) {
        // Turning the speaker off also silences speech already in progress. The printer reloads
        // its speed on every toggle.
        ttsHelper?.speakerOn = enabled
        if (!enabled) {
            ttsHelper?.suspendSpeak()
        }
        printHelper?.loadWriteSpeed()
    }

    override fun onSpeakerRateChanged(speakRate: Float) {
        // Has no effect while the speaker has no engine.
        ttsHelper?.tts?.setSpeechRate(speakRate)
    }

    override fun onPrinterRateChanged(printRate: Float) {
        printHelper?.setCharDelay(printRate)
    }

    /** Share: the conversation as one image. */
    override fun onShareClick() {
        // Shares the message list's view as an image built with the logo_water drawable. The first
        // callback shows a dialog and the second dismisses it.
        ShareViewHelper.shareRecyclerView(binding!!.messages.recyclerView, R.drawable.logo_water, {
            showDialog()
        }, {
            dismissDialog()
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from the app's settings page, where the microphone may have been allowed.
        if (requestCode == 100) {
            EventBus.getDefault().post(AudioPermissionEvent())
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for request 42 go to the voice controller. Empty results, as from an interrupted
        // request, count as denied, and so does any single denial.
        if (requestCode == 42) {
            inputting?.voiceController?.onPermissionResult?.invoke(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
        }
    }

    override fun onDestroy() {
        // Output stops before the speech engine shuts down.
        releaseResources()
        ttsHelper?.tts?.shutdown()
        super.onDestroy()
    }

    /** "Leave this chat?": Yes saves and closes, No stays. */
    class ExitDialogFragment : DialogFragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val view = inflater.inflate(R.layout.layout_chatting_main_exit_dialog, container, false)
            // The activity is null if this dialog is hosted by another activity, and the listener
            // then gets null.
            view.findViewById<View>(R.id.tvYes)!!.setOnClickListener(ExitClickListener(activity as? AiBotChattingActivity, this))
            view.findViewById<View>(R.id.tvNo)!!.setOnClickListener(DispatchClickListener(this, 1))
            return view
        }
    }

    /** Lists the music styles; the confirm button asks for songs in the picked one. */
    class MusicStyleDialogFragment(private val styles: ArrayList<String>) : DialogFragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val view = inflater.inflate(R.layout.layout_chatting_main_music_style_dialog, container, false)
            // Holds the last tapped style, null until a tap. The confirm listener reads it when
            // clicked, so the last tap wins.
            val selectedStyle = Ref.ObjectRef<String?>()
            val recyclerView = view.findViewById<RecyclerView>(R.id.rv_music_styles)!!
            // Styles are laid out three per row.
            recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
            recyclerView.adapter = MusicStyleAdapter(object : MusicStyleAdapter.ItemClickListener {
                override fun onItemClick(msg: String?, pos: Int) {
                    selectedStyle.element = msg
                }
            }).also { it.submitList(styles) }
            view.findViewById<View>(R.id.btn_change_style)!!.setOnClickListener(CompositeClickListener(this, selectedStyle, 0))
            view.findViewById<View>(R.id.btn_close)!!.setOnClickListener(ChatAdapterClickListener(this, 2))
            return view
        }
    }
}
