/*
 * Long-click counterpart of the item click listener. It forwards to the adapter's listener with
 * the holder's adapter position and returns that listener's answer, so the listener decides
 * whether the event is consumed.
 */
package app.ui.adapter;

import android.view.View;

import app.delegate.RecyclerHolder;

public class ItemLongClickListener implements View.OnLongClickListener {
    public final MultiTypeAdapter adapter;
    public final RecyclerHolder holder;
    public ItemLongClickListener(final MultiTypeAdapter adapter, final RecyclerHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(final View view) {
        if (this.adapter.listener != null) {
            final int pos = this.holder.getAdapterPosition();
            return this.adapter.listener.onItemLongClick(view, this.holder, pos);
        }
        // With no listener set, the long click is reported as not consumed.
        return false;
    }
}
