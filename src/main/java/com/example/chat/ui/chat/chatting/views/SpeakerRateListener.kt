/*
 * Acts as a (speakRate, printRate) callback: it tells the title bar's listener about each rate and
 * saves both in the same "ai_art_sp" preferences as the speaker toggle, using asynchronous apply()
 * writes.
 */
package com.example.chat.ui.chat.chatting.views

import android.content.Context
import com.ai.lib.utils.AppState

internal class SpeakerRateListener(private val titleBar: ChattingTitleBar) : (Float, Float) -> Unit {
    override fun invoke(speakRate: Float, printRate: Float) {
        titleBar.listener?.onSpeakerRateChanged(speakRate)
        AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE).edit().putFloat("chatting_setting_speaker_rate", speakRate).apply()
        titleBar.listener?.onPrinterRateChanged(printRate)
        AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE).edit().putFloat("chatting_setting_printer_rate", printRate).apply()
    }
}
