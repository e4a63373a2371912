/*
 * Plays a song in MusicPlayActivity against Robolectric's shadow MediaPlayer instead of a real
 * stream. The URL is registered with a 30 s duration and no preparation delay, and the activity is
 * built with it as the sourceUrl extra. The test waits until the play button is selected, its
 * started state. It then pauses, seeks through the seek bar listener and resumes, checking at each
 * step that the button, the player and the audio manager's status agree.
 */
package com.example.chat.ui.music

import gate.openClickGate
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Looper
import android.widget.SeekBar
import com.ai.lib.mediaplayer.AiAudioStatues
import com.example.chat.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The music player: the song starts, play/pause toggles it, and the seek bar moves the position. */
@RunWith(RobolectricTestRunner::class)
class MusicPlayActivityTest {

    private val url = "http://127.0.0.1/files/song1.wav?seconds=30"

    /**
     * Polls every 20 ms for up to 10 s, running queued main-looper work between checks, then
     * asserts the condition.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    @Test
    fun playPauseTogglesAndSeekMovesThePosition() {
        openClickGate()
        // The shadow player takes its media facts from this entry: 30_000 is the duration in ms
        // and 0 the preparation delay, so preparing completes without waiting.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(30_000, 0))
        val intent = Intent(RuntimeEnvironment.getApplication(), MusicPlayActivity::class.java).putExtra("sourceUrl", url)
        val activity = Robolectric.buildActivity(MusicPlayActivity::class.java, intent).setup().get()
        val playButton = activity.findViewById<android.view.View>(ViewIds.iv_playButton)!!
        waitUntil { playButton.isSelected }

        val player: MediaPlayer = activity.audioManager.mediaPlayer!!
        assertEquals(AiAudioStatues.Started, activity.audioManager.status)
        assertTrue(player.isPlaying)
        // The seek bar works in milliseconds: its max equals the 30_000 ms duration, which is
        // shown as 00:30.
        assertEquals(30_000, activity.findViewById<SeekBar>(ViewIds.seekbar)!!.max)
        assertEquals("00:30", activity.binding.tvEnd.text.toString())
        // the times read light on the player's navy background
        assertTrue(Color.luminance(activity.binding.tvStart.currentTextColor) > 0.8f && Color.luminance(activity.binding.tvEnd.currentTextColor) > 0.8f)

        playButton.performClick()
        assertFalse(playButton.isSelected)
        assertFalse(player.isPlaying)
        assertEquals(AiAudioStatues.Paused, activity.audioManager.status)

        val seekbar = activity.findViewById<SeekBar>(ViewIds.seekbar)!!
        val listener = shadowOf(seekbar).onSeekBarChangeListener
        // The listener is called directly, in the order a drag produces: start tracking, progress
        // change, then stop tracking, where the seek is made.
        listener.onStartTrackingTouch(seekbar)
        seekbar.progress = 12_000
        listener.onStopTrackingTouch(seekbar)
        // Runs any main-looper work the seek posted before the position is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(12_000, activity.audioManager.currentPosition)

        // Advancing the clock by one second lets the click gate's 500 ms window pass, so the next
        // click is accepted.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        playButton.performClick()
        assertTrue(playButton.isSelected)
        assertTrue(player.isPlaying)
        assertEquals(AiAudioStatues.Started, activity.audioManager.status)
    }
}
