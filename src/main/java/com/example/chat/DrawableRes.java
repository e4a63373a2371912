/*
 * Maps drawable names to fixed int identifiers held as public constants for lookup by name. Most
 * values are written in the declaration; fifteen blank finals are set in the static block instead,
 * each to the number that fills its place in the otherwise ascending sequence. Values rise by one
 * in declaration order except at gaps, so a field's neighbours usually show where its own value
 * should lie.
 */
package com.example.chat;

/**
 * Final, with only static members; the values are plain int literals, so nothing here checks them
 * against any other table.
 */
public final class DrawableRes {
    /**
     * app_logo, app_logo_text and app_logo_text_black run 2131165304 to 2131165306; the next
     * value, bg_10radius_2eb879, is 2131165309, so 2131165307 and 2131165308 have no field here.
     */
    public static final int app_logo = 2131165304;
    public static final int app_logo_text = 2131165305;
    public static final int app_logo_text_black = 2131165306;
    public static final int bg_10radius_2eb879 = 2131165309;
    public static final int bg_10radius_2eb879_border = 2131165310;
    public static final int bg_12radius_0f084d = 2131165311;
    public static final int bg_12radius_2db879 = 2131165312;
    public static final int bg_12radius_2db879_solid = 2131165313;
    public static final int bg_12radius_2db879_stoke = 2131165314;
    public static final int bg_12radius_30ff = 2131165315;
    public static final int bg_12radius_442dff = 2131165316;
    public static final int bg_12radius_7f2db879 = 2131165317;
    /**
     * Jumps from 2131165317 to 2131165319, leaving 2131165318 unassigned; bg_12radius_fff below
     * likewise skips 2131165323.
     */
    public static final int bg_12radius_bottom_fff = 2131165319;
    public static final int bg_12radius_daf9f2 = 2131165320;
    public static final int bg_12radius_e8e5ff = 2131165321;
    public static final int bg_12radius_f4f4f4 = 2131165322;
    public static final int bg_12radius_fff = 2131165324;
    /**
     * Blank final set in the static block to 2131165325, one above bg_12radius_fff; because it is
     * not a compile-time constant, other classes read it at run time rather than copying the
     * literal, and it cannot be used as a case label or annotation value.
     */
    public static final int bg_12radius_top_c8def6;
    /**
     * Set to 2131165326 in the static block, leaving bg_12radius_tophalf_cfecff at 2131165327
     * consecutive with it.
     */
    public static final int bg_12radius_top_cbf0e0;
    public static final int bg_12radius_tophalf_cfecff = 2131165327;
    /**
     * From bg_16radius_14442dff at 2131165328 through bg_selector_premium_btn at 2131165389 the
     * values are consecutive, one per declaration.
     */
    public static final int bg_16radius_14442dff = 2131165328;
    public static final int bg_16radius_442dff = 2131165329;
    public static final int bg_16radius_e8e5ff_select = 2131165330;
    public static final int bg_16radius_fff = 2131165331;
    public static final int bg_18_radius_00301b = 2131165332;
    public static final int bg_18radius_daf9f2 = 2131165333;
    public static final int bg_24radius_442dff = 2131165334;
    public static final int bg_26radius_442df = 2131165335;
    public static final int bg_30radius_442df = 2131165336;
    public static final int bg_32_e5e5e5_442ddf_stoke_selecter = 2131165337;
    public static final int bg_32_ffffff_e9b86d_stoke_selecter = 2131165338;
    public static final int bg_32radius_e8e5ff = 2131165339;
    public static final int bg_32radius_stoke_442dff = 2131165340;
    public static final int bg_32radius_stoke_e5e5e5 = 2131165341;
    public static final int bg_3radius_442dff = 2131165342;
    public static final int bg_4radius_2db879 = 2131165343;
    public static final int bg_4radius_grey = 2131165344;
    public static final int bg_6radius_explore_search_result = 2131165345;
    public static final int bg_6radius_red = 2131165346;
    public static final int bg_8radius_2db779 = 2131165347;
    public static final int bg_8radius_dark = 2131165348;
    public static final int bg_8radius_fff = 2131165349;
    public static final int bg_8radius_stoke_acb5b1 = 2131165350;
    public static final int bg_best_seller = 2131165351;
    public static final int bg_button_27radius_442dff = 2131165352;
    public static final int bg_button_27radius_c5e0e7 = 2131165353;
    public static final int bg_button_delete_history = 2131165354;
    public static final int bg_button_premium = 2131165355;
    public static final int bg_change_style_btn = 2131165356;
    public static final int bg_change_style_btn_disabled = 2131165357;
    public static final int bg_chat_text_option_btn = 2131165358;
    public static final int bg_chatting_item_user_music = 2131165359;
    public static final int bg_chatting_message_bot = 2131165360;
    public static final int bg_chatting_message_bot_role = 2131165361;
    public static final int bg_chatting_message_bot_role_top = 2131165362;
    public static final int bg_chatting_message_user = 2131165363;
    public static final int bg_explore_hint = 2131165364;
    public static final int bg_explore_search = 2131165365;
    public static final int bg_explore_title = 2131165366;
    public static final int bg_gradient_guide = 2131165367;
    public static final int bg_gradient_input_text = 2131165368;
    public static final int bg_history_delete = 2131165369;
    public static final int bg_home_popup = 2131165370;
    public static final int bg_home_top = 2131165371;
    public static final int bg_index_chat_pop = 2131165372;
    public static final int bg_input_bar = 2131165373;
    public static final int bg_keep_asking = 2131165374;
    public static final int bg_music_activity = 2131165375;
    public static final int bg_music_activity_anim = 2131165376;
    public static final int bg_music_style_dialog = 2131165377;
    public static final int bg_music_style_selected = 2131165378;
    public static final int bg_nav_view_blurred_bg_overlay = 2131165379;
    public static final int bg_no_history = 2131165380;
    public static final int bg_page = 2131165381;
    public static final int bg_page_2 = 2131165382;
    public static final int bg_premium_btn = 2131165383;
    public static final int bg_rate_us_border = 2131165384;
    public static final int bg_role_options = 2131165385;
    public static final int bg_round_btn = 2131165386;
    public static final int bg_selector_continue_guide = 2131165387;
    public static final int bg_selector_feedback_continue = 2131165388;
    public static final int bg_selector_premium_btn = 2131165389;
    /**
     * Set in the static block to 2131165390, the slot between bg_selector_premium_btn (2131165389)
     * and bg_sub_desc (2131165391).
     */
    public static final int bg_splash;
    public static final int bg_sub_desc = 2131165391;
    public static final int bg_sub_hint = 2131165392;
    public static final int bg_sub_selected = 2131165393;
    public static final int bg_sub_unselected = 2131165394;
    public static final int bg_submit_disable = 2131165395;
    public static final int bg_submit_enable = 2131165396;
    public static final int bg_suggested_item = 2131165397;
    /**
     * bg_top is 2131165399 and blank_wrong 2131165401, each skipping one value after the field
     * before it.
     */
    public static final int bg_top = 2131165399;
    public static final int blank_wrong = 2131165401;
    public static final int border_chat_avatar = 2131165402;
    public static final int border_music_style_item = 2131165403;
    /**
     * A wider gap: border_music_style_item ends at 2131165403 and button_bg starts at 2131165412,
     * leaving eight values with no field.
     */
    public static final int button_bg = 2131165412;
    public static final int chat_home_history_item_bg = 2131165413;
    public static final int chat_home_premium_bg = 2131165414;
    public static final int chatting_message_loading_color = 2131165415;
    /**
     * Skips the five values 2131165416 to 2131165420 after chatting_message_loading_color.
     */
    public static final int dialog_bg_20_radius_bg = 2131165421;
    public static final int dialog_close_circle_white = 2131165422;
    public static final int fg_suggested_image_item = 2131165423;
    public static final int guide_2_bg = 2131165424;
    public static final int guide_3_bg = 2131165425;
    /**
     * ic_chatting_send_msg at 2131165433 follows guide_3_bg at 2131165425, and ic_dialog_close_btn
     * then skips two more to 2131165436.
     */
    public static final int ic_chatting_send_msg = 2131165433;
    public static final int ic_dialog_close_btn = 2131165436;
    /**
     * Ten values, 2131165437 to 2131165446, lie between ic_dialog_close_btn and this field.
     */
    public static final int ic_music_once_more = 2131165447;
    public static final int ic_music_style = 2131165448;
    /**
     * Static-block field set to 2131165449, between ic_music_style (2131165448) and ic_play_btn
     * (2131165450); reading it from another class first triggers initialisation of DrawableRes,
     * which runs the static block.
     */
    public static final int ic_placeholder;
    public static final int ic_play_btn = 2131165450;
    public static final int ic_pop_arrow_left = 2131165451;
    /**
     * Skips 2131165452 to 2131165454 after ic_pop_arrow_left.
     */
    public static final int ic_splash_logo = 2131165455;
    public static final int ic_vinyl_records = 2131165456;
    /**
     * icon_back_left_white through icon_left_delete are consecutive, 2131165457 to 2131165468.
     */
    public static final int icon_back_left_white = 2131165457;
    public static final int icon_change = 2131165458;
    public static final int icon_close = 2131165459;
    public static final int icon_close_popup = 2131165460;
    public static final int icon_close_white = 2131165461;
    public static final int icon_delete = 2131165462;
    public static final int icon_feedback = 2131165463;
    public static final int icon_gem_green = 2131165464;
    public static final int icon_help = 2131165465;
    public static final int icon_history_title = 2131165466;
    public static final int icon_info = 2131165467;
    public static final int icon_left_delete = 2131165468;
    /**
     * These three are set in the static block to 2131165470, 2131165471 and 2131165472;
     * 2131165469, after icon_left_delete, has no field.
     */
    public static final int icon_manage_enable;
    public static final int icon_manage_finish;
    public static final int icon_manage_unable;
    /**
     * icon_manager_finish (2131165473) and icon_manage_finish (2131165471) differ by one letter
     * but are separate values, so a reference must use the exact name.
     */
    public static final int icon_manager_finish = 2131165473;
    public static final int icon_music_pause = 2131165474;
    public static final int icon_music_play = 2131165475;
    public static final int icon_my_history = 2131165476;
    public static final int icon_my_history_title = 2131165477;
    public static final int icon_no_history = 2131165478;
    public static final int icon_no_sub_data = 2131165479;
    public static final int icon_rate_us_title = 2131165480;
    public static final int icon_right_arrow = 2131165481;
    public static final int icon_s_green = 2131165482;
    /**
     * icon_star_dark and icon_star_light get 2131165483 and 2131165484 in the static block,
     * between icon_s_green and icon_sub_hint.
     */
    public static final int icon_star_dark;
    public static final int icon_star_light;
    public static final int icon_sub_hint = 2131165485;
    public static final int icon_sub_logo = 2131165486;
    public static final int icon_sub_title = 2131165487;
    public static final int icon_talk = 2131165488;
    public static final int icon_tips = 2131165489;
    /**
     * Static-block field at 2131165490, directly before iv_chatting_file_choose at 2131165491.
     */
    public static final int iv_chatting_avatar_spark_ai_user;
    public static final int iv_chatting_file_choose = 2131165491;
    public static final int iv_chatting_file_choose_clear = 2131165492;
    public static final int iv_chatting_inputting_clear_icon = 2131165493;
    public static final int iv_chatting_inputting_voice_icon = 2131165494;
    public static final int iv_chatting_message_copy = 2131165495;
    public static final int iv_chatting_message_error = 2131165496;
    public static final int iv_chatting_message_refresh = 2131165497;
    public static final int iv_chatting_message_send_disable = 2131165498;
    public static final int iv_chatting_message_send_enable = 2131165499;
    public static final int iv_chatting_message_stop = 2131165500;
    public static final int iv_chatting_select_from_camera = 2131165501;
    public static final int iv_chatting_select_from_file = 2131165502;
    public static final int iv_chatting_select_from_gallery = 2131165503;
    /**
     * The five fields from here to logo_water take 2131165504 through 2131165508 in the static
     * block, continuing the run that ends at iv_chatting_select_from_gallery (2131165503).
     */
    public static final int iv_chatting_share_disable;
    public static final int iv_chatting_share_enable;
    public static final int iv_chatting_speaker_off;
    public static final int iv_chatting_speaker_on;
    public static final int logo_water;
    /**
     * The largest gap: after logo_water at 2131165508, nav_back is 2131165567, so the 58 values in
     * between have no field.
     */
    public static final int nav_back = 2131165567;
    public static final int nav_back_white = 2131165568;
    /**
     * Skips the 13 values 2131165569 to 2131165581 after nav_back_white; from here to
     * subscribe_close the values are consecutive.
     */
    public static final int premium_bg_no_press = 2131165582;
    /**
     * radio_48_s and radio_48_u at 2131165583 and 2131165584 are separate values from radio_s and
     * radio_u at 2131165586 and 2131165587.
     */
    public static final int radio_48_s = 2131165583;
    public static final int radio_48_u = 2131165584;
    public static final int radio_60_u = 2131165585;
    public static final int radio_s = 2131165586;
    public static final int radio_u = 2131165587;
    public static final int radio_u_green = 2131165588;
    public static final int right_arrow = 2131165589;
    public static final int search_delete_icon = 2131165590;
    public static final int search_icon = 2131165591;
    public static final int seekbar_progress_drawable = 2131165592;
    public static final int seekbar_rate = 2131165593;
    public static final int select_checkbox_circle = 2131165594;
    public static final int select_checkbox_circle_48 = 2131165595;
    public static final int select_checkbox_circle_48_green = 2131165596;
    public static final int select_feedback_submit = 2131165597;
    public static final int select_music_play_button = 2131165598;
    public static final int selector_bg_chat_text_option_btn = 2131165599;
    public static final int selector_bg_music_once_more_btn = 2131165600;
    public static final int selector_bg_music_style_change_btn = 2131165601;
    public static final int selector_bg_music_style_dialog_close_btn = 2131165602;
    public static final int selector_bg_role_options = 2131165603;
    public static final int selector_bg_rounded_btn = 2131165604;
    public static final int selector_bottom_tab_chat_icon = 2131165605;
    public static final int selector_bottom_tab_explore_icon = 2131165606;
    public static final int selector_bottom_tab_setting_icon = 2131165607;
    public static final int selector_chatting_msg_send = 2131165608;
    public static final int setting_rate = 2131165609;
    public static final int setting_share = 2131165610;
    public static final int setting_subscribe = 2131165611;
    public static final int sub_button_arrow = 2131165612;
    public static final int sub_button_bg = 2131165613;
    public static final int subscribe_close = 2131165614;
    /**
     * thumb at 2131165616 skips 2131165615 after subscribe_close; tick closes the table at
     * 2131165617.
     */
    public static final int thumb = 2131165616;
    public static final int tick = 2131165617;

    static {
        // Runs once when the class is initialised, before any of these fields can be read; each
        // assignment must stay here, since a blank static final left unassigned fails to compile.
        bg_12radius_top_c8def6 = 2131165325;
        bg_12radius_top_cbf0e0 = 2131165326;
        bg_splash = 2131165390;
        ic_placeholder = 2131165449;
        icon_manage_enable = 2131165470;
        icon_manage_finish = 2131165471;
        icon_manage_unable = 2131165472;
        icon_star_dark = 2131165483;
        icon_star_light = 2131165484;
        iv_chatting_avatar_spark_ai_user = 2131165490;
        iv_chatting_share_disable = 2131165504;
        iv_chatting_share_enable = 2131165505;
        iv_chatting_speaker_off = 2131165506;
        iv_chatting_speaker_on = 2131165507;
        logo_water = 2131165508;
    }
}
