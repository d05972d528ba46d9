/*
 * Binds each drawable name to a fixed int identifier. The values rise in listing order from
 * 2130837896 to 2130838262, but with gaps, wide ones near the end, so no identifier can be reached
 * by offsetting another. The fields are plain int compile-time constants, so they are inlined into
 * using classes, and nothing in their type sets them apart from the color, dimension or other
 * identifier classes beside them.
 */
package com.mivaro.mobile.paysdk.pay;

/**
 * No constructor is declared, so Java supplies a public no-argument one; since every member is
 * static, an instance adds nothing, and fields are read through the class name.
 */
public final class R$drawable {
    /**
     * pay_sdk_init_loading (2130837896) and sdk_init_loading (2130838205) are distinct entries, so
     * choosing one name over the other changes the identifier used.
     */
    public static final int pay_sdk_init_loading = 2130837896;
    public static final int paysdk2_add = 2130837897;
    public static final int paysdk2_arrow_right = 2130837898;
    public static final int paysdk2_back = 2130837899;
    public static final int paysdk2_bg_bottom = 2130837900;
    public static final int paysdk2_bg_celebration = 2130837901;
    public static final int paysdk2_bg_top = 2130837902;
    public static final int paysdk2_bg_virtual_ticket_restitution = 2130837903;
    public static final int paysdk2_bg_virtual_ticket_restitution_bottom_frame = 2130837904;
    public static final int paysdk2_bg_virtual_ticket_restitution_coupon_name = 2130837905;
    public static final int paysdk2_bg_virtual_ticket_restitution_top_frame = 2130837906;
    public static final int paysdk2_bg_virtual_ticket_restitution_yellow_bt = 2130837907;
    public static final int paysdk2_change_arrow = 2130837908;
    public static final int paysdk2_close = 2130837909;
    public static final int paysdk2_icon_virtual_ticket_select_disabled = 2130837910;
    public static final int paysdk2_icon_virtual_ticket_selected = 2130837911;
    public static final int paysdk2_icon_virtual_ticket_unselected = 2130837912;
    /**
     * The opening run rises by one from 2130837896 to 2130837912, then jumps to 2130837914 here,
     * leaving 2130837913 unused by any field in this class.
     */
    public static final int paysdk2_pay_bank_gb = 2130837914;
    public static final int paysdk2_pwd_off = 2130837915;
    public static final int paysdk2_pwd_on = 2130837916;
    public static final int paysdk2_sel_icon = 2130837917;
    public static final int paysdk2_simple_pwd_bg_ = 2130837918;
    public static final int paysdk2_small_free_ = 2130837919;
    public static final int paysdk2_sms_tip_bottom = 2130837920;
    public static final int paysdk_add_photo = 2130837921;
    public static final int paysdk_arrow_down = 2130837922;
    public static final int paysdk_arrow_left = 2130837923;
    public static final int paysdk_auth_time_view_bg = 2130837924;
    public static final int paysdk_bank_default = 2130837925;
    public static final int paysdk_base_btnbg_unclick = 2130837926;
    public static final int paysdk_base_btnbgred_normal = 2130837927;
    public static final int paysdk_base_btnbgred_press = 2130837928;
    public static final int paysdk_base_btnblue_background = 2130837929;
    public static final int paysdk_base_btngray_background = 2130837930;
    public static final int paysdk_base_btnred_background = 2130837931;
    public static final int paysdk_bg_button_enable = 2130837932;
    public static final int paysdk_bg_buttonblue_normal = 2130837933;
    public static final int paysdk_bg_buttonblue_pressed = 2130837934;
    public static final int paysdk_bg_buttongray_normal = 2130837935;
    public static final int paysdk_bg_buttongray_pressed = 2130837936;
    public static final int paysdk_bg_dark_gray = 2130837937;
    public static final int paysdk_bg_del_edit_input = 2130837938;
    public static final int paysdk_bg_dialog = 2130837939;
    public static final int paysdk_bg_item = 2130837940;
    public static final int paysdk_bg_order_subject = 2130837941;
    public static final int paysdk_bg_success = 2130837942;
    public static final int paysdk_bg_tab_left_normal = 2130837943;
    public static final int paysdk_bg_tab_left_pressed = 2130837944;
    public static final int paysdk_bg_tab_right_normal = 2130837945;
    public static final int paysdk_bg_tab_right_pressed = 2130837946;
    public static final int paysdk_bg_titlebar = 2130837947;
    /**
     * paysdk_bg_whole_gray here is 2130837948, not the 2131624033 that R$color assigns to the same
     * name, so the intended class must be picked when the field is referenced.
     */
    public static final int paysdk_bg_whole_gray = 2130837948;
    public static final int paysdk_card_bg = 2130837949;
    public static final int paysdk_card_content = 2130837950;
    public static final int paysdk_card_content_bg = 2130837951;
    public static final int paysdk_card_head_bg = 2130837952;
    public static final int paysdk_channel_lj = 2130837953;
    public static final int paysdk_circle_icon = 2130837954;
    public static final int paysdk_comm_edit_bg = 2130837955;
    public static final int paysdk_credit_nopwd_icon = 2130837956;
    public static final int paysdk_delete_ic = 2130837957;
    public static final int paysdk_delete_icon = 2130837958;
    public static final int paysdk_dialog_btn = 2130837959;
    public static final int paysdk_dialog_btn_left = 2130837960;
    public static final int paysdk_dialog_btn_left_pressed = 2130837961;
    public static final int paysdk_dialog_btn_normal = 2130837962;
    public static final int paysdk_dialog_btn_press = 2130837963;
    public static final int paysdk_dialog_btn_right = 2130837964;
    public static final int paysdk_dialog_btn_right_pressed = 2130837965;
    public static final int paysdk_dialog_left_background = 2130837966;
    /**
     * Counting resumes at 2130837968 after paysdk_dialog_left_background at 2130837966; 2130837967
     * is held by no field listed here.
     */
    public static final int paysdk_dialog_right_background = 2130837968;
    public static final int paysdk_edit_gray_bg = 2130837969;
    public static final int paysdk_epa_logo = 2130837970;
    public static final int paysdk_error_prompt = 2130837971;
    public static final int paysdk_free_mxq_bg = 2130837972;
    /**
     * Two more holes surround this stretch: 2130837973 just before this field, and 2130837976
     * through 2130837980 before paysdk_init_progress_bar at 2130837981.
     */
    public static final int paysdk_ic_del_edit_input_normal = 2130837974;
    public static final int paysdk_ic_del_edit_input_press = 2130837975;
    public static final int paysdk_init_progress_bar = 2130837981;
    public static final int paysdk_keyboard_character_delete_botton = 2130837982;
    public static final int paysdk_keyboard_character_enter = 2130837983;
    public static final int paysdk_keyboard_character_enter_bg_style = 2130837984;
    public static final int paysdk_keyboard_character_larger_button = 2130837985;
    public static final int paysdk_keyboard_character_small_button = 2130837986;
    public static final int paysdk_keyboard_enter_textcolor_style = 2130837987;
    public static final int paysdk_keyboard_new_bg = 2130837988;
    public static final int paysdk_keyboard_new_pop_show = 2130837989;
    public static final int paysdk_keyboard_num_bg = 2130837990;
    public static final int paysdk_keyboard_num_bg_hover = 2130837991;
    public static final int paysdk_keyboard_num_bg_style = 2130837992;
    public static final int paysdk_keyboard_num_delete_bg_style = 2130837993;
    public static final int paysdk_keyboard_num_delete_botton = 2130837994;
    public static final int paysdk_keyboard_num_enter_bg_style = 2130837995;
    public static final int paysdk_keyboard_top_text_bg = 2130837996;
    public static final int paysdk_load_progressbar = 2130837997;
    public static final int paysdk_login_tab_line = 2130837998;
    public static final int paysdk_login_tab_line_normal = 2130837999;
    public static final int paysdk_login_tab_line_press = 2130838000;
    public static final int paysdk_loudspeaker = 2130838001;
    public static final int paysdk_main_dialog_bg = 2130838002;
    /**
     * The value steps from 2130838002 to 2130838004 here; the paysdk_numberpicker entries then
     * occupy 2130838004 through 2130838021 without a break, 18 fields in all.
     */
    public static final int paysdk_numberpicker_down_btn = 2130838004;
    public static final int paysdk_numberpicker_down_disabled = 2130838005;
    public static final int paysdk_numberpicker_down_disabled_focused = 2130838006;
    public static final int paysdk_numberpicker_down_normal = 2130838007;
    public static final int paysdk_numberpicker_down_pressed = 2130838008;
    public static final int paysdk_numberpicker_down_selected = 2130838009;
    public static final int paysdk_numberpicker_input = 2130838010;
    public static final int paysdk_numberpicker_input_disabled = 2130838011;
    public static final int paysdk_numberpicker_input_normal = 2130838012;
    public static final int paysdk_numberpicker_input_pressed = 2130838013;
    public static final int paysdk_numberpicker_input_selected = 2130838014;
    public static final int paysdk_numberpicker_selection_divider = 2130838015;
    public static final int paysdk_numberpicker_up_btn = 2130838016;
    public static final int paysdk_numberpicker_up_disabled = 2130838017;
    public static final int paysdk_numberpicker_up_disabled_focused = 2130838018;
    public static final int paysdk_numberpicker_up_normal = 2130838019;
    public static final int paysdk_numberpicker_up_pressed = 2130838020;
    public static final int paysdk_numberpicker_up_selected = 2130838021;
    public static final int paysdk_pay_pwd_bg_style = 2130838022;
    public static final int paysdk_pay_success = 2130838023;
    public static final int paysdk_pop_progress_bar = 2130838024;
    public static final int paysdk_prepare_bg = 2130838025;
    public static final int paysdk_pwd_select_normal = 2130838026;
    public static final int paysdk_pwd_select_press = 2130838027;
    public static final int paysdk_red_dot = 2130838028;
    public static final int paysdk_register_complete = 2130838029;
    public static final int paysdk_salse_bg_ = 2130838030;
    public static final int paysdk_sdk_refresh_progress = 2130838031;
    public static final int paysdk_select_normal = 2130838032;
    public static final int paysdk_setting_item_bg = 2130838033;
    public static final int paysdk_siwtchon = 2130838034;
    public static final int paysdk_sms_check_icon = 2130838035;
    public static final int paysdk_sms_verify_normal = 2130838036;
    public static final int paysdk_sms_verify_press = 2130838037;
    public static final int paysdk_start_mobilepwd = 2130838038;
    public static final int paysdk_switchoff = 2130838039;
    public static final int paysdk_tab_left_background = 2130838040;
    public static final int paysdk_tab_right_background = 2130838041;
    public static final int paysdk_text_cursor = 2130838042;
    public static final int paysdk_text_edit = 2130838043;
    public static final int paysdk_title_back = 2130838044;
    public static final int paysdk_toast_dialog_view_bg = 2130838045;
    /**
     * 2130838046 is skipped just before this field; after it, values run unbroken to 2130838052
     * for paysdkselectpopwin_cancel_press.
     */
    public static final int paysdkbtn_selectpopwin_cancel = 2130838047;
    public static final int paysdkcard_bg = 2130838048;
    public static final int paysdkdiscount = 2130838049;
    public static final int paysdkred_dot = 2130838050;
    public static final int paysdkselectpopwin_cancel = 2130838051;
    public static final int paysdkselectpopwin_cancel_press = 2130838052;
    /**
     * After 2130838052 the values leap to 2130838205 here, then to 2130838228 and 2130838241 for
     * the next two fields, the widest spacing in the class.
     */
    public static final int sdk_init_loading = 2130838205;
    public static final int sdk_refresh_progress = 2130838228;
    public static final int sdkappicon = 2130838241;
    /**
     * The ten sheet_pay fields close the class with one unbroken run, from 2130838253 for this
     * field through 2130838262 for sheet_pay_tv.
     */
    public static final int sheet_pay_btn_blue_bg = 2130838253;
    public static final int sheet_pay_btn_blue_ovl_bg = 2130838254;
    public static final int sheet_pay_btn_blue_rec_bg = 2130838255;
    public static final int sheet_pay_btn_gray_rec_bg = 2130838256;
    public static final int sheet_pay_com = 2130838257;
    public static final int sheet_pay_init_bg = 2130838258;
    public static final int sheet_pay_init_load_ovl_bg = 2130838259;
    public static final int sheet_pay_sdk_success_bg = 2130838260;
    public static final int sheet_pay_success_com = 2130838261;
    public static final int sheet_pay_tv = 2130838262;
}
