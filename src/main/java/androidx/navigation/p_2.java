package androidx.navigation;

import androidx.lifecycle.ViewModelStore;

public interface p_2 {
    /**
     * Returns the ViewModelStore for the back stack entry with this id.
     */
    ViewModelStore a(String backStackEntryId);
}
