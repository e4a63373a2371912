/*
 * Integer identifiers for card view dark and light backgrounds and the shadow's start and end
 * colors.
 */
package app.cardview;

public final class CardViewColors {
  public static final int cardview_dark_background;
  public static final int cardview_light_background;
  public static final int cardview_shadow_end_color = 2131034160;
  public static final int cardview_shadow_start_color = 2131034161;

  static {
    cardview_dark_background = 2131034158;
    cardview_light_background = 2131034159;
  }
}
