/*
 * Integer identifiers for the base card view style and its default, dark and light variants.
 */
package app.cardview;

public final class CardViewStyles {
  public static final int Base_CardView = 2131886094;
  public static final int CardView;
  public static final int CardView_Dark = 2131886362;
  public static final int CardView_Light = 2131886363;

  static {
    CardView = 2131886361;
  }
}
