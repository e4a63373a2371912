/*
 * Static lookup helper, never instantiated, that the binding classes' bind methods use to resolve
 * each required view.
 */
package app.startup;

import android.view.View;
import android.view.ViewGroup;

/**
 * The generated view bindings' lookup (androidx.viewbinding.ViewBindings): finds a view by id
 * among the root's children and their descendants, or null.
 */
public final class ViewBindings {

    private ViewBindings() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        final ViewGroup rootViewGroup = (ViewGroup) rootView;
        final int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // findViewById matches the child itself or one of its descendants. Children are tried
            // in index order and the first match wins; the root itself is never matched.
            final T view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
