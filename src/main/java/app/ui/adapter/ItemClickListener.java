/*
 * Click listener set on each row's root view. It reports the click to the adapter's item listener
 * with the holder's current adapter position, and does nothing while no listener is set.
 */
package app.ui.adapter;

import android.view.View;

import app.delegate.RecyclerHolder;

public class ItemClickListener implements View.OnClickListener {
    public final MultiTypeAdapter adapter;
    public final RecyclerHolder holder;
    public ItemClickListener(final MultiTypeAdapter adapter, final RecyclerHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    
    @Override
    public void onClick(final View view) {
        if (this.adapter.listener != null) {
            // The position can be RecyclerView.NO_POSITION (-1) while the item is being removed,
            // and that value is passed on unchanged.
            final int adapterPosition = this.holder.getAdapterPosition();
            this.adapter.listener.onItemClick(view, this.holder, adapterPosition);
        }
    }
}
