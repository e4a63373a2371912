/*
 * Pairs each int array of attribute identifiers with index constants into it. A name such as
 * Title_Bar_titleSize is the position of one entry in the array named by its prefix, Title_Bar,
 * counting from 0.
 */
package com.example.chat;

public final class StyleableIds {
    public static final int AspectRadioView_aspectPic = 0;
    public static final int AspectRadioView_aspectTitle = 1;
    public static final int[] AspectRadioView = {2130903103, 2130903104};
    public static final int LeftDeleteView_deleteBtnWidth = 0;
    public static final int[] LeftDeleteView = {2130903418};
    public static final int LoadingView_loading_drawable = 0;
    public static final int[] LoadingView = {2130903803};
    public static final int SwipeMenuLayout_ios = 0;
    public static final int SwipeMenuLayout_leftSwipe = 1;
    public static final int SwipeMenuLayout_swipeEnable = 2;
    public static final int[] SwipeMenuLayout = {2130903659, 2130903776, 2130904136};
    public static final int Title_Bar_navIcon = 0;
    public static final int Title_Bar_title = 1;
    public static final int Title_Bar_titleColor = 2;
    public static final int Title_Bar_titleSize = 3;
    /**
     * Title_Bar_titleSize = 3 selects the fourth entry, 2130904277. The indexes 0 to 3 match the
     * array's four entries, so an added entry needs its own index at the same position.
     */
    public static final int[] Title_Bar = {2130903931, 2130904265, 2130904268, 2130904277};
    public static final int VoiceWaveView_android_gravity = 0;
    public static final int VoiceWaveView_duration = 1;
    public static final int VoiceWaveView_lineColor = 2;
    public static final int VoiceWaveView_lineSpace = 3;
    public static final int VoiceWaveView_lineType = 4;
    public static final int VoiceWaveView_lineWidth = 5;
    public static final int VoiceWaveView_waveMode = 6;
    /**
     * Entry 0 comes from android.R.attr.gravity rather than a literal, and its index is named
     * VoiceWaveView_android_gravity. The other six entries follow at indexes 1 to 6.
     */
    public static final int[] VoiceWaveView = {android.R.attr.gravity, 2130903453, 2130903781, 2130903783, 2130903785, 2130903786, 2130904334};
}
