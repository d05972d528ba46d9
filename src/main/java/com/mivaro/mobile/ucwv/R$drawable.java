package com.mivaro.mobile.ucwv;

/**
 * Integer IDs of drawable resources: backgrounds, navigation and title-bar icons, pull-to-refresh
 * artwork and frames, and file-chooser buttons. A drawable is fetched by passing its ID to the
 * resource APIs; the constants themselves carry no image data.
 */
public final class R$drawable {
    public static final int bg_btn_white_round_corner = 2130837595;
    public static final int bg_title_new = 2130837653;
    public static final int bg_wv_input = 2130837657;
    public static final int bg_wv_tab_base = 2130837658;
    public static final int bg_wv_title = 2130837659;
    public static final int divide_wv_line_input = 2130837765;
    public static final int icon = 2130837808;
    public static final int icon_wv = 2130837814;
    public static final int ucwv_androidy = 2130838313;
    public static final int ucwv_androidy_white = 2130838314;
    public static final int ucwv_bg_ptr_back1 = 2130838315;
    public static final int ucwv_bg_ptr_back2 = 2130838316;
    public static final int ucwv_bg_ptr_back_top = 2130838317;
    public static final int ucwv_bg_ptr_backf = 2130838318;
    public static final int ucwv_bg_ptr_car1 = 2130838319;
    public static final int ucwv_bg_ptr_car2 = 2130838320;
    public static final int ucwv_btn_back = 2130838321;
    public static final int ucwv_btn_back_whitee = 2130838322;
    public static final int ucwv_ebuy = 2130838323;
    public static final int ucwv_ebuy_goods_white = 2130838324;
    public static final int ucwv_ebuy_pressed = 2130838325;
    public static final int ucwv_ebuy_pressed_white = 2130838326;
    public static final int ucwv_lion_close = 2130838327;
    public static final int ucwv_lion_head = 2130838328;
    public static final int ucwv_lion_open = 2130838329;
    /**
     * The frames 0 to 11 are listed, and numbered, in text order, so 10 and 11 sit between 1 and
     * 2. A frame can't be found by adding its number to this ID: 2130838330 + 2 is 2130838332,
     * which is ucwv_listview_reflush_10, while ucwv_listview_reflush_2 is 2130838334.
     */
    public static final int ucwv_listview_reflush_0 = 2130838330;
    public static final int ucwv_listview_reflush_1 = 2130838331;
    public static final int ucwv_listview_reflush_10 = 2130838332;
    public static final int ucwv_listview_reflush_11 = 2130838333;
    public static final int ucwv_listview_reflush_2 = 2130838334;
    public static final int ucwv_listview_reflush_3 = 2130838335;
    public static final int ucwv_listview_reflush_4 = 2130838336;
    public static final int ucwv_listview_reflush_5 = 2130838337;
    public static final int ucwv_listview_reflush_6 = 2130838338;
    public static final int ucwv_listview_reflush_7 = 2130838339;
    public static final int ucwv_listview_reflush_8 = 2130838340;
    public static final int ucwv_listview_reflush_9 = 2130838341;
    public static final int ucwv_msg_center_icon = 2130838342;
    public static final int ucwv_msg_center_unread_red_circle = 2130838343;
    public static final int ucwv_navi_home = 2130838344;
    public static final int ucwv_navi_refresh = 2130838345;
    public static final int ucwv_navi_share = 2130838346;
    public static final int ucwv_pull_refresh_slogon = 2130838347;
    public static final int ucwv_quanquan_pull_bg = 2130838348;
    public static final int ucwv_title_msg_num_bg = 2130838349;
    /**
     * This value, 2130838364, falls outside the run of its neighbours (2130838349 above,
     * 2130838350 below), so IDs follow no order that code can rely on.
     */
    public static final int ucwv_translucent_background2 = 2130838364;
    public static final int ucwv_webview_line = 2130838350;
    public static final int ucwv_webview_popwindow_menu = 2130838351;
    public static final int ucwv_xsearch_loading = 2130838352;
    public static final int ucwv_xsearch_msg_pull_arrow_down = 2130838353;
    public static final int ucwv_youth_home_loading_header = 2130838354;
    public static final int view_wv_file_chooser_add = 2130838357;
    public static final int view_wv_file_chooser_delete = 2130838358;
}
