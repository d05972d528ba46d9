package com.mivaro.mobile.ucwv;

/**
 * Integer IDs of views inside this package's layouts, used to find views and to tell which one
 * raised an event. Groups share a name prefix, such as the picture dialog buttons, the cdialog
 * parts and the pull-to-refresh header and footer. An ID only finds a view in a layout that
 * declares it.
 */
public final class R$id {
    public static final int btn_back = 2131689700;
    public static final int btn_cdialog_left = 2131690304;
    public static final int btn_cdialog_right = 2131690306;
    public static final int btn_close = 2131691975;
    public static final int btn_menu = 2131691977;
    /**
     * SNWebChromeClient's picture listener compares clicked view IDs with the camera and storage
     * IDs below. This cancel ID is not compared, so a click on it falls to the last branch, which
     * answers the page's pending upload with null while the dialog is showing.
     */
    public static final int btn_picture_select_cancel = 2131690630;
    public static final int btn_picture_selectfrom_camera = 2131690628;
    public static final int btn_picture_selectfrom_storage = 2131690629;
    public static final int file_chooser_add = 2131691991;
    public static final int file_chooser_delete = 2131691992;
    public static final int fl_lion = 2131690613;
    public static final int fl_ptr_car = 2131690608;
    public static final int header = 2131689937;
    public static final int icon = 2131689618;
    public static final int items = 2131690596;
    public static final int iv_ptr_car = 2131690611;
    public static final int iv_ptr_carbg = 2131690610;
    public static final int iv_ptr_title = 2131690607;
    public static final int iv_title = 2131690612;
    public static final int layout_webview_root = 2131690279;
    public static final int lion_head = 2131690614;
    public static final int lion_open = 2131690615;
    public static final int linearLayout = 2131691990;
    public static final int ll_content = 2131690445;
    public static final int ll_menu = 2131691976;
    public static final int mbv_ptr_car = 2131690609;
    public static final int pull_to_load_footer_content = 2131691744;
    public static final int pull_to_load_footer_hint_textview = 2131691746;
    public static final int pull_to_load_footer_progressbar = 2131691745;
    /**
     * The header IDs span 2131690600 to 2131690606, but listed by name their values jump around,
     * so no header ID can be computed from another.
     */
    public static final int pull_to_refresh_header_arrow = 2131690605;
    public static final int pull_to_refresh_header_content = 2131690600;
    public static final int pull_to_refresh_header_hint_textview = 2131690602;
    public static final int pull_to_refresh_header_progressbar = 2131690606;
    public static final int pull_to_refresh_header_text = 2131690601;
    public static final int pull_to_refresh_header_time = 2131690604;
    public static final int pull_to_refresh_last_update_time_text = 2131690603;
    public static final int pull_to_refresh_text = 2131690933;
    public static final int rl_an = 2131691971;
    public static final int rl_lion = 2131690617;
    public static final int serviceheader = 2131691973;
    public static final int title = 2131689619;
    public static final int title_img = 2131691974;
    public static final int tv_cdialog_content = 2131690303;
    public static final int tv_cdialog_title = 2131690655;
    public static final int txt_ucwv_msg_num = 2131691979;
    public static final int unread_reminder = 2131691978;
    public static final int view_cdialog_btn_divider = 2131690305;
    public static final int webview = 2131689498;
    public static final int webview_progressbar = 2131690281;
    public static final int webview_title_bar = 2131690280;
    public static final int xlistview_header_hint_textview = 2131691970;
    public static final int youth_ref_img = 2131691972;
}
