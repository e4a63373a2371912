/*
 * Reacts to each update that ChattingMessagePrinter reports while a bot reply is printed, and
 * pushes the result into AiBotChattingActivity. Every update is recorded and forwarded to the
 * message list. The rest waits until printState is PRINT_COMPLETED or PRINT_ABORT. At that point a
 * daily-limit error shows the premium guide, throttled through the timestamp and lock shared on
 * AccessGate, and the interceptor's text options fill up to three reply buttons. The activity's
 * binding and printInterceptor must be non-null whenever a finished update arrives, because both
 * are read with !!.
 */
package com.example.chat.ui.chat.chatting

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.chatmessage.ChattingMessage
import com.ai.lib.utils.AppState
import com.example.chat.ui.chat.chatting.model.ChattingMsgCode
import com.example.chat.ui.chat.chatting.model.ChattingPrintState
import app.chat.speech.ChattingMessagePrinter
import gate.AccessGate
import views.applyBlur
import views.dpToPx
import views.gone
import views.hideKeyboard
import views.setRoundedCorners
import views.visible

class ChattingUpdateListener(private val chattingActivity: AiBotChattingActivity): ChattingMessagePrinter.PrintListener {
    override fun onMessageUpdated(message: ChattingMessage) {
        // Overwritten on every update, so the view model always holds the latest partial or final
        // state of the reply being printed.
        chattingActivity.viewModel.currentBotMessage = message

        // Only a completed print refreshes the send button; an aborted print leaves it as it was.
        chattingActivity.inputting?.inputEdit?.let { editText ->
            if (message.printState == ChattingPrintState.PRINT_COMPLETED) editText.updateSendButton()
        }
        // Forwarded on every update, not just at the end, so the list can redraw text as it is
        // printed.
        chattingActivity.chattingRecycler?.onTextPrinting(message)
        chattingActivity.premiumGuide?.let { guide ->
            if (message.errorCode == ChattingMsgCode.CHAT_REACH_DAY_LIMIT.code) {
                message.printState.takeIf { it == ChattingPrintState.PRINT_COMPLETED || it == ChattingPrintState.PRINT_ABORT }?.let {
                    // Ignore repeated triggers within one second
                    val blocked = synchronized(AccessGate.lock) {
                        val currentTimeMillis = System.currentTimeMillis()
                        // Example: a guide shown at 5000 ms sets lastShownTime to 5000. A trigger
                        // at 5600 is blocked and leaves the timestamp at 5000. A trigger at 6000
                        // passes because 6000 minus 5000 is not below 1000.
                        if (currentTimeMillis - AccessGate.lastShownTime < 1000) {
                            true
                        } else {
                            AccessGate.lastShownTime = currentTimeMillis
                            false
                        }
                    }
                    if (!blocked) {
                        guide.binding.limitGuide.content.visibility = View.VISIBLE
                        if (guide.listBottomMargin <= 0) {
                            // 80dp in pixels, rounded to nearest: density 1.33 gives 106.4 + 0.5,
                            // truncated to 106. Computed only while the margin is not positive, so an
                            // earlier value is kept.
                            guide.listBottomMargin = (AppState.context.resources.displayMetrics.density * 80f + 0.5f).toInt()
                        }
                        (guide.binding.messages.recyclerView.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
                            0,
                            0,
                            0,
                            guide.listBottomMargin
                        )
                        // Posted to the main looper 800 ms after the guide appears, then calls
                        // onPremiumClick(true) on the guide.
                        Handler(Looper.getMainLooper()).postDelayed({
                            guide.onPremiumClick(true)
                        }, 800)
                    }
                }
            }
        }
        // Hides both option rows for a finished day-limit message. The block below runs afterwards
        // and can show llTextOptions again if the interceptor still has options.
        if (message.errorCode == ChattingMsgCode.CHAT_REACH_DAY_LIMIT.code) {
            message.printState.takeIf { it == ChattingPrintState.PRINT_COMPLETED || it == ChattingPrintState.PRINT_ABORT }?.let {
                chattingActivity.binding!!.llTextOptions.gone()
                chattingActivity.binding!!.clMusicOptions.gone()
            }
        }

        message.printState.takeIf { it == ChattingPrintState.PRINT_COMPLETED || it == ChattingPrintState.PRINT_ABORT }?.let {
            // Copies the options into a new list, so the buttons are built from a snapshot taken
            // before resetInterceptor runs at the end of this block.
            val options = ArrayList<String>().apply { addAll(chattingActivity.printInterceptor!!.textOptions) }
            if (options.isNotEmpty()) {
                chattingActivity.logger.d("onGotTextOptions: $options")
                if (options.isEmpty()) {
                    chattingActivity.binding!!.llTextOptions.gone()
                } else {
                    // getOrNull gives null for a missing index, and ifEmpty turns a blank entry
                    // into null, so both cases hide the button. Example: ["Hi", ""] shows button 1
                    // and hides buttons 2 and 3.
                    options.getOrNull(0)?.ifEmpty { null }?.let { text ->
                        chattingActivity.binding!!.btnTextOption1.setOnClickListener(
                            QuickReplyClickListener(
                                chattingActivity,
                                text
                            )
                        )
                        // isActivated acts as a one-time flag, so the rounded corners and the blur
                        // are applied to this background only once per view.
                        if (!chattingActivity.binding!!.btnTextOption1BlurBg.isActivated) {
                            chattingActivity.binding!!.btnTextOption1BlurBg.isActivated = true
                            chattingActivity.binding!!.btnTextOption1BlurBg.setRoundedCorners(12.dpToPx())
                            chattingActivity.binding!!.btnTextOption1BlurBg.applyBlur()
                        }
                        chattingActivity.binding!!.btnTextOption1.text = text
                        chattingActivity.binding!!.btnTextOption1.visible()
                    } ?: chattingActivity.binding!!.btnTextOption1.gone()
                    // The same steps as the first button, but a click goes to
                    // SuggestionClickListener.
                    options.getOrNull(1)?.ifEmpty { null }?.let { text ->
                        chattingActivity.binding!!.btnTextOption2.setOnClickListener(
                            SuggestionClickListener(
                                chattingActivity,
                                text
                            )
                        )
                        if (!chattingActivity.binding!!.btnTextOption2BlurBg.isActivated) {
                            chattingActivity.binding!!.btnTextOption2BlurBg.isActivated = true
                            chattingActivity.binding!!.btnTextOption2BlurBg.setRoundedCorners(12.dpToPx())
                            chattingActivity.binding!!.btnTextOption2BlurBg.applyBlur()
                        }
                        chattingActivity.binding!!.btnTextOption2.text = text
                        chattingActivity.binding!!.btnTextOption2.visible()
                    } ?: chattingActivity.binding!!.btnTextOption2.gone()
                    // The same steps again, with PromptClickListener for the third entry.
                    options.getOrNull(2)?.ifEmpty { null }?.let { text ->
                        chattingActivity.binding!!.btnTextOption3.setOnClickListener(
                            PromptClickListener(
                                chattingActivity,
                                text
                            )
                        )
                        if (!chattingActivity.binding!!.btnTextOption3BlurBg.isActivated) {
                            chattingActivity.binding!!.btnTextOption3BlurBg.isActivated = true
                            chattingActivity.binding!!.btnTextOption3BlurBg.setRoundedCorners(12.dpToPx())
                            chattingActivity.binding!!.btnTextOption3BlurBg.applyBlur()
                        }
                        chattingActivity.binding!!.btnTextOption3.text = text
                        chattingActivity.binding!!.btnTextOption3.visible()
                    } ?: chattingActivity.binding!!.btnTextOption3.gone()
                    // Checks the buttons' visibility just set above: if none is shown, the whole
                    // row is hidden. Otherwise isSending is set, the row is shown and the keyboard
                    // is closed.
                    if (!chattingActivity.binding!!.btnTextOption1.isVisible
                        && !chattingActivity.binding!!.btnTextOption2.isVisible
                        && !chattingActivity.binding!!.btnTextOption3.isVisible
                    ) {
                        chattingActivity.binding!!.llTextOptions.gone()
                    } else {
                        chattingActivity.isSending = true
                        chattingActivity.binding!!.llTextOptions.visible()

                        hideKeyboard(chattingActivity.binding!!.inputtingBar.inputEdit)
                    }
                }
            }
            // Runs for every finished update, whether or not any options were found, and only
            // after they have been copied.
            chattingActivity.resetInterceptor()
        }
    }
}
