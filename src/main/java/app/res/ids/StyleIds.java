/*
 * Fixed int ids named for styles; common_dialog and commonDialog differ only in spelling yet hold
 * separate ids.
 */
package app.res.ids;

public final class StyleIds {

    public static final int common_dialog = 2131887192;

    public static final int commonDialog = 2131887191;

    public static final int dialog_center_anim = 2131887193;

    public static final int MyDialog = 2131886388;

    public static final int EditTextStyle = 2131886365;
}
