/*
 * Three int constants assigned once in a static block. Because they are not set in their
 * declarations, they are not compile-time constants, so other classes read them at run time.
 */
package app.tags;

public final class FragmentViewTags {
    public static final int fragment_container_view_tag;
    public static final int special_effects_controller_view_tag;
    public static final int visible_removing_fragment_view_tag;

    static {
        fragment_container_view_tag = 2131230983;
        special_effects_controller_view_tag = 2131231301;
        visible_removing_fragment_view_tag = 2131231455;
    }
}
