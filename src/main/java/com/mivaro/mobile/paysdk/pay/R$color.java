/*
 * Gives each color name a fixed int identifier. Fields follow name order, and the values mostly
 * rise with it, with two entries far above the main run and a few single-step holes inside it. As
 * compile-time constants, the values can serve as switch case labels and are inlined into callers
 * when those are built.
 */
package com.mivaro.mobile.paysdk.pay;

public final class R$color {
    /**
     * bgColor_overlay, at 2131623952, sits well below the block that starts at 2131624024 with
     * paysdk2_color_black.
     */
    public static final int bgColor_overlay = 2131623952;
    public static final int paysdk2_color_black = 2131624024;
    public static final int paysdk2_color_edit_hint_text = 2131624025;
    public static final int paysdk2_color_edit_text = 2131624026;
    public static final int paysdk2_color_green = 2131624027;
    public static final int paysdk2_color_little_gray = 2131624028;
    public static final int paysdk2_textColor_darkHint = 2131624029;
    public static final int paysdk2_textColor_hint = 2131624030;
    public static final int paysdk_assets_divider_color = 2131624031;
    public static final int paysdk_base_bg_color = 2131624032;
    /**
     * The name paysdk_bg_whole_gray also appears in R$drawable with a different value
     * (2130837948), so the class the field is read from decides which identifier is used; both are
     * plain int, so the compiler won't flag one passed where the other is meant.
     */
    public static final int paysdk_bg_whole_gray = 2131624033;
    public static final int paysdk_black_alpha50 = 2131624034;
    public static final int paysdk_colorBlack = 2131624035;
    public static final int paysdk_colorGray = 2131624036;
    public static final int paysdk_colorLightGray = 2131624037;
    public static final int paysdk_colorWhite = 2131624038;
    public static final int paysdk_color_background = 2131624039;
    public static final int paysdk_color_bg_letter = 2131624040;
    public static final int paysdk_color_black50 = 2131624041;
    public static final int paysdk_color_blue = 2131624042;
    public static final int paysdk_color_border_line = 2131624043;
    public static final int paysdk_color_free_line = 2131624044;
    public static final int paysdk_color_hint = 2131624045;
    /**
     * The run skips 2131624046 here, going from paysdk_color_hint at 2131624045 to 2131624047, and
     * later skips 2131624059 and 2131624063, so identifiers must not be derived by stepping from a
     * neighbour.
     */
    public static final int paysdk_color_light_gray = 2131624047;
    public static final int paysdk_color_line = 2131624048;
    public static final int paysdk_color_little_black = 2131624049;
    public static final int paysdk_color_little_gray = 2131624050;
    public static final int paysdk_color_orange = 2131624051;
    public static final int paysdk_color_pwd_line = 2131624052;
    public static final int paysdk_color_salse_desc_bg = 2131624053;
    public static final int paysdk_color_salse_promotion_bg = 2131624054;
    public static final int paysdk_color_salse_promotion_bottom = 2131624055;
    public static final int paysdk_color_salse_promotion_text = 2131624056;
    public static final int paysdk_color_tip = 2131624057;
    public static final int paysdk_color_title = 2131624058;
    public static final int paysdk_color_virtual_ticket_unusable = 2131624060;
    public static final int paysdk_color_virtual_ticket_value_txt = 2131624061;
    public static final int paysdk_install_text_color = 2131624062;
    public static final int paysdk_keyboard_enter_text_color = 2131624064;
    public static final int paysdk_keyboard_text_color = 2131624065;
    public static final int paysdk_keyboard_top_text_color = 2131624066;
    public static final int paysdk_link_blue = 2131624067;
    /**
     * paysdk_login_tab_text_color is 2131624294, far above paysdk_link_blue (2131624067) and
     * paysdk_semitransparent (2131624068), which are consecutive by value despite this field
     * sitting between them.
     */
    public static final int paysdk_login_tab_text_color = 2131624294;
    public static final int paysdk_semitransparent = 2131624068;
    public static final int paysdk_sheet_init_load = 2131624069;
    public static final int paysdk_sheet_init_load_er = 2131624070;
    public static final int paysdk_sheet_init_load_yi = 2131624071;
    public static final int paysdk_sheet_setting_eitx = 2131624072;
    public static final int paysdk_text_color_blue = 2131624073;
    public static final int paysdk_transparent = 2131624074;
    public static final int paysdk_transparent2 = 2131624075;
    /**
     * title_bar_text_button_color (2131624298) likewise lies outside the main run, four above
     * paysdk_login_tab_text_color.
     */
    public static final int title_bar_text_button_color = 2131624298;
}
