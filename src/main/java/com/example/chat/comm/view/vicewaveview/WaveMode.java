/*
 * Reordering these constants would change which mode each layout attribute value selects.
 */
package com.example.chat.comm.view.vicewaveview;

/**
 * How the bars of a VoiceWaveView move: UP_DOWN scales every bar, LEFT_RIGHT rotates the body
 * bars along the view. The ordinals are the attr enum values of waveMode.
 */
public enum WaveMode {
    UP_DOWN,
    LEFT_RIGHT
}
