package androidx.savedstate;

/**
 * Holds the single compile-time int constant view_tree_saved_state_registry_owner.
 */
public final class a_2 {
    public static final int view_tree_saved_state_registry_owner = 2131231452;
}
