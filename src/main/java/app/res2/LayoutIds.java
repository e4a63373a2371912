/*
 * Integer view ids for the navigation host container, the sliding pane layout and its detail
 * container.
 */
package app.res2;

public final class LayoutIds {
    public static final int nav_host_fragment_container = 2131231170;
    public static final int sliding_pane_detail_container = 2131231292;
    public static final int sliding_pane_layout = 2131231293;
}
