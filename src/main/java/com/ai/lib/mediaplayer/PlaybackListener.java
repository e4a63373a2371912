/*
 * Callback handed a player status together with the exception raised.
 */
package com.ai.lib.mediaplayer;

public interface PlaybackListener
{
    public void onStatusError(AiAudioStatues status, Exception e);
}
