/*
 * Fixed int ids named for views in toasts, dialogs and other screens, kept as constants so callers
 * look them up by name rather than by number.
 */
package app.res.ids;

public final class ViewIds {

    public static final int tv_toast_content = 2131231432;

    public static final int ripple = 2131231227;

    public static final int iv_toast = 2131231057;

    public static final int selected = 2131231280;

    public static final int pressed = 2131231216;

    public static final int dialog_title = 2131230924;

    public static final int dialog_match_content = 2131230919;

    public static final int dialog_match_left = 2131230921;

    public static final int dialog_match_right = 2131230923;

    public static final int tv_one_btn = 2131231413;

    /**
     * dialog_match_one, dialog_match_left and dialog_match_right each hold a distinct id.
     */
    public static final int dialog_match_one = 2131230922;

    public static final int dialog_match_hor = 2131230920;

    public static final int dashLine = 2131230903;

    public static final int tvRefresh = 2131231379;

    public static final int cvNoNet = 2131230902;
}
