/*
 * Fixed int ids named for drawables used by toasts, loading indicators and backgrounds, kept as
 * constants for lookup by name.
 */
package app.res.ids;

public final class DrawableIds {

  public static final int ic_quote_left = 2131165452;

  public static final int ic_quote_right = 2131165453;

  public static final int icon_loading = 2131165469;

  public static final int bg_toast_center_000_70 = 2131165398;

  public static final int bg_12radius_ff = 2131165323;

  public static final int bg_12radius_b3 = 2131165318;

  public static final int bg_white_circle = 2131165400;

  public static final int toast_success = 2131165619;

  /**
   * The chat bot success and error variants hold ids separate from plain toast_success.
   */
  public static final int toast_success_chat_bot = 2131165620;

  public static final int toast_error_chat_bot = 2131165618;
}
