/*
 * Sends questions through AiBotChattingViewModel to the shared backend and records every
 * ChattingMessageTrans posted to botReplyData. The tests then check the chunked stream, the
 * assembled final text and the daily-limit answer. One test skips the view model and drives
 * ChattingMessageStream.StreamInterceptor through OkHttp over a hand-built Source. setUp fills
 * AppState.application and the user id before it constructs the view model.
 */
package com.example.chat.ui.chat.chatting

import android.content.Context
import android.os.Looper
import backend.BackendStandIn
import backend.SharedBackend
import com.ai.lib.network.server.response_model.SessionType
import com.ai.lib.utils.AppState
import com.example.chat.StringIds
import com.example.chat.ui.chat.chatting.model.ChattingMsgCode
import com.example.chat.ui.chat.chatting.model.ChattingMsgState
import com.example.chat.ui.chat.chatting.model.api.ChattingMessageTrans
import com.example.chat.ui.chat.chatting.model.api.steam.ChattingMessageStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer
import okio.Source
import okio.Timeout
import okio.buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A chat reply streamed from the backend stand-in through AiBotChattingViewModel and ChattingMessageApi. */
@RunWith(RobolectricTestRunner::class)
class ChattingStreamTest {

    companion object {
        private lateinit var backend: BackendStandIn

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = SharedBackend.instance
        }
    }

    /**
     * JUnit creates a new instance for each test method, so every test starts with an empty list.
     */
    private val updates = ArrayList<ChattingMessageTrans>()
    private lateinit var viewModel: AiBotChattingViewModel

    @Before
    fun setUp() {
        AppState.application = RuntimeEnvironment.getApplication()
        AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
            .edit().putString("userId", "100001").commit()
        viewModel = AiBotChattingViewModel()
        viewModel.themeCode = "daily_planner"
        // observeForever needs no lifecycle owner, so every value posted to botReplyData lands
        // here whenever the main looper runs.
        viewModel.botReplyData.observeForever { updates.add(it) }
    }

    /**
     * Returns the newest update in success state, or null while the reply is still streaming.
     */
    private fun finished(): ChattingMessageTrans? = updates.lastOrNull {
        it.chattingMessage.msgState == ChattingMsgState.STATE_RESPONSE_SUCCESS.state
    }

    private fun waitForReply(): ChattingMessageTrans {
        val end = System.currentTimeMillis() + 15_000
        // Fifteen real seconds at most; idle() delivers the LiveData posts queued on the main
        // looper.
        while (finished() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return finished() ?: throw AssertionError("no finished reply in $updates")
    }

    @Test
    fun replyStreamsInChunksAndTheFinishedTextStays() {
        viewModel.sendQuestionRequest("what do cats dream about at night", SessionType.NORMAL, "")
        val reply = waitForReply()

        val chunks = updates.filter { it.chattingMessage.msgState == ChattingMsgState.STATE_RESPONDING.state }
        // More than one responding update shows that the reply arrived in pieces and not as a
        // single block.
        assertTrue("chunks: ${chunks.size}", chunks.size > 1)
        val text = reply.chattingMessage.message
        assertTrue(text, text.contains("you said \"what do cats dream about at night\""))
        // Joining the chunks in order gives exactly the final text, so each chunk is a new piece
        // of text rather than the text so far.
        assertEquals(chunks.joinToString("") { it.chattingMessage.message }, text)
        assertEquals(ChattingMsgCode.SUCCESS.code, reply.chattingMessage.errorCode)
        // the question went to the stream endpoint as the request's content
        val sent = backend.requests().last { it.path() == "/aiart/chatbot/session/completionStream" }
        assertTrue(sent.body(), sent.body().contains("what do cats dream about at night"))
    }

    @Test
    fun aCharacterSplitBetweenTwoReadsArrivesWhole() {
        // "crème" with the two bytes of its è in two network reads
        val bytes = ArrayDeque("crème".toByteArray().let { listOf(it.copyOfRange(0, 3), it.copyOfRange(3, it.size)) })
        val network = object : Source {
            override fun read(sink: Buffer, byteCount: Long): Long =
                bytes.removeFirstOrNull()?.let { sink.write(it); it.size.toLong() } ?: -1L
            override fun timeout() = Timeout.NONE
            override fun close() {}
        }
        val chunks = ArrayList<String>()
        // The stream interceptor is added first, so it wraps the second interceptor, which answers
        // with a 200 response over the Source without touching the network.
        val reply = OkHttpClient.Builder()
            .addInterceptor(ChattingMessageStream.StreamInterceptor { _, chunk -> chunks.add(chunk) })
            .addInterceptor { chain ->
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(network.buffer().asResponseBody("text/plain; charset=utf-8".toMediaType())).build()
            }
            .build().newCall(Request.Builder().url("http://127.0.0.1/").build()).execute()

        // The joined chunks must equal "crème", which means the split byte was held back until the
        // next read instead of being decoded alone.
        assertEquals("crème", chunks.joinToString(""))
        // The body passed on to the caller must still read as the whole word.
        assertEquals("crème", reply.body!!.string())
    }

    @Test
    fun dailyLimitAnswersWithTheLimitText() {
        // The next request answers with the daily-limit code. waitForReply still finds the result,
        // because it arrives in the success state with the limit text and the code kept as its
        // errorCode.
        backend.setNextErrorCode(ChattingMsgCode.CHAT_REACH_DAY_LIMIT.code)
        viewModel.sendQuestionRequest("one more question", SessionType.NORMAL, "")
        val reply = waitForReply()

        assertEquals(RuntimeEnvironment.getApplication().getString(StringIds.chatting_message_response_limit), reply.chattingMessage.message)
        assertEquals(ChattingMsgCode.CHAT_REACH_DAY_LIMIT.code, reply.chattingMessage.errorCode)
    }
}
