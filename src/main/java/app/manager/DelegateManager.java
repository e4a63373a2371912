package app.manager;

import androidx.collection.SparseArrayCompat;

/**
 * The item binders of a MultiTypeAdapter, keyed by the view type each one serves.
 */
public class DelegateManager {
    public SparseArrayCompat delegateList = new SparseArrayCompat();
}
