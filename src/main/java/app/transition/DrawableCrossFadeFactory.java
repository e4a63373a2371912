/*
 * Picks a Glide transition for each load: images served from the memory cache get NoTransition and
 * appear at once, while every other data source gets one shared CrossFadeTransition.
 */
package app.transition;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

public class DrawableCrossFadeFactory implements TransitionFactory<Drawable> {
    public CrossFadeTransition transition;
    public final int duration;

    public final boolean crossFadeEnabled;

    public DrawableCrossFadeFactory(int duration, boolean crossFadeEnabled) {
        this.duration = duration;
        this.crossFadeEnabled = crossFadeEnabled;
    }

    @Override
    public Transition<Drawable> build(DataSource dataSource, boolean ignored) {
        // The CrossFadeTransition is built on first use and reused for every later
        // non-memory-cache load; the boolean argument is never read.
        return dataSource == DataSource.MEMORY_CACHE ? (Transition)NoTransition.instance : (Transition)(this.transition == null ? (this.transition = new CrossFadeTransition(this.duration, this.crossFadeEnabled)) : this.transition);
    }
}
