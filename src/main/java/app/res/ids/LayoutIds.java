/*
 * Fixed int ids named for toast and dialog layouts; layout_chat_bot_toast and its no-icon variant
 * hold separate ids.
 */
package app.res.ids;

public final class LayoutIds {

    public static final int toast_center = 2131427485;

    public static final int layout_ai_toast = 2131427398;

    public static final int layout_chat_bot_toast_no_icon = 2131427400;

    public static final int layout_chat_bot_toast = 2131427399;

    public static final int dialog_normal_loading = 2131427388;

    public static final int dialog_common = 2131427387;
}
