/*
 * View ids for components in this package, used with lookups such as findViewById. Most sit
 * between 0x7f0f0439 and 0x7f0f0482; icon, title, ll_content and
 * item_touch_helper_previous_elevation fall far below that range. Entries are listed by name and
 * value order does not always follow it, so each id must be taken by name.
 */
package com.mivaro.mobile.components;

public final class R$id
{


    public static final int btn_dsa_select_other=0x7f0f0453;
    public static final int btn_ship=0x7f0f045e;
    /**
     * The common_title_ ids break name order by value: scroll_tab (0x7f0f043f) lies between
     * main_layout (0x7f0f043e) and menu_layout (0x7f0f0440).
     */
    public static final int common_title_main_layout=0x7f0f043e;
    public static final int common_title_menu_layout=0x7f0f0440;
    public static final int common_title_scroll_tab=0x7f0f043f;
    /**
     * The compListEmpty ids span 0x7f0f0441 to 0x7f0f0446 but not in name order:
     * compListEmptyRetryButton, listed first, is the highest at 0x7f0f0446, and compListEmptyView
     * is the lowest.
     */
    public static final int compListEmptyRetryButton=0x7f0f0446;
    public static final int compListEmptyView=0x7f0f0441;
    public static final int compListEmptyViewLoadingText=0x7f0f0445;
    public static final int compListEmptyViewPaddingTop=0x7f0f0442;
    public static final int compListEmptyViewProgressBar=0x7f0f0444;
    public static final int content_textview=0x7f0f047c;
    public static final int cpt_btn_goto_open=0x7f0f043c;
    public static final int cpt_fl_title_container=0x7f0f0460;
    public static final int cpt_img_dialog_title=0x7f0f043a;
    public static final int cpt_iv_back=0x7f0f045f;
    public static final int cpt_ll_actions=0x7f0f0462;
    public static final int cpt_loading_txt=0x7f0f0463;
    public static final int cpt_tv_cdialog_content=0x7f0f043b;
    public static final int cpt_tv_title=0x7f0f0461;
    public static final int cpt_txt_dialog_title=0x7f0f0439;
    public static final int djh_main_title_menu_layout=0x7f0f044e;
    public static final int djh_menu_one_img=0x7f0f0451;
    public static final int djh_menu_one_line=0x7f0f0450;
    public static final int djh_menu_one_text=0x7f0f044f;
    public static final int drag_button=0x7f0f047d;
    public static final int fl_lion=0x7f0f0475;
    public static final int fl_ptr_car=0x7f0f0470;
    public static final int fl_select_area=0x7f0f044d;
    /**
     * icon and title hold the low ids 0x7f0f0092 and 0x7f0f0093; they share names with other
     * tables, such as R$drawable.icon, but not values.
     */
    public static final int icon=0x7f0f0092;
    public static final int img_close=0x7f0f043d;
    public static final int item_touch_helper_previous_elevation=0x7f0f000a;
    public static final int items=0x7f0f0464;
    public static final int iv_action=0x7f0f047e;
    public static final int iv_action_icon=0x7f0f0480;
    public static final int iv_action_mark=0x7f0f0481;
    public static final int iv_dialog_sa_close=0x7f0f044c;
    public static final int iv_dsa_back=0x7f0f0448;
    public static final int iv_dsa_close=0x7f0f0449;
    public static final int iv_ptr_car=0x7f0f0473;
    public static final int iv_ptr_carbg=0x7f0f0472;
    public static final int iv_ptr_title=0x7f0f046f;
    public static final int iv_title=0x7f0f0474;
    public static final int lion_head=0x7f0f0476;
    public static final int lion_header_hint_textview=0x7f0f0478;
    public static final int lion_open=0x7f0f0477;
    public static final int ll_content=0x7f0f03cd;
    public static final int ll_store_empty=0x7f0f045d;
    public static final int loading_ind=0x7f0f0443;
    public static final int lv_dialog_select_address=0x7f0f0452;
    public static final int lv_dialog_select_area=0x7f0f045b;
    public static final int mark=0x7f0f0465;
    public static final int mbv_ptr_car=0x7f0f0471;
    public static final int parent_group=0x7f0f047a;
    public static final int progressbar=0x7f0f047b;
    /**
     * The pull_to_refresh_header ids run 0x7f0f0468 to 0x7f0f046e, with
     * pull_to_refresh_last_update_time_text at 0x7f0f046b, between header_hint_textview and
     * header_time.
     */
    public static final int pull_to_refresh_header_arrow=0x7f0f046d;
    public static final int pull_to_refresh_header_content=0x7f0f0468;
    public static final int pull_to_refresh_header_hint_textview=0x7f0f046a;
    public static final int pull_to_refresh_header_progressbar=0x7f0f046e;
    public static final int pull_to_refresh_header_text=0x7f0f0469;
    public static final int pull_to_refresh_header_time=0x7f0f046c;
    public static final int pull_to_refresh_last_update_time_text=0x7f0f046b;
    /**
     * The four rb_dialog_sa ids follow province, city, district, town_or_store in value,
     * 0x7f0f0456 to 0x7f0f0459, just after rg_dialog_select_area at 0x7f0f0455; in name order city
     * comes first.
     */
    public static final int rb_dialog_sa_city=0x7f0f0457;
    public static final int rb_dialog_sa_district=0x7f0f0458;
    public static final int rb_dialog_sa_province=0x7f0f0456;
    public static final int rb_dialog_sa_town_or_store=0x7f0f0459;
    public static final int rg_dialog_select_area=0x7f0f0455;
    public static final int rl_lion=0x7f0f0479;
    public static final int title=0x7f0f0093;
    public static final int toggle_circle=0x7f0f0482;
    public static final int tv_action=0x7f0f047f;
    public static final int tv_address_content=0x7f0f0466;
    public static final int tv_area_name=0x7f0f0467;
    public static final int tv_dialog_sa_title=0x7f0f044b;
    public static final int tv_dsa_title=0x7f0f0447;
    public static final int view_dialog_sa_empty=0x7f0f045c;
    public static final int view_dialog_sa_selector=0x7f0f045a;
    public static final int view_dsa_empty=0x7f0f0454;
    public static final int vs_dsa=0x7f0f044a;
}
