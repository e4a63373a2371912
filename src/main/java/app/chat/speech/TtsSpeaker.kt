/*
 * Speaks streamed chat replies aloud through an Android TextToSpeech engine when the saved speaker
 * setting is on. speakMessage appends each streaming fragment to ttsQueue and calls speakNext when
 * nothing is being said. speakNext joins the queue and holds back any overflow past the engine's
 * input limit and any unfinished trailing word. It speaks the rest with an increasing utterance
 * id. A reply with a new pairId, or a call to suspendSpeak, empties the queue and stops the
 * engine.
 */
package app.chat.speech

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.chatmessage.ChattingMessage
import com.ai.lib.utils.AppState
import com.example.chat.ui.chat.chatting.model.ChattingMsgState
import java.util.ArrayDeque
import java.util.Locale
import java.util.regex.Pattern

class TtsSpeaker(
    val activity: FragmentActivity
) {

    var tts: TextToSpeech? = null
    var speakerOn: Boolean = false
    var ready = false
    val ttsQueue: ArrayDeque<String> = ArrayDeque()
    var currentMessage: ChattingMessage? = null
    /**
     * Set when a speak starts and cleared only when speakNext finds nothing to say or suspendSpeak
     * runs, so isSpeaking reports true between utterances as well.
     */
    var speakRequested = false
    /**
     * Utterance ids are its decimal value, starting at 1.
     */
    var utteranceCounter = 1
    var lastSpokenAt: Long = 0L

    init {
        val prefs: SharedPreferences = AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
        // Read once at construction, from the same preference that
        // ChattingMessagePrinter.loadWriteSpeed checks.
        speakerOn = prefs.getBoolean("chatting_setting_speaker_state", false)
        prefs.getFloat("chatting_setting_speaker_rate", 1f)
        tts = TextToSpeech(activity, TtsInitListener(this), "com.google.android.tts")
    }

    fun isSpeaking(): Boolean {
        return speakRequested || (tts != null && tts!!.isSpeaking)
    }

    fun speakNext() {
        if (ttsQueue.isEmpty()) {
            speakRequested = false
        } else {
            val builder = StringBuilder()
            // All queued fragments are merged into one string and the queue is emptied.
            val iterator = ttsQueue.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                builder.append(item)
                iterator.remove()
            }
            var content = builder.toString()

            // Anything beyond the engine's maximum input length goes back to the front of the
            // queue.
            if (content.length > TextToSpeech.getMaxSpeechInputLength()) {
                val rest = content.substring(TextToSpeech.getMaxSpeechInputLength())
                ttsQueue.addFirst(rest)
                content = content.substring(0, TextToSpeech.getMaxSpeechInputLength())
            }

            // Matches the trailing run of characters that are neither punctuation nor whitespace.
            // For "Hello, wor" the match starts at index 7, so "Hello, " is spoken and "wor" is
            // queued ahead of any overflow tail. Text that ends in punctuation or whitespace is
            // spoken whole.
            val pattern = Pattern.compile("[^\\p{P}\\s]+$")
            val matcher = pattern.matcher(content)
            if (matcher.find()) {
                val punctuationIndex = matcher.start()
                if (punctuationIndex != content.length) {
                    val rest = content.substring(punctuationIndex)
                    ttsQueue.addFirst(rest)
                    content = content.substring(0, punctuationIndex)
                }
                Log.d("logTTS", "Index of last punctuation mark: $punctuationIndex")
            } else {
                Log.d("logTTS", "No punctuation marks found.")
            }

            // If the whole string is one unfinished run, such as "Hello", nothing is spoken, the
            // text stays queued and speakRequested is cleared.
            if (!TextUtils.isEmpty(content)) {
                var chineseLocale = false
                if (AppState.application != null) {
                    val locale = Locale.getDefault()
                    val tag = locale.language + "-" + locale.country
                    chineseLocale = tag.startsWith("zh-CN", ignoreCase = true) ||
                        tag.startsWith("zh-TW", ignoreCase = true)
                }
                // Under a zh-CN or zh-TW default locale the language is left unchanged. Otherwise
                // Chinese is chosen when the text contains a CJK ideograph, and the default locale
                // when it does not.
                if (!chineseLocale) {
                    val chineseMatcher = Pattern.compile("[一-龥]").matcher(content)
                    if (chineseMatcher.find()) {
                        tts?.language = Locale.CHINA
                    } else {
                        tts?.language = Locale.getDefault()
                    }
                }
                Log.d("logTTS", "speakTTS: text:$content")
                val params = Bundle()
                val utteranceId = (utteranceCounter++).toString()
                params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId)
                // QUEUE_ADD lets earlier utterances keep playing instead of cutting them off.
                tts?.speak(content, TextToSpeech.QUEUE_ADD, params, utteranceId)
            } else {
                speakRequested = false
            }
        }
    }

    /**
     * Queues the text a streamed reply brings and speaks it when nothing is being said. A reply
     * with another pairId first stops what is left of the previous one.
     */
    fun speakMessage(message: ChattingMessage) {
        if (!speakerOn) {
            return
        }
        // The first call also stops the engine, since currentMessage starts as null. A final
        // message for a new pairId still resets tracking but is not queued below.
        if (currentMessage?.pairId != message.pairId) {
            suspendSpeak()
            currentMessage = message
        }
        if (message.msgState != ChattingMsgState.STATE_RESPONDING.state) {
            return
        }
        ttsQueue.addLast(message.message)
        if (!isSpeaking()) {
            speakRequested = true
            speakNext()
        }
    }

    fun suspendSpeak() {
        Log.d("logTTS", "speakTTS: suspendSpeak")
        speakRequested = false
        ttsQueue.clear()
        tts?.stop()
    }
}
