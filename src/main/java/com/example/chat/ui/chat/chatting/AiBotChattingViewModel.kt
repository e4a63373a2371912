/*
 * Drives a chat screen with an AI bot: it sends new, hidden and retried questions through
 * ChattingMessageApi and loads stored rows from the local database into UI items. It also writes
 * in-memory messages back to the database and calls server endpoints for user info, music change,
 * role change and stopping a stream. Results reach the UI through LiveData fields set with
 * postValue, so these methods can run on IO coroutines. All send paths share requestJob: each one
 * cancels the previous job before launching, so at most one request job started here is active at
 * a time.
 */
package com.example.chat.ui.chat.chatting

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.chatmessage.ChattingMessage
import app.database.AppDatabaseProvider
import app.viewmodel.LoadingViewModel
import chat.message.ChattingMessageEntry
import chat.messages.ChatItem
import com.ai.lib.network.server.api.APIResponse
import com.ai.lib.network.server.api.RequestServerApiInterface
import com.ai.lib.network.server.api.request
import com.ai.lib.network.server.http.JsonRequest
import com.ai.lib.network.server.response_model.MusicInfo
import com.ai.lib.network.server.response_model.RoleInfo
import com.ai.lib.network.server.response_model.SessionType
import com.ai.lib.utils.AppState
import com.example.chat.ui.chat.chatting.adapter.holder.SelfMessageItem
import com.example.chat.ui.chat.chatting.adapter.holder.BotMessageItem
import com.example.chat.ui.chat.chatting.model.ChattingMsgFlag
import com.example.chat.ui.chat.chatting.model.ChattingMsgFrom
import com.example.chat.ui.chat.chatting.model.ChattingMsgState
import com.example.chat.ui.chat.chatting.model.ChattingMsgType
import com.example.chat.ui.chat.chatting.model.api.ChattingMessageApi
import com.example.chat.ui.chat.chatting.model.api.ChattingMessageTrans
import com.example.chat.ui.chat.chatting.model.api.ChattingMessageVars
import com.example.loglib.AILog
import com.google.gson.GsonBuilder
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AiBotChattingViewModel : LoadingViewModel() {
    /**
     * In-memory messages that insertAllNewestMessage writes to the database; each entry's new flag
     * decides whether it is batched or inserted alone.
     */
    var messageItems = ArrayList<ChattingMessageVars>()
    var messageList = MutableLiveData<ArrayList<ChatItem>>()
    var currentBotMessage: ChattingMessage? = null
    var streaming = MutableLiveData<Boolean>()
    var botReplyData = MutableLiveData<ChattingMessageTrans>()
    var roleInfo = MutableLiveData<RoleInfo>()
    var musicInfo = MutableLiveData<MusicInfo>()
    /**
     * A random UUID made once per ViewModel instance; it becomes the session code of every new
     * question and of every local error row, so those rows share one session.
     */
    var sessionId: String = UUID.randomUUID().toString()

    var themeCode: String = ""
    var sessionCode: String = ""

    private val messageApi = ChattingMessageApi(this)

    /**
     * Companion functions reach the private messageApi through this getter.
     */
    fun getMessageApi(): ChattingMessageApi {
        return messageApi
    }

    private val repository by lazy {
        AppDatabaseProvider()
    }

    /**
     * Every send path posts true before launching its job; this class never posts false.
     */
    var isSending: MutableLiveData<Boolean> = MutableLiveData(false)

    private var requestJob: Job? = null

    /**
     * True only when a bot reply has been posted, it carries a message, and that message reports
     * isBusy(); a missing reply or message gives false.
     */
    fun hasValidBotMessage(): Boolean {
        val message = botReplyData.value?.chattingMessage
        return message != null && message.isBusy()
    }

    companion object {
        /**
         * Maps stored entries to ChattingMessage and then to list items, keeping the database
         * order; an empty entry list posts an empty list.
         */
        private fun postMessageList(
            model: AiBotChattingViewModel,
            list: List<ChattingMessageEntry>
        ) {
            val itemList = ArrayList<ChatItem>()
            list.map {
                ChattingMessage(
                    it.pairId,
                    it.msgFrom,
                    it.msgType,
                    it.msgTime,
                    it.msgSessionCode,
                    it.message,
                    it.msgState,
                    it.msgErrorCode,
                    it.avatar,
                    it.userId,
                    it.avatar
                ).apply {
                    // Restores tempId from extraTime, the reverse of what insertAllNewestMessage
                    // stores.
                    tempId = it.extraTime
                }
            }.forEach {
                // Robot rows become BotMessageItem and user rows SelfMessageItem. Any other msgFrom
                // still gets an empty ChatItem, so the list keeps one item per stored row.
                val chatItem = when (it.msgFrom) {
                    ChattingMsgFrom.TYPE_ROBOT.from -> {
                        BotMessageItem(it)
                    }

                    ChattingMsgFrom.TYPE_USER.from -> {
                        SelfMessageItem(it)
                    }

                    else -> ChatItem()
                }
                itemList.add(chatItem)
            }
            model.messageList.postValue(itemList)
        }

        /**
         * Shows a server failure as a bot error row without contacting the server. The positional
         * TrackInfo arguments give messageId null and messagePairId -1, so every row made here has
         * pairId -1 and empty text, state STATE_RESPONSE_ERROR and the given errorCode.
         */
        fun responseFakeErrorMessage(model: AiBotChattingViewModel, errorCode: Int) {
            val trackInfo = ChattingMessageApi.TrackInfo(
                false,
                null,
                -1L,
                model.sessionId,
                model.themeCode,
                AppState.getUserId().orEmpty()
            )
            val chattingMessage = ChattingMessage(
                trackInfo.messagePairId,
                ChattingMsgFrom.TYPE_ROBOT.from,
                ChattingMsgType.TYPE_TEXT.type,
                System.currentTimeMillis(),
                trackInfo.sessionCode,
                "",
                ChattingMsgState.STATE_RESPONSE_ERROR.state,
                errorCode,
                "",
                trackInfo.userId,
                ""
            )

            // Launched on viewModelScope's default dispatcher, so both message API calls run in
            // order in one coroutine.
            model.viewModelScope.launch {
                // The error row is inserted first; response() then updates it with the error text.
                model.getMessageApi().transformDataToUI(ChattingMsgFlag.INSERT, trackInfo, chattingMessage, chattingMessage, ChatItem.createChatItem(chattingMessage))
                model.getMessageApi().response(errorCode, trackInfo, chattingMessage, null)
            }
        }

        /**
         * Works like sendQuestionRequest but passes isClickRetry as true and hands extraMessage to
         * the request as selectedMusic.
         */
        fun sendHiddenQuestionRequest(
            model: AiBotChattingViewModel,
            sendText: String,
            sessionType: SessionType,
            roleName: String,
            extraMessage: ChatItem?,
            errorCode: Int
        ) {
            model.isSending.postValue(true)
            model.requestJob?.cancel()
            model.requestJob = model.viewModelScope.launch(Dispatchers.IO) {
                model.getMessageApi().request(
                    message = sendText,
                    trackInfo = ChattingMessageApi.TrackInfo(
                        false,
                        messageId = 0L,
                        messagePairId = System.currentTimeMillis(),
                        sessionCode = model.sessionId,
                        themeCode = model.themeCode,
                        userId = AppState.getUserId().orEmpty()
                    ),
                    isClickRetry = true,
                    selectedMusic = extraMessage,
                    promptTransformer = SessionPromptBuilder(
                        sessionType = sessionType,
                        username = roleName
                    )
                )
            }
        }
    }

    /**
     * Returns at once when nobody is logged in. On success the user info is stored in AppState and
     * also saved as Gson JSON under "userInfo" in the "ai_art_sp" preferences. apply() writes that
     * file in the background, and a failure is only logged.
     */
    fun queryUserInfo() {
        if (!AppState.isLoggedIn())
            return
        request(
            {
                AILog.tag("logUser").i("begin get user info")
                val body = JsonRequest.JsonRequestBuilder().apply {
                    putString("userId", AppState.getUserId())
                }.build().toRequestBody()
                RequestServerApiInterface.instance.getUserInfo(body)
            },
            {
                AILog.tag("logUser").i("get user success")
                Log.i("logUser", "data userId:${it.uesrId} ,productList:${it.productList}")
                AppState.setUserInfo(it)
                val gson = GsonBuilder().create()
                val json = gson.toJson(it)
                val sp =
                    AppState.application.getSharedPreferences(
                        "ai_art_sp",
                        Context.MODE_PRIVATE
                    )
                val editor = sp.edit()
                editor.putString("userInfo", json)
                editor.apply()
            },
            { code, msg ->
                AILog.tag("logUser").i("get user failed code: $code, msg: $msg")
            },
            false,
            null,
            false
        )
    }

    /**
     * Resends the user question behind a clicked bot reply. If messages is null or no user item
     * shares the reply's pairId, it returns without posting isSending or touching requestJob.
     */
    fun resendMessageData(
        clickedBotMessage: ChattingMessage,
        messages: ArrayList<ChatItem>?
    ) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // The user question for a bot reply is the SelfMessageItem that shares its pairId. If
                // several match, the last one is resent.
                val items = messages?.filter {
                    it is SelfMessageItem && it.message.pairId == clickedBotMessage.pairId
                }

                if (items.isNullOrEmpty())
                    return@withContext

                // The filter keeps only SelfMessageItem, so the else branch is never taken; the
                // when only supplies the smart cast to reach message.
                val userMessage = when (val lastItem = items.last()) {
                    is SelfMessageItem -> {
                        lastItem.message
                    }

                    else -> {
                        return@withContext
                    }
                }

                isSending.postValue(true)
                requestJob?.cancel()
                // Launched from viewModelScope rather than inside withContext, so the request
                // outlives the lookup coroutine and stays cancellable through requestJob.
                requestJob = viewModelScope.launch(Dispatchers.IO) {
                    messageApi.request(
                        message = userMessage.message,
                        trackInfo = ChattingMessageApi.TrackInfo(
                            true,
                            messageId = clickedBotMessage.tempId,
                            messagePairId = clickedBotMessage.pairId,
                            sessionCode = clickedBotMessage.msgSessionCode,
                            themeCode = themeCode,
                            userId = AppState.getUserId().orEmpty()
                        )
                    )
                }
            }
        }
    }

    /**
     * Sends a new question in this ViewModel's session with a fresh time-based pair id and a
     * SessionPromptBuilder made from the session type and role name.
     */
    fun sendQuestionRequest(
        sendText: String,
        sessionType: SessionType,
        roleName: String
    ) {
        isSending.postValue(true)
        requestJob?.cancel()
        requestJob = viewModelScope.launch(Dispatchers.IO) {
            messageApi.request(
                message = sendText,
                trackInfo = ChattingMessageApi.TrackInfo(
                    false,
                    messageId = 0L,
                    messagePairId = System.currentTimeMillis(),
                    sessionCode = sessionId,
                    themeCode = themeCode,
                    userId = AppState.getUserId().orEmpty()
                ),
                promptTransformer = SessionPromptBuilder(
                    sessionType,
                    roleName
                )
            )
        }
    }

    /**
     * Returns the raw response; changeMusicSuccess posts the MusicInfo and changeMusicFailed turns
     * the failure code into a local error row.
     */
    suspend fun changeMusic(
        style: String,
        musicId: String,
        nodeId: String
    ): APIResponse<MusicInfo> {
        AILog.tag("logUser").i("begin change music")
        val body = JsonRequest.JsonRequestBuilder().apply {
            putString("userId", AppState.getUserId())
            putString("themeCode", themeCode)
            putString("style", style)
            putString("musicId", musicId)
            putString("nodeId", nodeId)
        }.build().toRequestBody()
        return RequestServerApiInterface.instance.getChatFlowNextNode(body)
    }

    fun changeMusicSuccess(it: MusicInfo) {
        AILog.tag("logUser").i("get music success")
        musicInfo.postValue(it)
    }

    fun changeMusicFailed(code: Int, msg: String) {
        AILog.tag("logUser").i("get music failed code: $code, msg: $msg")
        // The failure is shown to the user as a bot error row carrying the server's code.
        responseFakeErrorMessage(model = this, errorCode = code)
    }

    /**
     * Sends the current role name as changeRole; changeRoleSuccess and changeRoleFailed handle the
     * two outcomes the same way as for music.
     */
    suspend fun changeRole(currentRoleName: String): APIResponse<RoleInfo> {
        AILog.tag("logUser").i("begin change role")
        val body = JsonRequest.JsonRequestBuilder().apply {
            putString("userId", AppState.getUserId())
            putString("themeCode", themeCode)
            putString("changeRole", currentRoleName)
        }.build().toRequestBody()
        return RequestServerApiInterface.instance.changeChatPartner(body)
    }

    fun changeRoleSuccess(it: RoleInfo) {
        AILog.tag("logUser").i("get role success")
        roleInfo.postValue(it)
    }

    fun changeRoleFailed(code: Int, msg: String) {
        AILog.tag("logUser").i("get role failed code: $code, msg: $msg")
        responseFakeErrorMessage(model = this, errorCode = code)
    }

    /**
     * Bot rows store printText and user rows store message. Entries not marked new are inserted
     * one by one inside the loop, and new ones are inserted together afterwards, so every non-new
     * row is written before any new row. The callback always gets true on Main; if a DAO call
     * throws, it is not called at all.
     */
    suspend fun insertAllNewestMessage(event: (Boolean) -> Unit) {
        val newEntries = ArrayList<ChattingMessageEntry>()
        messageItems.forEach {
            val msg = it.chattingMessage
            val msgEntry = ChattingMessageEntry(
                msg.pairId,
                msg.msgFrom,
                msg.msgType,
                msg.msgTime,
                msg.msgSessionCode,
                if (msg.msgFrom == ChattingMsgFrom.TYPE_ROBOT.from) msg.printText else msg.message,
                msg.msgState,
                msg.errorCode,
                msg.avatar,
                msg.userId,
                msg.avatar
            ).also { entry ->
                msg.tempId?.run {
                    entry.extraTime = this
                }
            }
            // For example, items [old A, new B, old C] are written as A, then C, then the batch
            // [B].
            if (it.new) {
                newEntries.add(msgEntry)
            } else {
                val dao = repository.database.chatMessageDao()
                dao.insertAll(listOf(msgEntry))
            }
        }
        val dao = repository.database.chatMessageDao()
        dao.insertAll(newEntries)
        withContext(Dispatchers.Main) { event.invoke(true) }
    }

    /**
     * Loads every stored message from every session.
     */
    suspend fun showAllDatabaseMessages() {
        val dao = AppDatabaseProvider().database.chatMessageDao()
        val list = dao.getAllMessages()
        postMessageList(this@AiBotChattingViewModel, list)
    }

    /**
     * Only rows whose session matches sessionCode are posted. done runs on Main after postValue is
     * called, which can be before observers receive the list.
     */
    suspend fun showDatabaseSessionCodeMessage(sessionCode:String,done:()->Unit) {
        val dao = AppDatabaseProvider().database.chatMessageDao()
        val list = dao.getMessagesBySession(sessionCode)
        postMessageList(this@AiBotChattingViewModel, list)
        withContext(Dispatchers.Main){
            done.invoke()
        }
    }

    /**
     * Asks the server to end the stream named by connectionCode for the current user;
     * streamStopSucceeded and streamStopFailed only log the outcome.
     */
    suspend fun streamStop(connectionCode: String): APIResponse<String> {
        val body = JsonRequest.JsonRequestBuilder().apply {
            putString("connectionCode", connectionCode)
            putString("userId", AppState.getUserId())
        }.build().toRequestBody()
        return RequestServerApiInterface.instance.stopStreamSession(body)
    }

    fun streamStopSucceeded() {
        Log.d("stream stop", "stop success")
    }

    fun streamStopFailed(code: Int, msg: String) {
        Log.d("stream stop", "stop error code: $code, msg: $msg")
    }
}
