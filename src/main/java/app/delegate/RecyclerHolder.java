/*
 * ViewHolder that caches child lookups by id in a SparseArray, so findView searches the item view
 * once per id and setText can chain calls on the holder.
 */
package app.delegate;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerHolder extends RecyclerView.ViewHolder {

    public static final int DEFAULT_VIEW_TYPE = 0x0;

    public View rootView;
    public SparseArray<View> views;

    public RecyclerHolder(Context context, View itemView) {
        super(itemView);
        rootView = itemView;
        views = new SparseArray<View>();
    }

    public <T extends View> T findView(int viewId) {
        // A missing id is stored as null, so the next call searches the item view again.
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: the caller's expected type must match the real view.
        return (T) view;
    }

    public RecyclerHolder setText(int viewId, String value) {

        TextView view = findView(viewId);
        view.setText(value);
        return this;
    }
}
