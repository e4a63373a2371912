/*
 * Looks up the ViewModelStore that belongs to a navigation back stack entry, using the entry's id
 * string.
 */
package androidx.navigation;

import androidx.lifecycle.ViewModelStore;

public interface NavViewModelStoreProvider {
    /**
     * Returns the ViewModelStore for the back stack entry with this id.
     */
    ViewModelStore getViewModelStore(String backStackEntryId);
}
