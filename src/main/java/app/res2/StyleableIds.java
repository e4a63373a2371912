/*
 * Styleable attribute arrays for the two navigator tags and the nav host tag, each holding exactly
 * one attribute id. The matching index constants are all 0 because each array has a single entry.
 */
package app.res2;

public final class StyleableIds {
    public static final int DialogFragmentNavigator_android_name = 0;
    public static final int FragmentNavigator_android_name = 0;
    public static final int NavHostFragment_defaultNavHost = 0;
    public static final int[] DialogFragmentNavigator = new int[] { 16842755 /* 0x1010003 */ };
    public static final int[] FragmentNavigator = new int[] { 16842755 /* 0x1010003 */ };
    public static final int[] NavHostFragment = new int[] { 2130903414 /* 0x7f030176 */ };
}
