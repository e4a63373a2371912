/*
 * SparseArrayCompat maps int view types to binders; putting the same type twice replaces the
 * earlier binder.
 */
package app.manager;

import androidx.collection.SparseArrayCompat;

import app.delegate.ItemBinder;

/**
 * The item binders of a MultiTypeAdapter, keyed by the view type each one serves.
 */
public class DelegateManager {
    public SparseArrayCompat<ItemBinder> delegateList = new SparseArrayCompat<>();
}
