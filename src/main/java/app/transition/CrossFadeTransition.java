/*
 * Glide transition that fades an ImageView from its current drawable to the newly loaded one
 * through a TransitionDrawable, using the duration and cross-fade flag fixed at construction.
 */
package app.transition;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

public class CrossFadeTransition implements Transition {
    public final int duration;
    public final boolean crossFadeEnabled;

    public CrossFadeTransition(int duration, boolean crossFadeEnabled) {
        this.duration = duration;
        this.crossFadeEnabled = crossFadeEnabled;
    }

    @Override
    public boolean transition(Object current, Transition.ViewAdapter target) {
        Drawable currentDrawable = (Drawable)current;
        // Only ImageViewTarget targets are accepted; any other adapter throws ClassCastException
        // here.
        ViewTarget viewTarget = (ImageViewTarget)target;
        Drawable from = ((ImageView)viewTarget.getView()).getDrawable();
        // A view with no drawable fades in from a transparent ColorDrawable (colour 0) instead.
        if (from == null) {
            from = new ColorDrawable(0);
        }

        Drawable[] drawables = new Drawable[]{from, currentDrawable};
        TransitionDrawable transitionDrawable = new TransitionDrawable(drawables);
        transitionDrawable.setCrossFadeEnabled(this.crossFadeEnabled);
        transitionDrawable.startTransition(this.duration);
        ((ImageView)viewTarget.getView()).setImageDrawable(transitionDrawable);
        // Returning true tells Glide the transition has already set the drawable on the view.
        return true;
    }
}
