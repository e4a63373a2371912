/*
 * Fixed integer identifiers for card view attributes: background color, corner radius, elevation,
 * maximum elevation, corner overlap, compat padding, default style, and content padding overall
 * and per side.
 */
package app.cardview;

public final class CardViewAttrs {
  public static final int cardBackgroundColor = 2130903197;
  public static final int cardCornerRadius = 2130903198;
  public static final int cardElevation = 2130903199;
  public static final int cardMaxElevation = 2130903201;
  public static final int cardPreventCornerOverlap = 2130903202;
  public static final int cardUseCompatPadding = 2130903203;
  /**
   * Assigned in the static block, so it is not a compile-time constant and its value is read when
   * the class loads.
   */
  public static final int cardViewStyle;
  public static final int contentPadding = 2130903364;
  public static final int contentPaddingBottom = 2130903365;
  public static final int contentPaddingLeft = 2130903367;
  public static final int contentPaddingRight = 2130903368;
  public static final int contentPaddingTop = 2130903370;

  static {
    cardViewStyle = 2130903204;
  }
}
