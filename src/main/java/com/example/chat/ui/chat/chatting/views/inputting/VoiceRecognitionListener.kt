/*
 * Relays SpeechRecognizer callbacks to VoiceInputController. Readiness shows the voice UI, sound
 * levels feed the wave view, and partial and final results go to handleResults. End of speech
 * schedules a delayed stop on the controller's handler, which results and errors clear; errors
 * also tear the session down.
 */
package com.example.chat.ui.chat.chatting.views.inputting

import android.os.Bundle
import android.speech.RecognitionListener
import com.example.chat.comm.view.vicewaveview.VoiceWaveView
import kotlin.math.roundToInt

class VoiceRecognitionListener(private val controller: VoiceInputController) :
    RecognitionListener {
    override fun onReadyForSpeech(bundle: Bundle?) {
        controller.logger.i("onReadyForSpeech $bundle")
        controller.updateVoiceUi(true)
    }

    override fun onBeginningOfSpeech() {
        controller.logger.i("onBeginningOfSpeech")
        // Cancels anything queued on the shared handler, such as a delayed stop from an earlier
        // onEndOfSpeech.
        controller.handler.removeCallbacksAndMessages(null)
    }

    override fun onRmsChanged(rmsdB: Float) {
        // Scales the level by 10 and takes its magnitude, e.g. -2.04 dB gives -20 and then 20;
        // each call appends one bar to the body list.
        var level: Int = (rmsdB * 10).roundToInt()
        if (level < 0) {
            level = -level
        }
        val waveView: VoiceWaveView = controller.binding.voicePanel.voiceWaveView
        waveView.checkValue(level)
        waveView.bodyWaveList.add(level)
    }

    override fun onBufferReceived(buffer: ByteArray?) {
        controller.logger.i("onBufferReceived $buffer")
    }

    override fun onEndOfSpeech() {
        controller.logger.i("onEndOfSpeech")
        controller.handler.removeCallbacksAndMessages(null)
        // The session is stopped if no result or error arrives within 5000 ms after speech ends;
        // onResults and onError cancel this.
        controller.handler.postDelayed(
            { controller.stopListening() },
            5000
        )
    }

    override fun onError(errorCode: Int) {
        controller.handler.removeCallbacksAndMessages(null)
        val errorMsg: String
        // Codes 1 to 9 get the names shown and any other code is kept as its number; the name is
        // used only in the log line.
        when (errorCode) {
            1 -> errorMsg = "ERROR_NETWORK_TIMEOUT"
            2 -> errorMsg = "ERROR_NETWORK"
            3 -> errorMsg = "ERROR_AUDIO"
            4 -> errorMsg = "ERROR_SERVER"
            5 -> errorMsg = "ERROR_CLIENT"
            6 -> errorMsg = "ERROR_SPEECH_TIMEOUT"
            7 -> errorMsg = "ERROR_NO_MATCH"
            8 -> errorMsg = "ERROR_RECOGNIZER_BUSY"
            9 -> errorMsg = "ERROR_INSUFFICIENT_PERMISSIONS"
            else -> errorMsg = errorCode.toString()
        }
        controller.logger.i("onError $errorCode  errorMsg:$errorMsg")
        controller.updateVoiceUi(false)
        controller.stopListening()
    }

    override fun onResults(bundle: Bundle?) {
        controller.logger.i("onResult")
        // The pending delayed stop is cleared before the final result, because handleResults stops
        // the session itself.
        controller.handler.removeCallbacksAndMessages(null)
        controller.handleResults(bundle, false)
    }

    override fun onPartialResults(bundle: Bundle?) {
        controller.logger.i("onPartialResults")
        // Partial results leave the handler alone, so a scheduled stop still stands.
        controller.handleResults(bundle, true)
    }

    override fun onEvent(eventType: Int, bundle: Bundle?) {
        controller.logger.i("onEvent eventType:$eventType")
    }

    override fun onEndOfSegmentedSession() {
        super.onEndOfSegmentedSession()
        controller.logger.i("onEndOfSegmentedSession")
    }

    override fun onSegmentResults(bundle: Bundle) {
        controller.logger.i("onSegmentResults")
    }
}
