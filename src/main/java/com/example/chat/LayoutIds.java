/*
 * Maps layout names for activities, fragments, dialogs, list items and chat message views to int
 * handles, kept as public static final fields that callers read by name. Some fields get their
 * value in the field declaration, and others get it in the static block at the end of the class.
 * The values rise in the order of declaration, with gaps, and none of them repeats.
 */
package com.example.chat;

// Layout resource ids used by the chat screens.
public final class LayoutIds {
    /**
     * This run of blank finals has no value in the declaration. Each one is assigned in the static
     * block, so its value is read when the class is initialized rather than copied into calling
     * code, and it cannot be used as a switch case label.
     */
    public static final int activity_about;
    public static final int activity_chating;
    public static final int activity_explore_search;
    public static final int activity_explore_see_all;
    public static final int activity_feedback;
    public static final int activity_first_guide;
    public static final int activity_history_detail;
    public static final int activity_main;
    public static final int activity_music_play;
    public static final int activity_splash;
    public static final int chat_home_history_item;
    public static final int chat_home_prompt_item;
    /**
     * This is a compile-time constant placed between two blank finals. Its value 2131427368 fills
     * the slot between chat_home_prompt_item (2131427367) and the next field (2131427369).
     */
    public static final int chat_home_recommand_prompt_item = 2131427368;
    public static final int chat_home_recommend_prompt_item_icon;
    public static final int chat_home_recommend_prompt_item_img;
    public static final int dialog_rate_us;
    /**
     * The values jump from chat_home_recommend_prompt_item_img at 2131427370 to dialog_rate_us at
     * 2131427389, leaving nothing assigned in between. dialog_speech_rate then takes the very next
     * value.
     */
    public static final int dialog_speech_rate = 2131427390;
    public static final int explore_see_all_item = 2131427391;
    public static final int explores_item;
    public static final int fragment_art_sub;
    public static final int fragment_chat;
    public static final int fragment_explore;
    public static final int fragment_history;
    public static final int fragment_setting;
    /**
     * The values skip from fragment_setting at 2131427397 to 2131427401 here. From this point the
     * chatting layouts run one after another up to list_item_history_has_left_delete at
     * 2131427422.
     */
    public static final int layout_chatting_guide_input = 2131427401;
    public static final int layout_chatting_inputting_text = 2131427402;
    public static final int layout_chatting_item_loading = 2131427403;
    public static final int layout_chatting_item_message = 2131427404;
    public static final int layout_chatting_item_message_menu = 2131427405;
    public static final int layout_chatting_item_music_style;
    public static final int layout_chatting_item_text_menus = 2131427407;
    public static final int layout_chatting_item_user_bot;
    public static final int layout_chatting_item_user_bot_music;
    public static final int layout_chatting_item_user_bot_role;
    public static final int layout_chatting_item_user_self;
    public static final int layout_chatting_main_bottom_input = 2131427412;
    public static final int layout_chatting_main_bottom_premium = 2131427413;
    public static final int layout_chatting_main_exit_dialog;
    public static final int layout_chatting_main_header_title = 2131427415;
    public static final int layout_chatting_main_messages = 2131427416;
    public static final int layout_chatting_main_music_style_dialog;
    public static final int layout_chatting_popup_file_menus;
    public static final int layout_chatting_voice_indicator = 2131427419;
    public static final int list_item_delete_view = 2131427420;
    public static final int list_item_history = 2131427421;
    public static final int list_item_history_has_left_delete;
    /**
     * This value jumps from 2131427422 to 2131427480. It is followed by toast_center at 2131427485
     * and view_title_center at 2131427486.
     */
    public static final int prompt_tab_item = 2131427480;
    public static final int toast_center = 2131427485;
    public static final int view_title_center = 2131427486;

    static {
        // Each assignment here supplies the one value that Java requires for a blank final
        // declared above. A field left out, or assigned twice, stops the class from compiling.
        activity_about = 2131427356;
        activity_chating = 2131427357;
        activity_explore_search = 2131427358;
        activity_explore_see_all = 2131427359;
        activity_feedback = 2131427360;
        activity_first_guide = 2131427361;
        activity_history_detail = 2131427362;
        activity_main = 2131427363;
        activity_music_play = 2131427364;
        activity_splash = 2131427365;
        chat_home_history_item = 2131427366;
        chat_home_prompt_item = 2131427367;
        // chat_home_recommand_prompt_item is not assigned here, because its declaration already
        // gives it 2131427368 between these two neighbours.
        chat_home_recommend_prompt_item_icon = 2131427369;
        chat_home_recommend_prompt_item_img = 2131427370;
        dialog_rate_us = 2131427389;
        explores_item = 2131427392;
        fragment_art_sub = 2131427393;
        fragment_chat = 2131427394;
        fragment_explore = 2131427395;
        fragment_history = 2131427396;
        fragment_setting = 2131427397;
        // Together with the constants declared in place, this fills the run from 2131427401 to
        // 2131427422 with no value reused.
        layout_chatting_item_music_style = 2131427406;
        layout_chatting_item_user_bot = 2131427408;
        layout_chatting_item_user_bot_music = 2131427409;
        layout_chatting_item_user_bot_role = 2131427410;
        layout_chatting_item_user_self = 2131427411;
        layout_chatting_main_exit_dialog = 2131427414;
        layout_chatting_main_music_style_dialog = 2131427417;
        layout_chatting_popup_file_menus = 2131427418;
        // This is the last blank final in the class and the last value before the jump to
        // prompt_tab_item at 2131427480.
        list_item_history_has_left_delete = 2131427422;
    }
}
