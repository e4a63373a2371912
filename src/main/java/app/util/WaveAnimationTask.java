package app.util;

import com.example.chat.comm.view.vicewaveview.VoiceWaveView;

public final class WaveAnimationTask implements Runnable {

    public final VoiceWaveView view;

    public WaveAnimationTask(VoiceWaveView voiceWaveView) {
        this.view = voiceWaveView;
    }

    // Moves the last body wave value to the front, redraws, then runs again after the duration.
    @Override
    public void run() {
        this.view.getBodyWaveList().addFirst(this.view.getBodyWaveList().pollLast());
        this.view.invalidate();
        // Reposting itself keeps the rotation going until this callback is removed from the
        // handler. A duration of zero reposts immediately.
        this.view.handler.postDelayed(this, (long) this.view.getDuration());
    }
}
