/*
 * Single-layout adapter that registers one binder matching every item. That binder inflates
 * layoutRes and hands each bind to the subclass's convert method.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import app.delegate.ItemBinder;
import app.delegate.RecyclerHolder;
import app.manager.DelegateManager;

import java.util.List;

public abstract class LayoutItemAdapter<T> extends MultiTypeAdapter<T> {

    public List<T> items;

    public LayoutItemAdapter(Context context, int layoutRes, List<T> data) {
        super(context, data);
        LayoutInflater.from(context);
        // items refers to the same list given to the superclass, so a change made through either
        // field is visible through both.
        items = data;
        ItemBinder binder = new ItemBinder<T>() {
            @Override
            public void bind(RecyclerHolder holder, T t, int position) {
                convert(holder, t, position);
            }

            @Override
            public int getLayoutId() {
                return layoutRes;
            }

            @Override
            public boolean matches(T item, int position) {
                // Always true, so while this binder is registered getItemViewType finds a match
                // for every item and never throws.
                return true;
            }
        };
        DelegateManager manager = this.delegates;
        // Using the current size as the key gives 0 for the first binder, and getItemViewType
        // returns that key as the view type.
        int key = manager.delegateList.size();
        manager.delegateList.put(key, binder);
    }

    public abstract void convert(RecyclerHolder holder, T item, int position);
}
