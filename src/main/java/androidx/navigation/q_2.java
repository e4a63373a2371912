/*
 * Stores a NavController on a view as a tag and finds it again from a view, throwing when the
 * search finds none.
 */
package androidx.navigation;

import android.view.View;

import kotlin.sequences.SequencesKt__SequencesKt;
import kotlin.sequences.SequencesKt___SequencesKt;

public final class q_2 {
    public static final NavController a(View view) {
        // Builds a sequence from the view using generateSequence and the first Navigation lambda,
        // then passes it with the second lambda through t1 and q1; a null result leads to the
        // exception below.
        NavController from = SequencesKt___SequencesKt.q1(SequencesKt___SequencesKt.t1(SequencesKt__SequencesKt.generateSequence(view,
                Navigation$findViewNavController$1.INSTANCE), Navigation$findViewNavController$2.INSTANCE));
        if (from != null) {
            return from;
        }
        throw new IllegalStateException("View " + view + " does not have a NavController set");
    }

    public static final void b(View view, NavController navController) {
        // Uses nav_controller_view_tag as the key, so a later call on the same view replaces the
        // stored controller.
        view.setTag(u_2.nav_controller_view_tag, navController);
    }
}
