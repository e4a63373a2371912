/*
 * Keeps the elapsed and total labels in step with MusicPlayActivity's seek bar and turns a
 * finished drag into a seek on its audio manager. isTracking pauses the activity's timer updates
 * during a drag.
 */
package com.example.chat.ui.music

import android.util.Log
import android.widget.SeekBar

internal class SeekBarListener(private val activity: MusicPlayActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        Log.d(activity.logTag, "seekbar onProgressChanged: fromUser:$fromUser progress:$progress")
        val duration = activity.audioManager.duration / 1000
        activity.binding.tvEnd.text = activity.formatTime(duration)
        val shownPosition: Int
        // Timer-driven changes show the player's own position. During a drag, the thumb value is
        // shown, so the label follows the finger before the seek.
        if (!fromUser) {
            shownPosition = activity.audioManager.currentPosition
        } else {
            shownPosition = progress
        }
        activity.binding.tvStart.text = activity.formatTime(shownPosition / 1000)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        activity.isTracking = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        activity.isTracking = false
        activity.audioManager.seekTo(activity.binding.seekbar.progress)
        activity.binding.tvStart.text = activity.formatTime(activity.binding.seekbar.progress / 1000)
    }
}
