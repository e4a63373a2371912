/*
 * Runs the home chat tab: it shows a grid of prompt categories, a list of recent chat history and
 * a premium badge, and it sends every input tap to the chat screen. onCreateView builds the
 * binding and wires the inset and scroll listeners, which share both input bars. It also starts
 * the cursor blink animators, which live until onDestroyView. setupData creates the adapters and
 * click listeners and asks the view model for data. The LiveData observers in setupViews then send
 * theme lists to promptAdapter and history into the list that historyAdapter shows. EventBus
 * events and each resume refresh the badge, reload history or query user info.
 * AppState.isAvailable decides between querying through the SubViewModel and clearing the
 * "unDeliverSub" preference.
 */
package com.example.chat.ui.chat

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.activity.BaseFragment
import app.support.ChatBinding
import chathistory.ChatHistoryAdapter
import chathistory.HistoryItemClickCallback
import app.torsafen.ChattingSavingEvent
import com.ai.lib.eventbus.ActivateEvent
import com.ai.lib.eventbus.HistoryDeleteEvent
import com.ai.lib.eventbus.SubSuccessEvent
import com.ai.lib.manager.UserManager
import com.ai.lib.network.server.response_model.HomeRecommendThemeCategory
import com.ai.lib.utils.AppState
import com.example.chat.R
import com.example.chat.ui.chat.adapter.ChatHomePromptsAdapter
import com.example.chat.ui.chat.chatting.AiBotChattingActivity
import com.example.chat.ui.chat.lifeview.ChatHistoryLifeView
import com.example.chat.ui.chat.vm.ChatViewModel
import com.example.chat.ui.sub.vm.SubViewModel
import com.example.loglib.AILog
import app.analytics.AnalyticsManager
import views.dpToPx
import views.gone
import views.setRoundedCorners
import views.applyBlur
import views.visible
import org.greenrobot.eventbus.Subscribe

/**
 * Single-tab chat screen that merges the home surface with ongoing chat entry points.
 * It renders prompt categories, displays the subscription badge, and surfaces the most
 * recent conversation summaries so the user can jump back into AI bot chats.
 */
class ChatFragment : BaseFragment<ChatViewModel>() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so code that can run outside that window
     * uses safe calls.
     */
    var binding: ChatBinding? = null
    /**
     * Obtained from the activity's ViewModelProvider, so it is shared with other fragments of the
     * same activity; it is created only when AppState.isAvailable is false.
     */
    private var subViewModel: SubViewModel? = null
    /**
     * Owns the items list that historyAdapter renders; history updates change that list in place
     * instead of replacing the adapter.
     */
    private var historyLifeView: ChatHistoryLifeView? = null
    private var promptAdapter: ChatHomePromptsAdapter? = null
    private var historyAdapter: ChatHistoryAdapter? = null
    private var counter = 0
    private val logger = AILog.tag("ChatFragment").build()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val delayMs = 50L
    /**
     * onCreateView adds one endless animator per input bar, so this list must be cancelled and
     * cleared when the view goes, or animators pile up on dead views.
     */
    private val blinkAnimators = ArrayList<ObjectAnimator>()

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Ensure EventBus is active so we receive subscription and chat events for this tab.
        eventBusEnabled = true
    }

    override
    fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = ChatBinding.inflate(inflater, container, false)
        this.binding = binding
        // Enable the base-class EventBus hook for this fragment.
        eventBusEnabled = true
        // 记录 home 页面 ChatTab 页面曝光事件
        AnalyticsManager.logEventWithPairs("ChatPgShw")
        // Both heights are read once from the dialogue text view and handed to the scroll
        // listener, which works with both input bars.
        val chattingInput = binding.chatting.chattingInput
        val bottomInput = binding.chattingInputBottom.chattingInput
        val minHeight = binding.tvAiDialogueContent.minHeight
        val maxHeight = binding.tvAiDialogueContent.maxHeight
        // The insets listener sits on the bottom bar but also gets the top bar and the binding, so
        // it can coordinate the two.
        ViewCompat.setOnApplyWindowInsetsListener(
            bottomInput,
            ChatInsetsListener(bottomInput, this, chattingInput, binding)
        )
        binding.nsvContent.setOnScrollChangeListener(
            ChatInputScrollListener(minHeight, maxHeight, binding, chattingInput, bottomInput, this)
        )
        // The 2 dp radius is converted to pixels before the blur is applied to the badge
        // background.
        binding.tvPremiumBlurBg.setRoundedCorners(2.dpToPx())
        binding.tvPremiumBlurBg.applyBlur()
        // Blink the text cursors of both input bars
        startBlinkAnimation(binding.chatting.ivTextCursor)
        startBlinkAnimation(binding.chattingInputBottom.ivTextCursor)
        return binding.root
    }

    override
    fun onDestroy() {
        super.onDestroy()
        refresh()
    }

    override
    fun onDestroyView() {
        super.onDestroyView()
        Log.d("ChatFragment", "onDestroyView: $this")
        // The cursor blinks stop with the views they animate; onCreateView starts new ones.
        blinkAnimators.forEach { it.cancel() }
        blinkAnimators.clear()
        // Dropping the binding lets the old view hierarchy be collected; later safe calls then
        // become no-ops.
        binding = null
    }

    override
    fun onHiddenChanged(hidden: Boolean) {
        // Runs only when the tab becomes visible. A user without access refreshes their info
        // through the shared SubViewModel; otherwise the "unDeliverSub" key is removed with
        // commit, which writes synchronously on the calling thread.
        if (!hidden) {
            if (!AppState.isAvailable()) {
                this.subViewModel = ViewModelProvider(this.requireActivity())[SubViewModel::class.java]
                this.subViewModel?.queryUserInfo()
            } else {
                AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
                    .edit().remove("unDeliverSub").commit()
            }
        }
    }

    override
    fun onResume() {
        super.onResume()
        // The badge is refreshed first. The branch below matches onHiddenChanged but also sets the
        // log tag and starts the billing SDK before the user info query.
        refreshSubscriptionIcon()
        if (!AppState.isAvailable()) {
            this.subViewModel = ViewModelProvider(this.requireActivity())[SubViewModel::class.java]
            this.subViewModel?.logTag = "ChatFragment"
            this.subViewModel?.initBuySdk(this.requireActivity())
            this.subViewModel?.queryUserInfo()
        } else
            AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
                .edit().remove("unDeliverSub").commit()
    }

    override
    fun onStart() {
        super.onStart()
    }

    override
    fun onStop() {
        super.onStop()
        refresh()
    }

    /**
     * Observe LiveData streams coming from the view model and hook them up to UI updates.
     */
    override
    fun setupViews() {
        // promptAdapter is null until setupData creates it, so a list that arrives earlier is
        // dropped by the safe call.
        mViewModel.homeChatThemes.observe(this) { homeChatThemeList ->
            logger.d("homeChatThemeList: ${homeChatThemeList.size}")
            this.promptAdapter?.submitList(homeChatThemeList)
        }

        mViewModel.promptListData.observe(this) {
            refresh()
        }

        mViewModel.historyListData.observe(this) { historyList ->
            historyLifeView?.items?.apply { clear(); addAll(historyList) }
            historyAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Prepare list layouts, adapters, input click handlers and the chat history,
     * then trigger the initial data requests.
     */
    override
    fun setupData(bundle: Bundle?) {
        mViewModel.getConfigInfo()

        this.binding?.let { binding ->
            binding.rvPrompts.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // This replaces the linear manager set on the line above, so the prompts show as a
            // two-column staggered grid.
            binding.rvPrompts.layoutManager =
                StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
            // A tapped category opens the chat screen with its code (null becomes ""), its prompt
            // and the category itself, then logs the category title.
            binding.rvPrompts.adapter = ChatHomePromptsAdapter(onItemClick = { promptChoose: HomeRecommendThemeCategory, _: View ->
                logger.d("promptChoose: $promptChoose")
                AiBotChattingActivity.launcher.start(
                    requireActivity(),
                    "ChatPgCatgySp",
                    promptChoose.code.orEmpty(),
                    promptChoose.prompt,
                    "",
                    promptChoose,
                )
                AnalyticsManager.logEventWithPairs(
                    "ChatPgNavCtySpCh",
                    "Sample" to promptChoose.title
                )
            }).also {
                // Keeping the reference lets the homeChatThemes observer submit lists to this
                // adapter.
                promptAdapter = it
            }.also {
                // The whole also chain runs before the adapter is assigned to rvPrompts;
                // RecyclerView.Adapter rejects setHasStableIds once an observer is registered.
                it.setHasStableIds(true)
            }
        }

        this.binding?.let { binding ->
            binding.chatting.chatMessage.setSingleLine()
            // With a single line and start ellipsizing, a long text keeps its end visible and cuts
            // off its start.
            binding.chatting.chatMessage.ellipsize = TextUtils.TruncateAt.START
            binding.chattingInputBottom.chatMessage.setSingleLine()
            binding.chattingInputBottom.chatMessage.ellipsize = TextUtils.TruncateAt.START
            binding.chatting.chatMessage.hint = getString(
                R.string.chatting_message_chat_hint
            )
            binding.chattingInputBottom.chatMessage.hint = getString(
                R.string.chatting_message_chat_hint
            )
            // The message fields can't take focus, so a tap starts no keyboard and goes to the
            // click listener, which opens the chat screen.
            binding.chatting.chatMessage.isFocusable = false
            binding.chattingInputBottom.chatMessage.isFocusable = false
            //在home page输入聊天消息进入聊天页面
            val listener: View.OnClickListener = ChatClickListener(this, 0)
            binding.chatting.chatMessage.setOnClickListener(listener)
            binding.chatting.chattingInput.setOnClickListener(listener)
            binding.chattingInputBottom.chatMessage.setOnClickListener(listener)
            binding.chattingInputBottom.chattingInput.setOnClickListener(listener)
        }

        refreshSubscriptionIcon()

        // The history view observes the activity lifecycle, not the fragment's. The adapter is
        // built only while a binding exists, and activityRef.get()!! throws if the referenced
        // activity has already been collected.
        historyLifeView = ChatHistoryLifeView(requireActivity(), mViewModel).also {
            requireActivity().lifecycle.addObserver(it)
            if (binding != null) {
                historyAdapter = ChatHistoryAdapter(
                    it.activityRef.get()!!,
                    R.layout.chat_home_history_item,
                    it.items
                )
                historyAdapter!!.onItemClick = HistoryItemClickCallback(it)
                binding!!.rvHistory.adapter = historyAdapter
                it.loadHistory()
            }
        }
        // Its results arrive through the historyListData observer set up in setupViews.
        mViewModel.queryHistoryListData()
        mViewModel.preGetExplorePageChatTheme()

        // A device that isn't logged in is activated first; a successful ActivateEvent then
        // triggers queryUserInfo in onEvent.
        if (!AppState.isLoggedIn()) {
            UserManager.deviceActivate()
        } else {
            // Refresh the user info of a logged-in user when entering this page
            this.mViewModel.queryUserInfo()
        }

        mViewModel.reportAdJust()

        binding?.tvPremium?.setOnClickListener(ClickHandler(this, 0))

        binding?.tvHomeTitle?.setOnClickListener(ChatBackClickListener(this, 0))
        binding?.let { b ->
            b.ivAiAvatar.setOnClickListener(ChatManageClickListener(this, 0))
        }

        // Its result arrives through the homeChatThemes observer and fills the prompt grid.
        mViewModel.getHomePageChatTheme()
    }

    // 闪烁动画辅助方法
    private fun startBlinkAnimation(view: View) {
        // Alpha goes from 1 to 0.3 over 1000 ms and back, forever, so one blink cycle lasts 2000
        // ms. startDelay holds back only the first run; later repeats follow each other with no
        // pause.
        val animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.3f)
        animator.duration = 1000
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.repeatMode = ObjectAnimator.REVERSE
        animator.startDelay = 500 // 间隔500ms
        animator.start()
        blinkAnimators.add(animator)
    }

    /**
     * Hides the premium badge when [AppState.isAvailable] is true and shows it otherwise,
     * as long as the fragment is added.
     */
    private fun refreshSubscriptionIcon() {
        // isAdded stops the badge from changing while the fragment is detached, for example when
        // an EventBus event arrives late.
        if (isAdded) {
            if (AppState.isAvailable()) {
                binding?.tvPremium?.gone()
            } else {
                binding?.tvPremium?.visible()
            }
        }
    }

    /**
     * Handles EventBus events: subscription success, saved chats, deleted history
     * and device activation.
     */
    @Subscribe
    fun onEvent(event: Any) {
        // With a parameter of type Any, this subscriber receives every posted event and picks by
        // type. Saves that failed and failed activations are ignored, and so are all other event
        // types.
        if (event is SubSuccessEvent) {
            refreshSubscriptionIcon()
        } else if (event is ChattingSavingEvent) {
            if (event.saveDataBaseSuccess) {
                historyLifeView?.loadHistory()
            }
        } else if (event is HistoryDeleteEvent) {
            historyLifeView?.loadHistory()
        } else if (event is ActivateEvent && event.success) {
            mViewModel.queryUserInfo()
        }
    }

    fun refresh() {
    }


    companion object {
        private const val initialIndex = 0
    }
}
