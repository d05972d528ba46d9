package com.mivaro.mobile.ucwv;

/**
 * Integer IDs of theme and style resources, passed to the Android APIs that take a style ID.
 */
public final class R$style {
    public static final int AppTheme = 2131361916;
    public static final int Dialog_Fullscreen = 2131361962;
    public static final int TransNoTitleBar = 2131362048;
    public static final int dialog_float_up = 2131362143;
    public static final int win_anim_float_up = 2131362204;
}
