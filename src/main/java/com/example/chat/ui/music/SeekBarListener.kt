package com.example.chat.ui.music

import android.util.Log
import android.widget.SeekBar

internal class SeekBarListener(private val activity: MusicPlayActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        Log.d(activity.logTag, "seekbar onProgressChanged: fromUser:$fromUser progress:$progress")
        val duration = activity.audioManager.duration / 1000
        activity.binding.tvEnd.text = activity.formatTime(duration)
        val progress1: Int
        // For updates that do not come from the user, the label follows the player's position
        // rather than the bar. Both values are in milliseconds.
        if (!fromUser) {
            progress1 = activity.audioManager.currentPosition
        } else {
            progress1 = progress
        }
        activity.binding.tvStart.text = activity.formatTime(progress1 / 1000)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        activity.isTracking = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        activity.isTracking = false
        // The player seeks once, when the drag ends, not on every progress change.
        activity.audioManager.seekTo(activity.binding.seekbar.progress)
        activity.binding.tvStart.text = activity.formatTime(activity.binding.seekbar.progress / 1000)
    }
}
