/*
 * Self-rescheduling Runnable that produces the typewriter effect for one streamed ChattingMessage,
 * using the printer's handler, delay and buffer.
 */
package app.chat.speech

import app.chatmessage.ChattingMessage
import com.example.chat.ui.chat.chatting.model.ChattingPrintState

/**
 * Types the streamed characters waiting in the printer's pendingBuffer, one per charDelay. While it
 * runs the printer is suspended, so later chunks only add to the buffer; once the buffer is empty
 * the next chunk starts a new one.
 */
class ResumePrintRunnable(
    private val printer: ChattingMessagePrinter,
    private val message: ChattingMessage
) : Runnable {
    override fun run() {
        // With no pending buffer, the run ends without rescheduling and leaves suspended as it
        // was.
        val pending = printer.pendingBuffer ?: return
        val next = pending.second.pollFirst()
        if (next == null) {
            printer.suspended = false
            return
        }
        printer.suspended = true
        pending.third.append(next)
        printer.updateMessage(message, ChattingPrintState.PRINT_GOING, pending.third.toString())
        // Each run types one character and posts itself again charDelay ms later. For example,
        // with "ab" queued, the runs show "a" and then "ab"; the third run finds the queue empty,
        // clears suspended and stops.
        printer.handler.postDelayed(this, printer.charDelay)
    }
}
