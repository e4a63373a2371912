/*
 * Fixed int ids named after colors, kept as compile-time constants so callers refer to them by
 * name. The numbers are ids paired with each name and are not listed in name order, so look
 * entries up by name rather than position.
 */
package app.res.ids;

public final class ColorIds {

    public static final int app_color = 2131034141;

    public static final int page_bg = 2131034896;

    /**
     * A hex-looking suffix such as FF9500 is part of the name only; the stored int is an id, not
     * that color value.
     */
    public static final int color_FF9500 = 2131034213;

    public static final int purple_200 = 2131034905;

    public static final int purple_500 = 2131034906;

    public static final int purple_700 = 2131034907;

    public static final int teal_200 = 2131034925;

    public static final int teal_700 = 2131034926;

    public static final int white = 2131034930;

    public static final int black = 2131034147;

    public static final int transparent = 2131034929;

    public static final int color_666 = 2131034188;

    public static final int color_333 = 2131034181;

    public static final int color_999 = 2131034197;

    public static final int color_e5e5e5 = 2131034219;

    public static final int color_ccc = 2131034214;

    /**
     * white_20 has its own id, separate from white.
     */
    public static final int white_20 = 2131034931;

    public static final int color_F4F4F4 = 2131034209;

    public static final int color_C5C0EC = 2131034200;

    public static final int color_E8E5FF = 2131034205;

    public static final int color_8D80FF = 2131034194;

    public static final int color_0F084D = 2131034165;

    public static final int color_0D0968 = 2131034164;

    public static final int color_79E4FF = 2131034190;
}
