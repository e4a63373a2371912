/*
 * Reveals chat reply text one character at a time on the main thread and reports each step through
 * PrintListener. Streamed fragments (STATE_RESPONDING) with the same pairId collect in
 * pendingBuffer. A later message for that pairId restarts printing over the shown text plus the
 * buffered characters, starting at the length of the shown text. Printing runs as a PrintTask that
 * reposts itself on handler, and stopPrinting cancels everything posted there. Messages that
 * arrive while another is printing wait in queue and go back to handleMessage one at a time, each
 * time a PrintTask finishes.
 */
package app.chat.speech

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.chatmessage.ChattingMessage
import com.ai.lib.utils.AppState
import com.example.chat.ui.chat.chatting.model.ChattingMsgState
import com.example.chat.ui.chat.chatting.model.ChattingPrintState
import com.example.loglib.AILog
import com.example.loglib.Logger
import java.util.LinkedList
import kotlin.jvm.internal.Ref

class ChattingMessagePrinter {

    interface PrintListener {
        fun onMessageUpdated(message: ChattingMessage)
    }

    interface ContinuationChecker {
        fun canAppend(
            current: ChattingMessage,
            pending: Triple<Long, LinkedList<Char>, StringBuffer>
        ): Boolean
    }

    val handler = Handler(Looper.getMainLooper())
    val logger: Logger = AILog.tag("ChattingMessagePrinter").build()

    /**
     * Milliseconds between PrintTask ticks; setCharDelay and loadWriteSpeed overwrite it.
     */
    var charDelay: Long = 10L
    /**
     * True while a stream is buffering or a PrintTask is still ticking. handleMessage uses it to
     * queue new messages instead of interrupting, and stopPrinting clears it.
     */
    var busy: Boolean = false
    /**
     * When true, stream fragments are buffered without posting a ResumePrintRunnable; a
     * non-streaming message resets it to false.
     */
    var suspended: Boolean = false

    val queue: ArrayDeque<ChattingMessage> = ArrayDeque()
    /**
     * Holds the streamed reply's pairId, the characters not yet shown and the text already shown.
     * The length of the third part becomes the start index when the reply completes.
     */
    var pendingBuffer: Triple<Long, LinkedList<Char>, StringBuffer>? = null

    var listener: PrintListener? = null
    var matcher: ContinuationChecker? = null

    fun handleMessage(message: ChattingMessage) {
        // An aborted message is marked completed with the printText it already had, so no further
        // characters are revealed.
        if (message.printState == ChattingPrintState.PRINT_ABORT) {
            updateMessage(message, ChattingPrintState.PRINT_COMPLETED, message.printText)
            return
        }
        if (!message.hasPrintState()) {
            return
        }

        val isResponding = message.msgState == ChattingMsgState.STATE_RESPONDING.state

        // Streaming fragments always count as handled and never go to queue.
        val handled = if (isResponding) {
            if (matchesPending(message)) {
                busy = true
                pushBufferQueue(message)
                if (!suspended) {
                    handler.post(ResumePrintRunnable(this, message))
                }
            } else {
                busy = true
                // A fragment for a new pairId replaces the buffer outright, dropping any
                // characters left from the previous reply.
                pendingBuffer = Triple(message.pairId, LinkedList(), StringBuffer())
                for (ch in message.message.toCharArray()) {
                    pendingBuffer?.second?.add(ch)
                }
                if (!suspended) {
                    handler.post(ResumePrintRunnable(this, message))
                }
            }
            true
        } else {
            when {
                !matchesPending(message) -> {
                    // A message that is still typing out (busy with no stream buffer) finishes
                    // first; this one waits in the queue below.
                    if (!busy || pendingBuffer != null) stopPrinting()
                    suspended = false
                    pendingBuffer = null
                    false
                }
                else -> {
                    // Example: shown text "Hel" and buffered "lo" give the full text "Hello" with
                    // start index 3, so the first tick shows "Hel" again and printing carries on
                    // from there.
                    val printedText = pendingBuffer?.third?.toString() ?: ""
                    val previous =
                        StringBuffer(printedText)
                            .append(pendingBuffer?.second?.joinToString("") ?: "")
                    val prefixLength = printedText.length
                    startPrinting(message, prefixLength, previous.toString())
                    suspended = false
                    pendingBuffer = null
                    true
                }
            }
        }

        // An unhandled message either waits behind the current print or starts from index 0 when
        // nothing is printing.
        if (!handled) {
            if (busy) {
                queue.addLast(message)
            }
            if (!busy) {
                startPrinting(message, 0, message.message)
            }
        }
    }

    fun startPrinting(message: ChattingMessage, startIndex: Int, text: String) {
        // Cancels every callback on handler, including a running PrintTask, before the new one
        // starts.
        stopPrinting()
        if (TextUtils.isEmpty(text)) {
            updateMessage(message, ChattingPrintState.PRINT_COMPLETED, text)
        } else {
            val position = Ref.IntRef()
            position.element = startIndex
            val printTask = PrintTask(text, position, this@ChattingMessagePrinter, text.length, message)
            handler.post(printTask)
        }
    }


    fun setCharDelay(delay: Float) {
        // The delay arrives in seconds: 0.05 gives 50 ms, and zero or negative falls back to 10
        // ms.
        charDelay = if (delay <= 0) 10L else (delay * 1000).toLong()
    }

    fun loadWriteSpeed(): Float {
        val prefs: SharedPreferences = AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
        val speakerOn = prefs.getBoolean("chatting_setting_speaker_state", false)
        // Speed depends on the speaker switch: writeSpeed with voice on, writeSpeedNoVoice
        // otherwise.
        val speed = if (speakerOn) AppState.getConfigInfo().writeSpeed
        else AppState.getConfigInfo().writeSpeedNoVoice
        setCharDelay(speed)
        return speed
    }

    fun updateMessage(message: ChattingMessage?, state: ChattingPrintState, text: String) {
        if (message == null) {
            return
        }
        message.printState = state
        message.printText = text
        listener?.onMessageUpdated(message)
    }

    private fun pushBufferQueue(message: ChattingMessage) {
        logger.d("pushBufferQueue: ${message.message}")
        val checker = matcher
        val pending = pendingBuffer
        // When the checker returns true, the fragment's characters are not appended. A false
        // result, or a missing checker or buffer, appends the whole fragment text.
        val joinable = if (pending != null && checker != null) {
            checker.canAppend(message, pending)
        } else {
            null
        }
        val appendChars = when (joinable) {
            true -> null
            else -> message.message
        }
        appendChars?.let {
            for (ch in it.toCharArray()) {
                pendingBuffer?.second?.add(ch)
            }
        }
    }

    fun matchesPending(message: ChattingMessage): Boolean {
        val pending = pendingBuffer
        return pending != null && pending.first == message.pairId
    }

    fun stopPrinting() {
        busy = false
        handler.removeCallbacksAndMessages(null)
    }

    private class PrintTask(
        private val text: String,
        private val ref: Ref.IntRef,
        private val printer: ChattingMessagePrinter,
        private val length: Int,
        private val message: ChattingMessage
    ) : Runnable {
        override fun run() {
            // Each tick shows text up to ref, then advances. For "ab" from 0 the ticks show "" and
            // "a" as PRINT_GOING, then "ab" as PRINT_COMPLETED once ref passes length, so a print
            // takes length minus start plus one ticks.
            val printed = text.substring(0, ref.element)
            ref.element++
            printer.busy = ref.element <= length
            if (printer.busy) {
                printer.updateMessage(message, ChattingPrintState.PRINT_GOING, printed)
                val handler = printer.handler
                if (printer.charDelay <= 0L) {
                    // Guards against a non-positive delay set directly on the field.
                    printer.charDelay = 10L
                }
                handler.postDelayed(this, printer.charDelay)
            } else {
                printer.updateMessage(message, ChattingPrintState.PRINT_COMPLETED, printed)
                val queue = printer.queue
                // Only one queued message goes to handleMessage per finished print; a queued
                // message without a print state is dropped.
                val next = if (queue.isEmpty()) null else queue.removeFirst()
                if (next != null && next.hasPrintState()) {
                    printer.handleMessage(next)
                }
            }
        }
    }
}
