/*
 * Holds the resource id that q_2 uses as the view tag key for a NavController.
 */
package androidx.navigation;

public final class u_2 {
    public static final int nav_controller_view_tag = 2131231168;
}
