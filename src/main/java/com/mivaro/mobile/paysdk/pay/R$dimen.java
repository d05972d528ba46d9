/*
 * Assigns each dimension name an int identifier. The values form two unbroken runs, 2131296260 to
 * 2131296271 and 2131296610 to 2131296619, plus the single value 2131296634 for
 * sheet_pay_container.
 */
package com.mivaro.mobile.paysdk.pay;

public final class R$dimen {
    /**
     * paysdk_btn_height, paysdk_channel_item and the nine paysdk_comm_padding_size fields take
     * 2131296260 through 2131296270, one per field, with size_1 at 2131296262 and size_9 at
     * 2131296270.
     */
    public static final int paysdk_btn_height = 2131296260;
    public static final int paysdk_channel_item = 2131296261;
    public static final int paysdk_comm_padding_size_1 = 2131296262;
    public static final int paysdk_comm_padding_size_2 = 2131296263;
    public static final int paysdk_comm_padding_size_3 = 2131296264;
    public static final int paysdk_comm_padding_size_4 = 2131296265;
    public static final int paysdk_comm_padding_size_5 = 2131296266;
    public static final int paysdk_comm_padding_size_6 = 2131296267;
    public static final int paysdk_comm_padding_size_7 = 2131296268;
    public static final int paysdk_comm_padding_size_8 = 2131296269;
    public static final int paysdk_comm_padding_size_9 = 2131296270;
    public static final int paysdk_safe_keyboard_bottom_text_size = 2131296610;
    public static final int paysdk_safe_keyboard_character_text_size = 2131296611;
    public static final int paysdk_safe_keyboard_num_text_size = 2131296612;
    public static final int paysdk_safe_keyboard_text_size = 2131296613;
    public static final int paysdk_safe_keyboard_top_text_size = 2131296614;
    /**
     * paysdk_title_bar is 2131296271, the end of the low run, even though it is listed among
     * fields valued from 2131296610 upward.
     */
    public static final int paysdk_title_bar = 2131296271;
    public static final int paysdk_title_bar_icon_height = 2131296615;
    public static final int paysdk_title_bar_icon_margin_right = 2131296616;
    public static final int paysdk_title_bar_icon_separate = 2131296617;
    public static final int paysdk_title_bar_icon_width = 2131296618;
    public static final int paysdk_title_hight = 2131296619;
    public static final int sheet_pay_container = 2131296634;
}
