/*
 * Drives a VoiceWaveView from a ValueAnimator: added as the animator's update listener, it copies
 * each frame's value into the view and asks for a redraw.
 */
package app.util;

import android.animation.ValueAnimator;

import com.example.chat.comm.view.vicewaveview.VoiceWaveView;

/**
 * UP_DOWN wave: each animation frame sets the bars' height factor and redraws.
 */
public final class WaveUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final VoiceWaveView view;

    public WaveUpdateListener(VoiceWaveView voiceWaveView) {
        this.view = voiceWaveView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires a float animator, such as one from ValueAnimator.ofFloat; any other
        // value type would throw ClassCastException on the first frame.
        this.view.valueAnimatorOffset = (float) animation.getAnimatedValue();
        this.view.invalidate();
    }
}
