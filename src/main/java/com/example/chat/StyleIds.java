/*
 * Gives each named style a fixed int compile-time constant, with values rising with the names in
 * character-code order. In that order capitals sort before lowercase letters, so ThemeAIArt
 * precedes bottom_tab_title_active.
 */
package com.example.chat;

public final class StyleIds {
    public static final int CustomSeekbarStyle = 2131886364;
    public static final int EditTextStyle = 2131886365;
    public static final int FullscreenDialog = 2131886366;
    public static final int FullscreenDialogStyle = 2131886367;
    public static final int MyDialog = 2131886388;
    public static final int ThemeAIArt = 2131886703;
    public static final int bottom_tab_title_active = 2131887189;
    public static final int bottom_tab_title_inactive = 2131887190;
    /**
     * commonDialog and common_dialog differ only in case and an underscore yet hold separate
     * values, 2131887191 and 2131887192, so the exact spelling picks the entry.
     */
    public static final int commonDialog = 2131887191;
    public static final int common_dialog = 2131887192;
    public static final int dialog_center_anim = 2131887193;
    public static final int splash = 2131887194;
    public static final int style_common_btn_guide = 2131887195;
    public static final int style_feedback_btn_guide = 2131887196;
}
