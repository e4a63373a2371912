/*
 * Drives the chat message list: it creates a MultipleItemAdapter on first use, attaches it with a
 * vertical LinearLayoutManager, turns ChattingMessage objects into row items, and scrolls toward
 * the newest row. Full lists from messageList replace the adapter's items, while single
 * botReplyData events either append a row or replace the newest bot row with the same pairId.
 * onTextPrinting puts a streaming message into its row and remembers that row in selectedPosition,
 * so the next call checks it first. Replies handled before setSessionInfo use the NORMAL session
 * type. updateAtBottom feeds atBottomLiveData, which switches the layout manager's stackFromEnd.
 */
package com.example.chat.ui.chat.chatting.views

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsManager
import app.chatmessage.ChattingMessage
import app.support.ChattingBinding
import chat.messages.ChatItem
import chat.messages.ClickListener
import chat.messages.MultipleItemAdapter
import com.ai.lib.network.server.response_model.SessionType
import com.ai.lib.utils.AppState
import com.example.chat.ui.chat.chatting.AiBotChattingActivity
import com.example.chat.ui.chat.chatting.AiBotChattingViewModel
import com.example.chat.ui.chat.chatting.adapter.holder.SelfMessageItem
import com.example.chat.ui.chat.chatting.adapter.holder.RoleBotMessageItem
import com.example.chat.ui.chat.chatting.adapter.holder.BotMessageItem
import com.example.chat.ui.chat.chatting.adapter.holder.MusicMessageItem
import com.example.chat.ui.chat.chatting.model.ChattingMsgFlag
import com.example.chat.ui.chat.chatting.model.ChattingMsgFrom
import com.example.loglib.AILog

class ChattingRecycler(
    activity: AiBotChattingActivity,
    private val bindingRoot: ChattingBinding,
    viewModel: AiBotChattingViewModel,
    private val listener: ChattingItemListener?
) {
    private val logger = AILog.tag("ChattingRecycler").build()
    interface ChattingItemListener {
        fun openMusicPlayer(type: Int, item: MusicMessageItem?)
        fun copyMessageText(action: Int, message: ChattingMessage)
        fun handleMessageMenuAction(itemViewType: Int, message: ChattingMessage)
    }

    /**
     * Posted by updateAtBottom; a distinct copy observed in init switches stackFromEnd.
     */
    private val atBottomLiveData = MutableLiveData(false)

    /**
     * Three quarters of the screen height in pixels, computed once on first use; the division
     * comes first, so a 2340 px screen gives 2340 / 4 = 585, times 3 = 1755.
     */
    private val screenScrollRange = lazy {
        val wm = AppState.application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metric = DisplayMetrics()
        wm.defaultDisplay?.getMetrics(metric)
        val factor = 3
        metric.heightPixels / 4 * factor
    }

    /**
     * Raw SessionType value set by setSessionInfo; it decides which row kind a new bot reply
     * becomes.
     */
    private var sessionType = SessionType.NORMAL.value

    init {
        // Each full list replaces the adapter contents, logs a page-show event and schedules a
        // scroll to the last row.
        viewModel.messageList.observe(activity) {
            AnalyticsManager.instance.logEventWithPairs("ChatDetailPgShw")
            adapter.updateItems(it)
            scrollToBottom()
        }

        // chat message
        viewModel.botReplyData.observe(activity) {
            // A DIALOGUE session gets a role row only while the list holds at most one row; later
            // replies use the plain conversion. MUSIC sessions use the prepared extra item, and a
            // null extra drops the event.
            val newItem = if (adapter.itemCount <= 1 && sessionType == SessionType.DIALOGUE.value) {
                it.chattingMessage.toItem(sessionType, roleCode, roleAvatar, roleName)
            } else if (sessionType == SessionType.MUSIC.value) {
                it.extra ?: return@observe
            } else {
                it.chattingMessage.toItem()
            }
            logger.d("messageTransMutableLiveData: ${it.chattingMessage}")

            // Redraws the current last row before the change; an empty list is skipped.
            adapter.refreshItem(adapter.itemCount - 1)
            when (it.flag) {
                ChattingMsgFlag.INSERT -> {
                    // INSERT appends at the end and then scrolls down after the delay.
                    adapter.items.add(newItem)
                    adapter.notifyItemInserted(adapter.items.size - 1)
                    scrollToBottom()
                }
                ChattingMsgFlag.UPDATE -> {
                    // An UPDATE whose message has a print state is ignored entirely, so no row is
                    // replaced.
                    if (it.chattingMessage.hasPrintState()) return@observe
                    // Two items match only if they are the same kind (bot or role bot) and
                    // share a pairId. The search runs from the newest item, and only the latest
                    // match is replaced.
                    val condition = (fun(oldData: ChatItem, newData: ChatItem): Boolean {
                        return (oldData is BotMessageItem && newData is BotMessageItem && oldData.message.pairId == newData.message.pairId) ||
                                (oldData is RoleBotMessageItem && newData is RoleBotMessageItem && oldData.message.pairId == newData.message.pairId)
                    })
                    for (i in adapter.items.lastIndex downTo 0) {
                        val data = adapter.items[i]
                        if (condition(data, newItem)) {
                            adapter.items[i] = newItem
                            // newItem is passed as the change payload; if no row matches, which
                            // includes new items of other kinds, the list stays unchanged.
                            adapter.notifyItemChanged(i, newItem)
                            break
                        }
                    }
                }
                else -> {}
            }
        }

        // Shadows the field with a distinctUntilChanged view, so stackFromEnd is set only when the
        // state flips; null counts as false.
        val atBottomLiveData = this@ChattingRecycler.atBottomLiveData.distinctUntilChanged()
        atBottomLiveData.observe(activity) { atBottom ->
            messagesBinding.recyclerView.layoutManager.let {
                (it as? LinearLayoutManager)?.stackFromEnd = atBottom == true
            }
        }
    }

    // Refreshes the item that shows the message being printed
    fun onTextPrinting(message: ChattingMessage) {
        // Besides matching, the function writes the new message into the matched item, stores its
        // position in selectedPosition and recomputes the at-bottom state.
        val condition = fun(item: ChatItem?, position: Int): Boolean {
            val finish = (item is BotMessageItem && item.message.pairId == message.pairId) ||
                    (item is RoleBotMessageItem && item.botItem.message.pairId == message.pairId)
            if (finish) {
                selectedPosition = position
                if (item is RoleBotMessageItem) {
                    item.botItem.message = message
                } else if (item is BotMessageItem) {
                    item.message = message
                }
                updateAtBottom()
            }
            return finish
        }
        // Fast path: the row remembered from the last match is checked first; getOrNull gives null
        // for an index out of range, which never matches.
        val selectedItem = adapter.items.getOrNull(selectedPosition)
        if (condition(selectedItem, selectedPosition)) {
            adapter.notifyItemChanged(selectedPosition, selectedItem)
            return
        }
        // Fallback scan from newest to oldest with no break, so every row with this pairId is
        // updated and redrawn, and selectedPosition ends on the oldest of them.
        for (i in adapter.items.lastIndex downTo 0) {
            val data = adapter.items.getOrNull(i)
            if (data != null && condition(data, i)) {
                adapter.refreshItem(i)
            }
        }
    }

    /**
     * Index of the row last matched by onTextPrinting or last tapped with action 101 or 102; it
     * can point past the end after the list shrinks.
     */
    private var selectedPosition = 0
    fun updateAtBottom(): Boolean {
        // Compares the view's bottom edge plus bottomOffset with screenScrollRange, e.g. a bottom
        // at 1800 against a 1755 range reports true; postValue delivers it to observers later on
        // the main thread.
        val atBottom = (messagesBinding.recyclerView.bottom + bottomOffset) > screenScrollRange.value
        atBottomLiveData.postValue(atBottom)
        return atBottom
    }


    /**
     * Extra pixels added to the recycler view's bottom in updateAtBottom; starts at 0.
     */
    private var bottomOffset = 0
    /**
     * The scroll is posted after the delay (600 ms by default, also used for null), so it reads
     * itemCount when it runs and reaches rows inserted just before.
     */
    private fun scrollToBottom(delay: Long? = 600) {
        messagesBinding.recyclerView.postDelayed({
            messagesBinding.recyclerView.scrollToPosition(adapter.itemCount - 1)
        }, delay ?: 600)
    }

    /**
     * Robot messages become RoleBotMessageItem in DIALOGUE and MUSIC sessions and BotMessageItem
     * otherwise. User messages become SelfMessageItem, and any other sender a plain ChatItem.
     */
    private fun ChattingMessage.toItem(type: Int, target: String?, logo: String?, targetName: String?): ChatItem {
        return if (msgFrom == ChattingMsgFrom.TYPE_ROBOT.from) {
            if (type == SessionType.DIALOGUE.value) {
                RoleBotMessageItem(this, type, target, logo, targetName)
            } else if (type == SessionType.MUSIC.value) {
                RoleBotMessageItem(this, type, target, logo, targetName)
            } else BotMessageItem(this)
        } else if (msgFrom == ChattingMsgFrom.TYPE_USER.from) {
            SelfMessageItem(this)
        } else ChatItem()
    }

    /** Redraws one row; positions outside the list are skipped. */
    private fun MultipleItemAdapter<ChatItem>.refreshItem(position: Int) {
        if (position in 0 until itemCount) notifyItemChanged(position)
    }

    /**
     * Session-independent conversion: robot messages always become BotMessageItem, user messages
     * SelfMessageItem, and any other sender an empty ChatItem.
     */
    private fun ChattingMessage.toItem(): ChatItem {
        return if (msgFrom == ChattingMsgFrom.TYPE_ROBOT.from) {
            BotMessageItem(this)
        } else if (msgFrom == ChattingMsgFrom.TYPE_USER.from) {
            SelfMessageItem(this)
        } else ChatItem()
    }

    /**
     * Kept here so that an adapter created later receives the same greeting and avatar.
     */
    private var avatarUrl: String? = null
    private var greetingText: String? = null
    private var roleCode: String? = null
    private var roleAvatar: String? = null
    private var roleName: String? = null
    /**
     * Stores role data for later replies and pushes greeting and avatar into the adapter,
     * redrawing the first two rows; rows that do not exist are skipped.
     */
    fun setSessionInfo(sessionType: Int, greeting: String?, avatar: String?, roleAvatar: String? = null, roleCode: String? = null, roleName: String? = null) {
        this.sessionType = sessionType
        this.greetingText = greeting
        this.avatarUrl = avatar
        this.roleAvatar = roleAvatar
        this.roleCode = roleCode
        this.roleName = roleName
        adapter.let {
            it.greetingText = greeting
            it.avatarUrl = avatar
            it.refreshItem(0)
            it.refreshItem(1)
        }
    }

    /**
     * The first matching type check wins: self rows go to copyMessageText, bot rows to
     * handleMessageMenuAction and music rows to openMusicPlayer; other rows are not reported.
     */
    private val clickListener: ClickListener<ChatItem> = object : ClickListener<ChatItem> {
        override fun onItemClick(type: Int, position: Int, item: ChatItem) {
            if (item is SelfMessageItem) {
                listener?.copyMessageText(type, item.message)
            } else if (item is BotMessageItem) {
                // Actions 101 and 102 also remember the tapped row, so the next onTextPrinting
                // checks it first.
                if (type == 101 || type == 102) {
                    selectedPosition = position
                }
                listener?.handleMessageMenuAction(type, item.message)
            } else if (item is MusicMessageItem) {
                listener?.openMusicPlayer(type, item)
            }
        }
    }

    private val messagesBinding get() = bindingRoot.messages
    private var itemAdapter: MultipleItemAdapter<ChatItem>? = null
    /**
     * The first access installs the layout manager, turns off item animations and attaches the
     * adapter, then copies in any greeting and avatar set earlier.
     */
    val adapter: MultipleItemAdapter<ChatItem>
        get() {
            if (itemAdapter == null) {
                itemAdapter = MultipleItemAdapter(arrayListOf(), clickListener)
                val layoutManager = LinearLayoutManager(messagesBinding.recyclerView.context, LinearLayoutManager.VERTICAL, false)
                messagesBinding.recyclerView.layoutManager = layoutManager
                // Without an animator, the frequent notifyItemChanged calls during printing redraw
                // rows without change animations.
                messagesBinding.recyclerView.itemAnimator = null
                messagesBinding.recyclerView.adapter = itemAdapter
                itemAdapter?.let {
                    it.greetingText = greetingText
                    it.avatarUrl = avatarUrl
                    it.refreshItem(0)
                    it.refreshItem(1)
                }
            }
            return itemAdapter as MultipleItemAdapter<ChatItem>
        }
}
