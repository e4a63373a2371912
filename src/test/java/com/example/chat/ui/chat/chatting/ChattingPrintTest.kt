/*
 * Tests two parts of reply printing without any activity. ChattingPrintMessageInterceptor is fed
 * streamed text piece by piece; it removes sparkbtn tags from what is shown and collects their
 * bodies as options. ChattingMessagePrinter must finish typing one message before it starts the
 * next. reply() builds a bot message in PRINT_START state for both tests.
 */
package com.example.chat.ui.chat.chatting

import android.os.Looper
import app.chat.speech.ChattingMessagePrinter
import app.chatmessage.ChattingMessage
import com.example.chat.ui.chat.chatting.model.ChattingMsgState
import com.example.chat.ui.chat.chatting.model.ChattingPrintState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.LinkedList

/** How a reply's text is typed out: the option-tag filter and the printer's turn-taking. */
@RunWith(RobolectricTestRunner::class)
class ChattingPrintTest {

    /**
     * Only pairId, text and state vary between messages; the session "s" and user "100001" stay
     * fixed.
     */
    private fun reply(pairId: Long, text: String, state: ChattingMsgState) =
        ChattingMessage(pairId, 1, 1, 0L, "s", text, state.state, 0, "", "100001", "").apply {
            printState = ChattingPrintState.PRINT_START
        }

    @Test
    fun optionTagsLeaveTheirBodiesAndStrayBracketsInTheText() {
        val interceptor = ChattingPrintMessageInterceptor()
        val shown = LinkedList<Char>()
        val text = "[sparkbtn]Yes[/sparkbtn] see [1] and [sparkbtn]a [b] c[/sparkbtn]"
        // the text as a stream brings it, in chunks
        text.chunked(7).forEach {
            interceptor.canAppend(reply(1, it, ChattingMsgState.STATE_RESPONDING), Triple(1L, shown, StringBuffer()))
        }
        // Only sparkbtn markup is removed, while each tag's body stays in the text; "[1]" and
        // "[b]" are not tags, so they stay as written.
        assertEquals("Yes see [1] and a [b] c", shown.joinToString(""))
        // textOptions holds each tag body in order, with brackets inside a body kept as they are.
        assertEquals(listOf("Yes", "a [b] c"), interceptor.textOptions)
    }

    @Test
    fun aMessageArrivingWhileAnotherTypesWaitsItsTurn() {
        val printer = ChattingMessagePrinter()
        val completed = ArrayList<String>()
        printer.listener = object : ChattingMessagePrinter.PrintListener {
            override fun onMessageUpdated(message: ChattingMessage) {
                if (message.printState == ChattingPrintState.PRINT_COMPLETED) completed.add(message.printText)
            }
        }
        printer.handleMessage(reply(1, "the first answer", ChattingMsgState.STATE_RESPONSE_SUCCESS))
        // After 50 ms the first message is still being typed when the second arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        printer.handleMessage(reply(2, "the second", ChattingMsgState.STATE_RESPONSE_SUCCESS))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        // Messages complete in the order they arrived, each with its full text.
        assertEquals(listOf("the first answer", "the second"), completed)
    }
}
