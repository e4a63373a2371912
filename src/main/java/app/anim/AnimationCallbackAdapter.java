/*
 * Forwards an Android Animator's start and end callbacks to an AnimationController. Cancel and
 * repeat events keep the empty behaviour of AnimatorListenerAdapter.
 */
package app.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimationCallbackAdapter extends AnimatorListenerAdapter {
    public final AnimationController target;

    public AnimationCallbackAdapter(AnimationController controller) {
        target = controller;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.target.onEnd();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.target.onStart();
    }
}
