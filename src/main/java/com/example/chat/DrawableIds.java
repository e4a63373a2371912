/*
 * Holds int handles for image resources as public static final fields, so other code can refer to
 * each image by field name. The values rise in the order of declaration, and none of them repeats.
 */
package com.example.chat;

// Image resource ids: onboarding guides, launcher, logo and navigation icons.
public final class DrawableIds {
    /**
     * These four guide fields are blank finals that only get their values in the static block
     * below. That makes them non-constant, so callers read them at run time after the class is
     * initialized, and they cannot serve as switch case labels.
     */
    public static final int guide_1;
    public static final int guide_2;
    public static final int guide_3;
    public static final int guide_4;
    /**
     * From here on each field is a constant variable whose value is copied into the code that
     * reads it. The run jumps from guide_4 (2131623939) to here (2131623941), skipping one value.
     */
    public static final int ic_launcher2 = 2131623941;
    public static final int ic_launcher_background = 2131623942;
    public static final int ic_launcher_foreground = 2131623943;
    public static final int ic_launcher_round = 2131623944;
    public static final int ic_logo = 2131623945;
    public static final int ic_nav_chat = 2131623946;
    public static final int ic_nav_chat_selected = 2131623947;
    public static final int ic_nav_explore = 2131623948;
    public static final int ic_nav_explore_selected = 2131623949;
    public static final int ic_nav_setting = 2131623950;
    public static final int ic_nav_setting_selected = 2131623951;
    public static final int ic_send_chat_content = 2131623952;
    public static final int ic_spark_ai_avatar = 2131623953;
    public static final int ic_suggested = 2131623954;
    public static final int ic_text_cursor = 2131623955;

    static {
        // Java requires each blank final above to be assigned exactly once in this block. Removing
        // or repeating any of these assignments stops the class from compiling.
        guide_1 = 2131623936;
        guide_2 = 2131623937;
        guide_3 = 2131623938;
        guide_4 = 2131623939;
    }
}
