/*
 * Three fixed int ids named for dimension entries; the numbers are ids, not sizes.
 */
package app.res.ids;

public final class DimenIds {

  public static final int water_pic_margin = 2131100460;

  public static final int dp_16 = 2131099813;

  public static final int dp_0 = 2131099812;
}
