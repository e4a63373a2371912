/*
 * Glide transition that does nothing, with a single shared instance and a factory that returns
 * that instance for every data source.
 */
package app.transition;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

public class NoTransition<R> implements Transition<R> {
    public static final NoTransition<?> instance = new NoTransition();
    public static final TransitionFactory<?> factory = new NoTransition.NoTransitionFactory();

    @Override
    public boolean transition(Object current, Transition.ViewAdapter target) { return false; }

    public static class NoTransitionFactory<R> implements TransitionFactory<R> {
        @Override
        public Transition<R> build(DataSource dataSource, boolean ignored) { return (Transition<R>)NoTransition.instance; }
    }
}
