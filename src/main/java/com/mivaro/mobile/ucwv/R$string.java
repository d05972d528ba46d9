package com.mivaro.mobile.ucwv;

/**
 * Integer IDs of string resources for web view menus, share and statistics defaults,
 * pull-to-refresh hints, dialog buttons and upload or camera errors. The text is looked up by ID
 * at run time, so one ID yields whichever language the app's resources provide.
 */
public final class R$string {
    public static final int act_myebuy_camera_unabled = 2131230862;
    public static final int act_statictics_wap_default = 2131230994;
    public static final int act_webview_ebuy_already_open = 2131231015;
    public static final int act_webview_menu_home = 2131231017;
    public static final int act_webview_menu_refresh = 2131231018;
    public static final int act_webview_menu_share = 2131231019;
    public static final int act_webview_shareinfo_default = 2131231020;
    public static final int app_name = 2131231089;
    public static final int bestie_upload_fail = 2131231105;
    /**
     * SNWebChromeClient shows camera_is_not_available when starting the camera throws, and
     * insert_sdcard when external storage is not mounted. In both cases it then answers the page's
     * pending upload with null.
     */
    public static final int camera_is_not_available = 2131231116;
    public static final int insert_sdcard = 2131231489;
    public static final int msg_center_tab = 2131231567;
    public static final int pull_to_refresh_header_hint_loading = 2131232111;
    public static final int pull_to_refresh_header_hint_normal = 2131232112;
    public static final int pull_to_refresh_header_hint_normal2 = 2131232113;
    public static final int pull_to_refresh_header_hint_ready = 2131232114;
    public static final int pull_to_refresh_header_last_time = 2131232115;
    public static final int pushmsg_center_no_more_msg = 2131232124;
    public static final int request_no_data = 2131232207;
    public static final int shortcut_already_exist = 2131232463;
    public static final int shortcut_create_success = 2131232464;
    public static final int statistic_bp_wap = 2131232494;
    public static final int take_pic_fail = 2131232538;
    public static final int take_pic_uploadurl_is_null = 2131232541;
    public static final int ucwv_dial_number_call = 2131232621;
    public static final int ucwv_pub_cancel = 2131232622;
}
