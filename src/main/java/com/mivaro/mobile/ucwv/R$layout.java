package com.mivaro.mobile.ucwv;

/**
 * Integer IDs of layout resources that are inflated to build dialogs, the web view screen and its
 * title bar, the menu, the pull-to-refresh header variants and footer, and the file chooser view.
 */
public final class R$layout {
    public static final int dialog_dial_number = 2130968789;
    /**
     * dialog_select_pic and dialog_select_picture are two separate layouts with different IDs, so
     * picking the wrong one inflates a different view tree.
     */
    public static final int dialog_select_pic = 2130968798;
    public static final int dialog_select_picture = 2130968799;
    public static final int ucwv_activity_webview_uc = 2130969303;
    public static final int ucwv_pull_to_load_footer = 2130969304;
    public static final int ucwv_pull_to_refresh_header = 2130969305;
    public static final int ucwv_pull_to_refresh_header2 = 2130969306;
    public static final int ucwv_pull_to_refresh_header3 = 2130969307;
    public static final int ucwv_pull_to_refresh_header4 = 2130969308;
    public static final int ucwv_view_webview_title = 2130969309;
    public static final int ucwv_webview_menu_list_item = 2130969310;
    public static final int ucwv_webview_popup_menu = 2130969311;
    public static final int view_file_chooser = 2130969320;
}
