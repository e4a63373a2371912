/*
 * RecyclerView adapter that chooses a binder for each item. getItemViewType scans the registered
 * binders and returns the key of the first one that matches. onCreateViewHolder looks that key up,
 * inflates the binder's layout and attaches click and long-click forwarders. onBindViewHolder
 * scans the binders again so the matching one fills the holder. Subclasses register binders into
 * the delegates collection. The listener is read at click time, so it can be set or cleared after
 * holders exist.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.delegate.ItemBinder;
import app.delegate.RecyclerHolder;
import app.manager.DelegateManager;

import java.util.List;

public class MultiTypeAdapter<T> extends RecyclerView.Adapter {
    public Context context;
    public List<T> data;
    public OnItemClickListener listener;
    public DelegateManager delegates;

    public MultiTypeAdapter(Context ctx, List<T> data) {
        this.context = ctx;
        this.data = data;
        this.delegates = new DelegateManager();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (delegates.delegateList.size() > 0) {
            DelegateManager delegateManager = this.delegates;
            T t = data.get(position);
            int delegatesCount = delegateManager.delegateList.size();
            // Scans from the highest index down, so when several binders match, the one at the
            // highest index wins. With binders at keys 0 and 1 that both match, the view type is
            // 1.
            for (int i = delegatesCount - 1; i >= 0; i--) {
                ItemBinder b = delegateManager.delegateList.valueAt(i);
                if (b.matches(t, position)) {
                    return delegateManager.delegateList.keyAt(i);
                }
            }
            // Reached only when binders exist but none accepts this item, so every item must be
            // matched by some binder.
            throw new IllegalArgumentException("No ItemViewDelegate added that matches position=" + position + " in data source");
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        RecyclerHolder h = (RecyclerHolder) viewHolder;
        T item = data.get(pos);
        DelegateManager manager = this.delegates;
        // Matching and bind receive h.getAdapterPosition(), while the item itself is taken from pos.
        int position = h.getAdapterPosition();
        int count = manager.delegateList.size();
        // Scans from the last-added binder, like getItemViewType, so the binder whose layout was
        // inflated for this holder binds it.
        for (int i = count - 1; i >= 0; i--) {
            ItemBinder b = manager.delegateList.valueAt(i);
            if (b.matches(item, position)) {
                b.bind(h, item, position);
                return;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegateManager added that matches position=" + position + " in data source");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a key returned by getItemViewType, so the binder is found by that key, not
        // by its index.
        ItemBinder layout = this.delegates.delegateList.get(viewType, null);
        int layoutId = layout.getLayoutId();
        Context ctx = this.context;
        View view = LayoutInflater.from(ctx).inflate(layoutId, parent, false);
        RecyclerHolder holder = new RecyclerHolder(ctx, view);
        // The forwarders are created once per holder and read the adapter position at click time,
        // so a recycled holder reports its current position.
        holder.rootView.setOnClickListener(new ItemClickListener(this, holder));
        holder.rootView.setOnLongClickListener(new ItemLongClickListener(this, holder));
        return holder;
    }

    /**
     * Row click callbacks. The return value of onItemLongClick becomes the long-click listener's
     * result and decides whether the event is consumed.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
        
        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
