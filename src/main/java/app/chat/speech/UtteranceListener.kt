/*
 * TTS progress listener that moves the speaker on to the next queued text both when an utterance
 * finishes and when it fails, so a failure does not stop the queue; start events are ignored.
 */
package app.chat.speech

import android.speech.tts.UtteranceProgressListener

/**
 * When an utterance ends, the speaker goes on with the text queued meanwhile.
 */
class UtteranceListener(private val speaker: TtsSpeaker) : UtteranceProgressListener() {
    override fun onStart(utteranceId: String?) {
    }

    override fun onDone(utteranceId: String?) {
        speaker.speakNext()
    }

    @Deprecated("Deprecated in Java")
    override fun onError(utteranceId: String?) {
        speaker.speakNext()
    }
}
