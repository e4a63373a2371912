/*
 * Once the text-to-speech engine initializes successfully, attaches an UtteranceListener for the
 * speaker to its engine, and logs the status either way.
 */
package app.chat.speech

import android.speech.tts.TextToSpeech
import com.example.loglib.AILog

class TtsInitListener(private val speaker: TtsSpeaker) : TextToSpeech.OnInitListener {
    override fun onInit(status: Int) {
        AILog.tag("logTTS").i("init finish: status:$status")
        if (status == TextToSpeech.SUCCESS) {
            speaker.tts?.setOnUtteranceProgressListener(UtteranceListener(speaker))
        }
    }
}
