/*
 * Gives each name below a fixed int identifier, one public static final constant per name, with no
 * methods or state. The names run in alphabetical order and the values rise strictly with them,
 * from 2131820571 for about to 2131820882 for your_name, so no two constants share a value. Each
 * field is a constant variable, so the Java compiler copies its number into every class that reads
 * it, and a changed value only reaches those classes after they are recompiled.
 */
package com.example.chat;

public final class StringIds {
    /**
     * Values are distinct but not contiguous. The step to the next name is usually 1 and sometimes
     * larger, as from all_select at 2131820574 to audio_permission_content at 2131820578, so a
     * value cannot be taken as its neighbour's value plus one.
     */
    public static final int about = 2131820571;
    public static final int about_style = 2131820572;
    public static final int about_style_content = 2131820573;
    public static final int all_select = 2131820574;
    public static final int audio_permission_content = 2131820578;
    public static final int best_seller = 2131820579;
    public static final int cancel = 2131820593;
    public static final int cancel_anytime_trial = 2131820594;
    public static final int cancel_anytime_year = 2131820595;
    public static final int change = 2131820596;
    public static final int chat_no_history = 2131820600;
    public static final int chatting_avatar_spark_ai = 2131820601;
    public static final int chatting_avatar_spark_ai_user = 2131820602;
    /**
     * The chatting_message_ group runs with no gaps from chatting_message_chat_hint at 2131820603
     * through chatting_message_response_ready at 2131820622. Within the group the names are sorted
     * by the next word: chat, input, menu, park, requsting, response.
     */
    public static final int chatting_message_chat_hint = 2131820603;
    public static final int chatting_message_input_hint = 2131820604;
    public static final int chatting_message_input_limit = 2131820605;
    public static final int chatting_message_menu_copy = 2131820606;
    public static final int chatting_message_menu_copy_error = 2131820607;
    public static final int chatting_message_menu_copy_success = 2131820608;
    public static final int chatting_message_menu_resend = 2131820609;
    public static final int chatting_message_menu_retry = 2131820610;
    /**
     * The three retry_dialog constants come after menu_retry because a longer name with the same
     * prefix sorts later, so no, title and yes get 2131820611 to 2131820613.
     */
    public static final int chatting_message_menu_retry_dialog_no = 2131820611;
    public static final int chatting_message_menu_retry_dialog_title = 2131820612;
    public static final int chatting_message_menu_retry_dialog_yes = 2131820613;
    public static final int chatting_message_menu_stop = 2131820614;
    public static final int chatting_message_park_end_answer = 2131820615;
    public static final int chatting_message_park_premium = 2131820616;
    public static final int chatting_message_requsting = 2131820617;
    public static final int chatting_message_response_empty = 2131820618;
    public static final int chatting_message_response_error = 2131820619;
    public static final int chatting_message_response_hello = 2131820620;
    public static final int chatting_message_response_limit = 2131820621;
    public static final int chatting_message_response_ready = 2131820622;
    public static final int choose_problems = 2131820623;
    /**
     * Every value in the class differs and each is a constant, so any of them, such as
     * com_continue and com_submit here, can serve as case labels in one switch without a
     * duplicate-label compile error.
     */
    public static final int com_continue = 2131820626;
    public static final int com_submit = 2131820627;
    public static final int copyright = 2131820629;
    public static final int days_free = 2131820630;
    public static final int delete = 2131820632;
    public static final int delete_account = 2131820633;
    public static final int delete_account_hint = 2131820634;
    public static final int delete_decs = 2131820635;
    public static final int deleted_success = 2131820636;
    public static final int dialog_remove_ad = 2131820637;
    public static final int dialog_remove_ad_content = 2131820638;
    public static final int do_not_allow = 2131820639;
    public static final int error = 2131820640;
    public static final int expired_days = 2131820643;
    public static final int feedback_input_hint = 2131820647;
    public static final int feedback_issue = 2131820648;
    public static final int feedback_message = 2131820649;
    /**
     * feedback_problem1 to feedback_problem3 are consecutive, so feedback_problemK equals
     * 2131820649 + K; for K = 2 that gives 2131820651.
     */
    public static final int feedback_problem1 = 2131820650;
    public static final int feedback_problem2 = 2131820651;
    public static final int feedback_problem3 = 2131820652;
    public static final int feedback_send_log = 2131820653;
    public static final int finish = 2131820654;
    /**
     * The four follow_us_on_ constants take consecutive values 2131820655 to 2131820658, in the
     * alphabetical order of their last word.
     */
    public static final int follow_us_on_discord = 2131820655;
    public static final int follow_us_on_instagram = 2131820656;
    public static final int follow_us_on_tiktok = 2131820657;
    public static final int follow_us_on_twitter = 2131820658;
    /**
     * free_limit_guide_btn, hint and title hold 2131820659 to 2131820661 in suffix order. The
     * image_more_guide_ names further down follow the same btn, hint, title pattern at 2131820695
     * to 2131820697.
     */
    public static final int free_limit_guide_btn = 2131820659;
    public static final int free_limit_guide_hint = 2131820660;
    public static final int free_limit_guide_title = 2131820661;
    public static final int free_trial = 2131820662;
    public static final int get = 2131820664;
    /**
     * guide2_detail_02 has no underscore after guide. The character 2 sorts before an underscore,
     * so this name precedes every guide_ name and gets the lower value 2131820669.
     */
    public static final int guide2_detail_02 = 2131820669;
    /**
     * Each of the four guide_N blocks holds desc, title_line_1, title_line_1_2 and title_line_2 in
     * that order with no gaps, so block N starts at 2131820670 + 4 × (N − 1). For N = 3 that is
     * 2131820678, the value of guide_3_desc, and that block's title_line_2 is 2131820681.
     */
    public static final int guide_1_desc = 2131820670;
    public static final int guide_1_title_line_1 = 2131820671;
    public static final int guide_1_title_line_1_2 = 2131820672;
    public static final int guide_1_title_line_2 = 2131820673;
    public static final int guide_2_desc = 2131820674;
    public static final int guide_2_title_line_1 = 2131820675;
    public static final int guide_2_title_line_1_2 = 2131820676;
    public static final int guide_2_title_line_2 = 2131820677;
    public static final int guide_3_desc = 2131820678;
    public static final int guide_3_title_line_1 = 2131820679;
    public static final int guide_3_title_line_1_2 = 2131820680;
    public static final int guide_3_title_line_2 = 2131820681;
    public static final int guide_4_desc = 2131820682;
    public static final int guide_4_title_line_1 = 2131820683;
    public static final int guide_4_title_line_1_2 = 2131820684;
    public static final int guide_4_title_line_2 = 2131820685;
    public static final int guide_cute_girl = 2131820686;
    public static final int guide_skip = 2131820687;
    public static final int guide_want_to_draw = 2131820688;
    public static final int guide_your_prompt = 2131820689;
    public static final int help_and_about = 2131820690;
    public static final int history_title = 2131820692;
    public static final int home_title = 2131820693;
    public static final int image_more_guide_btn = 2131820695;
    public static final int image_more_guide_hint = 2131820696;
    public static final int image_more_guide_title = 2131820697;
    public static final int img_desc = 2131820698;
    public static final int keep_asking = 2131820700;
    public static final int like_us_rate_us = 2131820701;
    /**
     * Near manage the gaps widen: manager_subscription at 2131820718 is followed by more_apps at
     * 2131820741, then next at 2131820806.
     */
    public static final int manage = 2131820717;
    public static final int manager_subscription = 2131820718;
    public static final int more_apps = 2131820741;
    public static final int next = 2131820806;
    public static final int no = 2131820807;
    public static final int no_history = 2131820808;
    public static final int no_item_available = 2131820809;
    public static final int no_keep_it = 2131820810;
    public static final int no_search_result = 2131820811;
    public static final int ok = 2131820812;
    public static final int pb_switch_type = 2131820818;
    public static final int premium = 2131820819;
    public static final int privacy_policy = 2131820820;
    public static final int pro = 2131820821;
    public static final int prompt_weight_value = 2131820823;
    public static final int rate_us = 2131820824;
    public static final int renew = 2131820825;
    public static final int restore = 2131820826;
    public static final int restore_purchase = 2131820827;
    public static final int retry = 2131820828;
    public static final int save_success = 2131820829;
    public static final int search = 2131820830;
    public static final int search_for_what_you_like = 2131820831;
    public static final int see_all = 2131820836;
    public static final int send_feedback = 2131820837;
    public static final int share = 2131820838;
    public static final int share_app = 2131820839;
    public static final int share_content = 2131820840;
    public static final int share_failed = 2131820841;
    public static final int spark_premium = 2131820844;
    public static final int spark_premium_hint = 2131820845;
    public static final int start_app_store = 2131820846;
    public static final int start_free_trial = 2131820847;
    public static final int str_net_error_exception = 2131820849;
    public static final int str_net_error_timeout = 2131820850;
    public static final int str_remove_ad = 2131820851;
    public static final int str_watch_ad = 2131820852;
    /**
     * sub_desc_1 to sub_desc_5 are consecutive, so sub_desc_K equals 2131820852 + K. sub_desc_5 is
     * 2131820857, and sub_note directly follows at 2131820858.
     */
    public static final int sub_desc_1 = 2131820853;
    public static final int sub_desc_2 = 2131820854;
    public static final int sub_desc_3 = 2131820855;
    public static final int sub_desc_4 = 2131820856;
    public static final int sub_desc_5 = 2131820857;
    public static final int sub_note = 2131820858;
    public static final int sub_success = 2131820859;
    public static final int sub_wrong_hint = 2131820860;
    public static final int talk_to_spark_ai = 2131820861;
    /**
     * terms_1 to terms_3 are numbered the same way as sub_desc, with terms_K equal to 2131820861 +
     * K. terms_and and then terms_of_use continue the run at 2131820865 and 2131820866.
     */
    public static final int terms_1 = 2131820862;
    public static final int terms_2 = 2131820863;
    public static final int terms_3 = 2131820864;
    public static final int terms_and = 2131820865;
    public static final int terms_of_use = 2131820866;
    public static final int title_chat = 2131820867;
    public static final int title_explore = 2131820868;
    public static final int title_feedback = 2131820869;
    public static final int title_history = 2131820870;
    public static final int title_setting = 2131820871;
    public static final int try_premium_now = 2131820872;
    public static final int unlimited_title = 2131820873;
    public static final int upgrade = 2131820874;
    /**
     * weakly precedes web_site and week_price because, after the shared we, a sorts before b and
     * e. The three hold 2131820875 to 2131820877.
     */
    public static final int weakly = 2131820875;
    public static final int web_site = 2131820876;
    public static final int week_price = 2131820877;
    public static final int year_price = 2131820878;
    public static final int yearly = 2131820879;
    public static final int yes = 2131820880;
    public static final int yes_delete_it = 2131820881;
    /**
     * your_name has the last and largest value, 2131820882, so a name sorted after it needs a
     * value above that to keep the rising order.
     */
    public static final int your_name = 2131820882;
}
