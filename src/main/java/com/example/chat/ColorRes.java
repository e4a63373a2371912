/*
 * Maps color names to fixed int identifiers held as public constants. Most take their value in the
 * declaration, while six blank finals get theirs in the static block, which places them in the
 * same ascending run as their neighbours.
 */
package com.example.chat;

public final class ColorRes {
    /**
     * Values climb mostly by one in declaration order, with gaps: app_color is 2131034141 and
     * bg_color_primary 2131034146, so 2131034142 to 2131034145 belong to no field here.
     */
    public static final int app_color = 2131034141;
    public static final int bg_color_primary = 2131034146;
    public static final int black = 2131034147;
    public static final int color_00301B = 2131034162;
    public static final int color_005b32 = 2131034163;
    public static final int color_0D0968 = 2131034164;
    public static final int color_0F084D = 2131034165;
    public static final int color_10black = 2131034166;
    public static final int color_10white = 2131034167;
    public static final int color_179763 = 2131034168;
    /**
     * Assigned in the static block, so unlike the initialised fields it is not a compile-time
     * constant: other classes read it at run time, and it cannot serve as a switch case label or
     * annotation value.
     */
    public static final int color_186342;
    public static final int color_20black = 2131034170;
    public static final int color_20white = 2131034171;
    /**
     * color_2DB779 (2131034172), color_2DB879 (2131034173) and color_2EB879 (2131034176) differ by
     * one character but hold distinct values, so choose by exact name.
     */
    public static final int color_2DB779;
    public static final int color_2DB879 = 2131034173;
    public static final int color_2DB879_trans = 2131034174;
    /**
     * Also set in the static block, to 2131034175.
     */
    public static final int color_2E84B8_14trans;
    public static final int color_2EB879 = 2131034176;
    public static final int color_2EB879_14trans;
    public static final int color_30black = 2131034178;
    public static final int color_30white = 2131034179;
    public static final int color_323332 = 2131034180;
    public static final int color_333 = 2131034181;
    public static final int color_40white = 2131034182;
    public static final int color_476BF9 = 2131034183;
    public static final int color_50black = 2131034184;
    public static final int color_50white = 2131034185;
    public static final int color_60white = 2131034186;
    public static final int color_61746C = 2131034187;
    public static final int color_666 = 2131034188;
    public static final int color_777 = 2131034189;
    public static final int color_79E4FF = 2131034190;
    public static final int color_80_333 = 2131034191;
    public static final int color_80black = 2131034192;
    public static final int color_80white = 2131034193;
    public static final int color_8D80FF = 2131034194;
    public static final int color_8EA949 = 2131034195;
    public static final int color_8FE527;
    public static final int color_999 = 2131034197;
    public static final int color_AAA = 2131034198;
    public static final int color_ACB5B1 = 2131034199;
    public static final int color_C5C0EC = 2131034200;
    public static final int color_C8DEF6 = 2131034201;
    public static final int color_CBF0E0 = 2131034202;
    public static final int color_DAF9F2 = 2131034203;
    public static final int color_E8CECE = 2131034204;
    public static final int color_E8E5FF = 2131034205;
    public static final int color_EDFCF5;
    public static final int color_EEEEEE = 2131034207;
    public static final int color_F2F4FB = 2131034208;
    public static final int color_F4F4F4 = 2131034209;
    public static final int color_FF6957 = 2131034210;
    public static final int color_FF7C33 = 2131034211;
    public static final int color_FF7C33_14trans = 2131034212;
    public static final int color_FF9500 = 2131034213;
    public static final int color_ccc = 2131034214;
    public static final int color_chatting_background = 2131034215;
    public static final int color_chatting_bot_bubble = 2131034216;
    public static final int color_chatting_driver_line = 2131034217;
    public static final int color_chatting_user_bubble = 2131034218;
    public static final int color_e5e5e5 = 2131034219;
    public static final int color_line = 2131034220;
    /**
     * The run breaks here: color_line is 2131034220 and enable_history_manager jumps to
     * 2131034263, with later entries spaced further apart.
     */
    public static final int enable_history_manager = 2131034263;
    public static final int main_nav_tab_selected_color = 2131034682;
    public static final int page_bg = 2131034896;
    public static final int purple_200 = 2131034905;
    public static final int purple_500 = 2131034906;
    public static final int purple_700 = 2131034907;
    /**
     * The selector entries run from 2131034914 to 2131034918 without a break, after a gap from
     * purple_700 at 2131034907.
     */
    public static final int selector_guide_continue_btn = 2131034914;
    public static final int selector_input_bar_et = 2131034915;
    public static final int selector_music_style_btn_text = 2131034916;
    public static final int selector_prompt_guide_text = 2131034917;
    public static final int selector_sub_color = 2131034918;
    public static final int teal_200 = 2131034925;
    public static final int teal_700 = 2131034926;
    public static final int transparent = 2131034929;
    public static final int white = 2131034930;
    public static final int white_20 = 2131034931;

    static {
        // Each value fills the slot left in the ascending run, e.g. 2131034169 sits between
        // color_179763 (2131034168) and color_20black (2131034170); the block runs once when the
        // class is first initialised.
        color_186342 = 2131034169;
        color_2DB779 = 2131034172;
        color_2E84B8_14trans = 2131034175;
        color_2EB879_14trans = 2131034177;
        color_8FE527 = 2131034196;
        color_EDFCF5 = 2131034206;
    }
}
