/*
 * Runs one chat exchange with the bot. It builds a user message and a placeholder bot reply,
 * publishes them through the view model's botReplyData, and sends a signed JSON request over an
 * OkHttp streaming call. It then turns streamed chunks, errors and the final result into further
 * UI updates and history entries. The shared `call` field ties this together: every stream
 * callback checks it first, so after cancelTransformUI cancels and clears it, late events from
 * that call do nothing. All UI pushes go through transformDataToUI on the main thread. Only
 * finished, successful replies are written into messageItems, and that happens in upsertMessages.
 */
package com.example.chat.ui.chat.chatting.model.api

import app.analytics.AnalyticsManager
import androidx.lifecycle.viewModelScope
import chat.messages.ChatItem
import app.chatmessage.ChattingMessage
import com.ai.lib.network.server.api.req.ChattingRequest
import com.ai.lib.network.server.http.ParseGsonBeanHelper
import com.ai.lib.utils.AppState
import com.example.chat.StringIds
import com.example.chat.ui.chat.chatting.AiBotChattingViewModel
import com.example.chat.ui.chat.chatting.model.ChattingMsgCode
import com.example.chat.ui.chat.chatting.model.ChattingMsgFlag
import com.example.chat.ui.chat.chatting.model.ChattingMsgFrom
import com.example.chat.ui.chat.chatting.model.ChattingMsgState
import com.example.chat.ui.chat.chatting.model.ChattingMsgType
import com.example.chat.ui.chat.chatting.model.ChattingPrintState
import com.example.chat.ui.chat.chatting.model.api.steam.ChattingMessageCallback
import com.example.chat.ui.chat.chatting.model.api.steam.ChattingMessageStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Bound to one view model, whose botReplyData, streaming, messageItems and currentBotMessage it
 * reads and writes.
 */
class ChattingMessageApi(private val viewModel: AiBotChattingViewModel) {

    /**
     * Holds the most recent streaming call. Each request replaces it, and cancelTransformUI
     * cancels it and sets it to null.
     */
    private var call: Call? = null
    /**
     * True when no call is stored or the stored call was cancelled; every stream callback tests it
     * before touching the UI.
     */
    private val isCallInactive: Boolean
        get() = (call?.isCanceled() == true) || (call == null)

    /**
     * Returns as soon as the call is enqueued, not when the reply arrives. The reply comes later
     * through the three stream lambdas, which all end in transformDataToUI or response. The
     * suspension points are only the main-thread hops inside transformDataToUI.
     */
    suspend fun request(
        message: String,
        trackInfo: TrackInfo,
        isClickRetry: Boolean = false,
        selectedMusic: ChatItem? = null,
        promptTransformer: PromptTransformer? = null,
    ) {
        // The transformed text goes only into the server request; the user's message bubble below
        // keeps the original text.
        val promptMessage = promptTransformer?.transform(message) ?: message

        val chattingRequest = ChattingRequest(
            promptMessage,
            trackInfo.sessionCode,
            trackInfo.themeCode,
            AppState.getUserId(),
        )

        // 请求中
        val fromUser = ChattingMessage(
            trackInfo.messagePairId,
            ChattingMsgFrom.TYPE_USER.from,
            ChattingMsgType.TYPE_TEXT.type,
            System.currentTimeMillis(),
            trackInfo.sessionCode,
            message,
            ChattingMsgState.STATE_REQUESTING.state,
            ChattingMsgCode.SUCCESS.code,
            "",
            trackInfo.userId,
            ""
        )
        // When a message id is given it becomes the tempId; every message built in this class
        // repeats this step, so all of them share that id.
        if (trackInfo.messageId != null) {
            fromUser.tempId = trackInfo.messageId!!
        }

        fromUser.msgState = ChattingMsgState.STATE_REQUESTING.state
        fromUser.printState = ChattingPrintState.NONE
        fromUser.errorCode = ChattingMsgCode.SUCCESS.code
        fromUser.pendingSave = false
        // On a retry the user message is marked hidden and is not pushed on its own.
        // upsertMessages will then also leave its history entry alone.
        fromUser.hidden = isClickRetry
        if (!isClickRetry) {
            // For a resend the existing rows are updated in place rather than inserted again.
            val flag = if (trackInfo.resend) ChattingMsgFlag.UPDATE else ChattingMsgFlag.INSERT
            transformDataToUI(flag, trackInfo, fromUser, fromUser)
        }
        // 请求中
        val chattingMessage = ChattingMessage(
            trackInfo.messagePairId,
            ChattingMsgFrom.TYPE_ROBOT.from,
            ChattingMsgType.TYPE_TEXT.type,
            System.currentTimeMillis(),
            trackInfo.sessionCode,
            AppState.context.getString(StringIds.chatting_message_response_ready),
            ChattingMsgState.STATE_REQUESTING.state,
            ChattingMsgCode.SUCCESS.code,
            "",
            trackInfo.userId,
            ""
        )
        // The placeholder reply shows the ready text until the first chunk replaces it.
        if (trackInfo.messageId != null) {
            chattingMessage.tempId = trackInfo.messageId!!
        }

        chattingMessage.msgState = ChattingMsgState.STATE_REQUESTING.state
        chattingMessage.printState = ChattingPrintState.NONE
        chattingMessage.errorCode = ChattingMsgCode.SUCCESS.code
        chattingMessage.pendingSave = false
        // 既是请求中，也是要打印的消息，两者都有了
        val readyFlag = if (trackInfo.resend) ChattingMsgFlag.UPDATE else ChattingMsgFlag.INSERT
        // This single push carries both the user message and the placeholder reply; selectedMusic
        // is passed along only here.
        transformDataToUI(
            readyFlag,
            trackInfo,
            fromUser,
            chattingMessage,
            selectedMusic,
        )

        // 开始流式打印
        trackInfo.startTime = System.currentTimeMillis()
        // Logs the send event before the request is built, so it is recorded even if the call
        // later fails.
        AnalyticsManager.instance.logEventWithPairs(
            "sdMsgRqt",
        )
        // Called by StreamInterceptor for each streamed piece. It checks the call on the calling
        // thread, then hops into viewModelScope, where it checks again before building a new reply
        // message from printText.
        val streamOnChunk: (errorCode: Int, printText: String) -> Unit = { errorCode, printText ->
            if (!isCallInactive) {
                trackInfo.endTime = System.currentTimeMillis()
                ChattingMessageStream.logDebug("printing: $errorCode, $printText, ${trackInfo.duration}")
                viewModel.viewModelScope.launch {
                    // A chunk that reaches the main thread after Stop leaves the closed message as it is.
                    if (isCallInactive) return@launch
                    val printMessage = ChattingMessage(
                        trackInfo.messagePairId,
                        ChattingMsgFrom.TYPE_ROBOT.from,
                        ChattingMsgType.TYPE_TEXT.type,
                        System.currentTimeMillis(),
                        trackInfo.sessionCode,
                        printText,
                        ChattingMsgState.STATE_REQUESTING.state,
                        ChattingMsgCode.SUCCESS.code,
                        "",
                        trackInfo.userId,
                        ""
                    )
                    if (trackInfo.messageId != null) {
                        printMessage.tempId = trackInfo.messageId!!
                    }

                    // The RESPONDING state is what streamOnError later uses to tell that output
                    // already started, and what suspendUI promotes to RESPONSE_SUCCESS on Stop.
                    printMessage.msgState = ChattingMsgState.STATE_RESPONDING.state
                    printMessage.printState = ChattingPrintState.PRINT_START
                    printMessage.errorCode = ChattingMsgCode.SUCCESS.code
                    // Chunk messages are marked pendingSave true, unlike the placeholder and the
                    // client-error reply.
                    printMessage.pendingSave = true
                    // 打印中，是更新操作，不需要更新历史记录列表
                    transformDataToUI(
                        ChattingMsgFlag.UPDATE,
                        trackInfo,
                        fromUser,
                        printMessage,
                    )
                }
            }
        }
        // Handles transport failure. If the current reply is already responding, succeeded or
        // failed, it only posts streaming=true, so partly printed text is not replaced by an error
        // bubble. Otherwise it routes a CLIENT_EXCEPTION through response. postValue is used
        // because the callback need not run on the main thread.
        val streamOnError: (errorMessage: String) -> Unit = onError@{ errorMessage ->
            if (!isCallInactive) {
                trackInfo.endTime = System.currentTimeMillis()
                ChattingMessageStream.logDebug("error : $errorMessage, ${trackInfo.duration}")
                val value = viewModel.botReplyData.value
                val replyMessage = value?.chattingMessage
                if (replyMessage != null) {
                    if (replyMessage.msgState == ChattingMsgState.STATE_RESPONDING.state ||
                        replyMessage.msgState == ChattingMsgState.STATE_RESPONSE_SUCCESS.state ||
                        replyMessage.msgState == ChattingMsgState.STATE_RESPONSE_ERROR.state) {
                        viewModel.streaming.postValue(true)
                        return@onError
                    }
                }
                viewModel.viewModelScope.launch {
                    response(
                        ChattingMsgCode.CLIENT_EXCEPTION.code,
                        trackInfo,
                        fromUser,
                        null
                    )
                }
            }
        }
        // Handles the end of the stream by passing the HTTP status and body to response, which
        // picks the final message.
        val streamOnResult: (responseStatus: Int, responseBody: String?) -> Unit =
            { responseStatus, responseBody ->
                if (!isCallInactive) {
                    trackInfo.endTime = System.currentTimeMillis()
                    ChattingMessageStream.logDebug("finish: $responseStatus, $responseBody, ${trackInfo.duration}")
                    viewModel.viewModelScope.launch {
                        response(
                            responseStatus,
                            trackInfo,
                            fromUser,
                            responseBody
                        )
                    }
                }
            }
        // The JSON is serialized once and used both for the signature and for the body, so the
        // signed bytes are exactly the bytes sent.
        val json = ParseGsonBeanHelper.gson.toJson(chattingRequest)
        val key: String = json + "<SIGN_SALT>"
        var artSign = ""
        try {
            // BigInteger(1, …) reads the digest as a positive number, and %032x left-pads it to 32
            // hex digits, so a digest starting with a zero byte still gives a full-length string.
            // If the algorithm is unavailable, artSign stays empty and the request is still sent.
            val instance = MessageDigest.getInstance("MD5")
            val messageDigest = instance.digest(key.toByteArray())
            val bigInt = BigInteger(1, messageDigest)
            artSign = String.format("%032x", bigInt)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        val mediaType: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()
        val requestBody = json.toRequestBody(mediaType)
        // Each request gets its own client, derived from the shared builder, with an interceptor
        // that carries this request's chunk callback.
        val streamOkHttpClient = ChattingMessageStream.chattingInstance.build().newBuilder().addInterceptor(
            ChattingMessageStream.StreamInterceptor(
                streamOnChunk
            )
        )
            .build()
        // The base URL can be overridden through a system property; otherwise the built-in default
        // is used.
        val request = Request.Builder()
            .header("artSign", artSign)
            .url(System.getProperty("chat.stream.baseUrl", "https://api.chatservice.example") + "/aiart/chatbot/session/completionStream")
            .post(requestBody)
            .build()
        // The call is stored before enqueue so the first callback sees an active call.
        val streamCall = streamOkHttpClient.newCall(request)
        // Stored before the call starts, so its callbacks find it active.
        call = streamCall
        streamCall.enqueue(
            ChattingMessageCallback(
                streamOnError,
                streamOnResult
            )
        )
    }

    /**
     * Shows the daily-limit reply for a given user message without any network call, by reusing
     * the limit branch of response.
     */
    fun isBuffingUserLimit(
        trackInfo: TrackInfo,
        fromUser: ChattingMessage,
    ) {
        viewModel.viewModelScope.launch {
            response(
                ChattingMsgCode.CHAT_REACH_DAY_LIMIT.code,
                trackInfo,
                fromUser,
                null
            )
        }
    }

    /**
     * The single terminal step of an exchange. It branches on statusCode: client exception, daily
     * limit, success, or any other code. Each branch logs an event, builds the final bot message,
     * pushes it as an UPDATE, and calls upsertMessages. Because upsertMessages keeps only
     * successful replies that are not the limit reply, only the SUCCESS branch and the day-limit
     * branch's user side are affected, and in practice only SUCCESS replies reach history.
     */
    suspend fun response(
        statusCode: Int,
        trackInfo: TrackInfo,
        fromUser: ChattingMessage,
        responseBody: String? = null
    ) {
        // 网络错误
        if (statusCode == ChattingMsgCode.CLIENT_EXCEPTION.code) {
            AnalyticsManager.instance.logEventWithPairs(
                "sdMsgFail",
                Pair("ErrCode", statusCode.toString()),
            )

            val botMessage = AppState.context.getString(StringIds.chatting_message_response_error)
            val clientExceptionMessage = ChattingMessage(
                trackInfo.messagePairId,
                ChattingMsgFrom.TYPE_ROBOT.from,
                ChattingMsgType.TYPE_TEXT.type,
                System.currentTimeMillis(),
                trackInfo.sessionCode,
                botMessage,
                ChattingMsgState.STATE_REQUESTING.state,
                ChattingMsgCode.SUCCESS.code,
                "",
                trackInfo.userId,
                ""
            )
            if (trackInfo.messageId != null) {
                clientExceptionMessage.tempId = trackInfo.messageId!!
            }
            // The error state makes upsertMessages ignore this pair, so the failure shows in the
            // UI but is not added to history.
            clientExceptionMessage.msgState = ChattingMsgState.STATE_RESPONSE_ERROR.state
            clientExceptionMessage.printState = ChattingPrintState.NONE
            clientExceptionMessage.errorCode = ChattingMsgCode.CLIENT_EXCEPTION.code
            clientExceptionMessage.pendingSave = false
            transformDataToUI(
                ChattingMsgFlag.UPDATE,
                trackInfo,
                fromUser,
                clientExceptionMessage,
            )
            upsertMessages(
                trackInfo.isMessageIdEmpty,
                fromUser,
                clientExceptionMessage,
            )
            return
        }
        // 每日次数限制
        if (statusCode == ChattingMsgCode.CHAT_REACH_DAY_LIMIT.code) {
            AnalyticsManager.instance.logEventWithPairs(
                "sdMsgFail",
                Pair("ErrCode", statusCode.toString()),
            )

            val botMessage = AppState.context.getString(StringIds.chatting_message_response_limit)
            val dayLimitMessage = ChattingMessage(
                trackInfo.messagePairId,
                ChattingMsgFrom.TYPE_ROBOT.from,
                ChattingMsgType.TYPE_TEXT.type,
                System.currentTimeMillis(),
                trackInfo.sessionCode,
                botMessage,
                ChattingMsgState.STATE_REQUESTING.state,
                ChattingMsgCode.SUCCESS.code,
                "",
                trackInfo.userId,
                ""
            )
            if (trackInfo.messageId != null) {
                dayLimitMessage.tempId = trackInfo.messageId!!
            }
            // Marked as a successful reply with PRINT_START so it prints like a normal answer. Its
            // limit errorCode still keeps it out of history.
            dayLimitMessage.msgState = ChattingMsgState.STATE_RESPONSE_SUCCESS.state
            dayLimitMessage.printState = ChattingPrintState.PRINT_START
            dayLimitMessage.errorCode = ChattingMsgCode.CHAT_REACH_DAY_LIMIT.code
            dayLimitMessage.pendingSave = false
            transformDataToUI(
                ChattingMsgFlag.UPDATE,
                trackInfo,
                fromUser,
                dayLimitMessage,
            )
            upsertMessages(
                trackInfo.isMessageIdEmpty,
                fromUser,
                dayLimitMessage,
            )

            // Refreshes user info after a limit hit, only when AppState reports it is available.
            if (AppState.isAvailable()) {
                viewModel.queryUserInfo()
            }

            return
        }
        // 正常情况直接显示
        if (statusCode == ChattingMsgCode.SUCCESS.code) {
            // Reports only the seconds part of the duration. For example, 75500 ms gives 75.5 % 60
            // = 15.5, logged as "15.5"; whole minutes are dropped.
            val second = (trackInfo.duration / 1000.0 % 60).toString()
            AnalyticsManager.instance.logEventWithPairs(
                "sdMsgSucc",
                Pair("Sec", second),
            )
            // A null or empty body falls back to the empty-response text, so the reply never shows
            // blank.
            val botMessage: String = if (responseBody.isNullOrEmpty()) {
                AppState.context.getString(StringIds.chatting_message_response_empty)
            } else {
                responseBody
            }

            val getMessage = ChattingMessage(
                trackInfo.messagePairId,
                ChattingMsgFrom.TYPE_ROBOT.from,
                ChattingMsgType.TYPE_TEXT.type,
                System.currentTimeMillis(),
                trackInfo.sessionCode,
                botMessage,
                ChattingMsgState.STATE_REQUESTING.state,
                ChattingMsgCode.SUCCESS.code,
                "",
                trackInfo.userId,
                ""
            )
            if (trackInfo.messageId != null) {
                getMessage.tempId = trackInfo.messageId!!
            }
            getMessage.msgState = ChattingMsgState.STATE_RESPONSE_SUCCESS.state
            getMessage.printState = ChattingPrintState.PRINT_START
            getMessage.errorCode = ChattingMsgCode.SUCCESS.code
            getMessage.pendingSave = false
            // 直接打印
            transformDataToUI(
                ChattingMsgFlag.UPDATE,
                trackInfo,
                fromUser,
                getMessage,
            )
            // 更新到历史列表，但是要选择更新还是添加
            upsertMessages(
                trackInfo.isMessageIdEmpty,
                fromUser,
                getMessage,
            )
            return
        }
        // 兜底：其余错误码
        AnalyticsManager.instance.logEventWithPairs(
            "sdMsgFail",
            Pair("ErrCode", statusCode.toString()),
        )
        val botMessage =  AppState.context.getString(StringIds.chatting_message_response_error)
        val defaultMessage = ChattingMessage(
            trackInfo.messagePairId,
            ChattingMsgFrom.TYPE_ROBOT.from,
            ChattingMsgType.TYPE_TEXT.type,
            System.currentTimeMillis(),
            trackInfo.sessionCode,
            botMessage,
            ChattingMsgState.STATE_REQUESTING.state,
            ChattingMsgCode.SUCCESS.code,
            "",
            trackInfo.userId,
            ""
        )
        if (trackInfo.messageId != null) {
            defaultMessage.tempId = trackInfo.messageId!!
        }
        // As with client errors, the error state keeps this reply out of messageItems.
        defaultMessage.msgState = ChattingMsgState.STATE_RESPONSE_ERROR.state
        defaultMessage.printState = ChattingPrintState.NONE
        defaultMessage.errorCode = statusCode
        defaultMessage.pendingSave = true
        // 响应错误的消息
        transformDataToUI(
            ChattingMsgFlag.UPDATE,
            trackInfo,
            fromUser,
            defaultMessage,
        )
        // 更新到历史列表
        upsertMessages(
            trackInfo.isMessageIdEmpty,
            fromUser,
            defaultMessage,
        )
    }

    /**
     * Posts the greeting as a new row together with the selected music. It uses a blank TrackInfo
     * whose messageId 0 makes isMessageIdEmpty true. The same message is passed as both user and
     * bot sides.
     */
    fun createMusic(
        selectedMusic: ChatItem?
    ) {
        val trackInfo = TrackInfo(
            false,
            0,
            0,
            "",
            "",
            AppState.getUserId().orEmpty(),
        )
        viewModel.viewModelScope.launch {
            val helloMessage = ChattingMessageFactory().createHelloMessage(trackInfo)
            transformDataToUI(
                ChattingMsgFlag.INSERT,
                trackInfo,
                helloMessage,
                helloMessage,
                selectedMusic,
            )
        }
    }

    /**
     * Same greeting flow as createMusic, without music.
     */
    fun hello() {
        val trackInfo = TrackInfo(
            false,
            0,
            0,
            "",
            "",
            AppState.getUserId().orEmpty(),
        )

        viewModel.viewModelScope.launch {
            val helloMessage = ChattingMessageFactory().createHelloMessage(trackInfo)
            transformDataToUI(
                ChattingMsgFlag.INSERT,
                trackInfo,
                helloMessage,
                helloMessage,
            )
        }
    }

    /**
     * Writes a finished pair into messageItems. The gate lets through only replies in
     * RESPONSE_SUCCESS whose errorCode is not the daily limit. For each side it then finds an
     * entry with the same pairId and msgFrom, replacing it if found and appending it if not. For
     * example, with history already holding user and bot rows for pairId 7, a retry of pair 7
     * overwrites both rows, while a new pairId 8 appends user then bot.
     */
    suspend fun upsertMessages(
        isMessageIdEmpty: Boolean,
        fromUser: ChattingMessage,
        botMessage: ChattingMessage,
    ) {
        // 先检查消息合法性，必须是请求完成的那种消息，才把本次消息更新到 messageItems 中
        if (!((botMessage.msgState == ChattingMsgState.STATE_RESPONSE_SUCCESS.state) && (botMessage.errorCode != ChattingMsgCode.CHAT_REACH_DAY_LIMIT.code))) {
            return
        }

        val userEntry = ChattingMessageVars(isMessageIdEmpty, fromUser)
        val botEntry = ChattingMessageVars(isMessageIdEmpty, botMessage)
        var fromIndex = -1
        var botIndex = -1

        // If several entries match, the last one found wins, because the loop keeps overwriting
        // the index.
        for ((index, item) in viewModel.messageItems.withIndex()) {
            val message = item.chattingMessage

            if (message.pairId == fromUser.pairId && message.msgFrom == fromUser.msgFrom) {
                fromIndex = index
            } else if (message.pairId == botMessage.pairId && message.msgFrom == botMessage.msgFrom) {
                botIndex = index
            }
        }

        // 检查用户消息是否隐藏
        if (!fromUser.hidden) {
            if (fromIndex == -1) {
                viewModel.messageItems.add(userEntry)
            } else {
                viewModel.messageItems[fromIndex] = userEntry
            }
        }
        // 处理机器人消息
        if (botIndex == -1) {
            viewModel.messageItems.add(botEntry)
        } else {
            viewModel.messageItems[botIndex] = botEntry
        }
    }

    /**
     * Stops the current exchange. It cancels the call if it is still running, and clears the field
     * so that every later callback of that call sees it inactive. Then, if the last published
     * reply has trackInfo, fromUser and a message, and the view model has a currentBotMessage, it
     * freezes that message through suspendUI.
     */
    fun cancelTransformUI() {
        if (call?.isCanceled() == false) {
            call?.cancel()
        }
        call = null
        val value = viewModel.botReplyData.value
        val trackInfo = value?.trackInfo
        val fromUser = value?.fromUser
        val replyChattingMessage = value?.chattingMessage
        val currentBotMessage = viewModel.currentBotMessage
        if (trackInfo != null && fromUser != null && replyChattingMessage != null && currentBotMessage != null) {
            viewModel.viewModelScope.launch {
                // The view model's currentBotMessage is what gets frozen; the reply read from
                // botReplyData is used only for the null check.
                suspendUI(
                    trackInfo,
                    fromUser,
                    currentBotMessage,
                )
            }
        }
    }

    /**
     * Freezes a reply that is still busy and does nothing for one that is not. The message text
     * becomes printText only when printText is at least as long. For example, message "Hello
     * world" (11) with printText "Hello wor" (9) keeps "Hello world", while equal or longer
     * printed text replaces it.
     */
    suspend fun suspendUI(
        trackInfo: TrackInfo,
        fromUser: ChattingMessage,
        chattingMessage: ChattingMessage,
    ) {
        if (!chattingMessage.isBusy()) {
            return
        }
        val text = chattingMessage.printText
        val length = chattingMessage.message.length
        // 打印文本不短于原来的消息
        if (text.length >= length) {
            // 全量更新
            chattingMessage.message = text
        }
        // Only an ongoing print becomes aborted; other print states are left as they are.
        if (chattingMessage.printState == ChattingPrintState.PRINT_GOING) {
            chattingMessage.printState = ChattingPrintState.PRINT_ABORT
        }
        // The state must change to RESPONSE_SUCCESS before upsertMessages runs, because its gate
        // rejects RESPONDING. A reply stopped mid-stream is therefore saved to history.
        if (chattingMessage.msgState == ChattingMsgState.STATE_RESPONDING.state) {
            chattingMessage.msgState = ChattingMsgState.STATE_RESPONSE_SUCCESS.state
            // 插入到历史消息列表
            upsertMessages(
                trackInfo.isMessageIdEmpty,
                fromUser,
                chattingMessage,
            )
        }
        // Always republishes the changed message, even when it was not saved.
        transformDataToUI(
            ChattingMsgFlag.UPDATE,
            trackInfo,
            fromUser,
            chattingMessage,
        )
    }

    // 消息数据转换流程
    suspend fun transformDataToUI(
        flag: ChattingMsgFlag,
        trackInfo: TrackInfo,
        fromUser: ChattingMessage,
        chattingMessage: ChattingMessage,
        selectedMusic: ChatItem? = null,
    ) {
        // setValue must run on the main thread, so the update switches there. Each call replaces
        // botReplyData, which streamOnError and cancelTransformUI read back as the current
        // exchange.
        withContext(Dispatchers.Main) {
            viewModel.botReplyData.setValue(
                ChattingMessageTrans(
                    flag,
                    trackInfo,
                    fromUser,
                    chattingMessage,
                    selectedMusic,
                )
            )
        }
    }

    /**
     * Identifies one exchange (pair, session, theme, user, optional message id) and times it.
     */
    data class TrackInfo(
        val resend: Boolean,
        val messageId: Long?,
        val messagePairId: Long,
        val sessionCode: String,
        val themeCode: String,
        val userId: String,
    ) {
        /**
         * Computed once at construction: true for a null id or any id ≤ 0. For example, the 0 used
         * by hello gives true.
         */
        val isMessageIdEmpty: Boolean = messageId == null || messageId <= 0
        /**
         * Both times start at construction. request resets startTime just before sending, and each
         * callback sets endTime, so duration runs from sending to the latest stream event. For
         * example, start 1000 and a chunk at 1800 give 800.
         */
        var startTime: Long = System.currentTimeMillis()
        var endTime: Long = System.currentTimeMillis()
        val duration: Long
            get() = endTime - startTime
    }

    /**
     * Lets a caller rewrite the outgoing prompt text before it is serialized.
     */
    interface PromptTransformer {
        fun transform(message: String): String
    }
}
