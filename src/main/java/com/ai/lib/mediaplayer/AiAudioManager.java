/*
 * Plays a single audio URL by building a fresh MediaPlayer on each startPlaying call and moving
 * status forward after each setup stage, so a failure reports how far setup got. The getters and
 * seekTo pass through to the player, and they return 0 or do nothing once release has cleared it.
 */
package com.ai.lib.mediaplayer;

import android.media.MediaPlayer;

/**
 * Plays one audio URL through a MediaPlayer and keeps the player's state in status. Failures go to
 * callback with the state they happened in.
 */
public class AiAudioManager {
    public MediaPlayer mediaPlayer;
    public AiAudioStatues status = AiAudioStatues.Idle;
    public PlaybackListener callback;
    public MediaPlayer.OnCompletionListener completionListener;

    /**
     * Prepares synchronously, so it is called off the main thread, then starts playing.
     */
    public void startPlaying(String url) {
        // status is not reset here. If setDataSource throws, the error carries whatever status the
        // last call left, e.g. End after a release; if prepare throws, it carries Initialized.
        try {
            mediaPlayer = new MediaPlayer();
            // completionListener is read when playback ends, so it can still be set after this
            // call.
            mediaPlayer.setOnCompletionListener(mp -> {
                status = AiAudioStatues.Completed;
                if (completionListener != null) {
                    completionListener.onCompletion(mp);
                }
            });
            mediaPlayer.setDataSource(url);
            status = AiAudioStatues.Initialized;
            mediaPlayer.prepare();
            status = AiAudioStatues.Prepared;
            mediaPlayer.start();
            status = AiAudioStatues.Started;
        } catch (Exception e) {
            if (callback != null) {
                callback.onStatusError(status, e);
            }
        }
    }

    /** In milliseconds; 0 without a player. */
    public int getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    /** In milliseconds; 0 without a player. */
    public int getCurrentPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    public void seekTo(int position) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(position);
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        status = AiAudioStatues.End;
    }
}
