/*
 * Names the audio player states passed to PlaybackListener with an error.
 */
package com.ai.lib.mediaplayer;

public enum AiAudioStatues
{
    Idle,
    Initialized,
    Prepared,
    Started,
    Paused,
    Stopped,
    Completed,
    End
}
