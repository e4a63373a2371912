/*
 * Declares attribute arrays for three navigation elements, each paired with constants that index
 * into its array.
 */
package androidx.navigation;

public final class v_2 {
    /**
     * The ActivityNavigator_ constants index this array: android_name 0, action 1, data 2,
     * dataPattern 3, targetPackage 4.
     */
    public static final int[] ActivityNavigator = {16842755, 2130903042, 2130903406, 2130903407, 2130904171};
    public static final int ActivityNavigator_action = 1;
    public static final int ActivityNavigator_android_name = 0;
    public static final int ActivityNavigator_data = 2;
    public static final int ActivityNavigator_dataPattern = 3;
    public static final int ActivityNavigator_targetPackage = 4;
    public static final int[] NavHost = {2130903930};
    public static final int NavHost_navGraph = 0;
    public static final int[] NavInclude = {2130903576};
    public static final int NavInclude_graph = 0;
}
