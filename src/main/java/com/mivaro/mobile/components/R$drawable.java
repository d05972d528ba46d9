/*
 * Drawable resource ids, one per image name, passed wherever Android APIs take a drawable id. The
 * cpt_ entries form one unbroken run from 0x7f0200c5 to 0x7f0200fb in name order, while
 * djh_bg_brand_hot_goods, icon and the two wheel ids sit apart from it. Several names come in
 * state pairs or triples, and each state has its own id.
 */
package com.mivaro.mobile.components;

public final class R$drawable
{


    public static final int cpt_androidy=0x7f0200c5;
    /** 返回上级 图标
     */
    public static final int cpt_back=0x7f0200c6;
    public static final int cpt_base_dialog_common_close=0x7f0200c7;
    public static final int cpt_bg_address_line_selected=0x7f0200c8;
    public static final int cpt_bg_btn_white_round_corner=0x7f0200c9;
    public static final int cpt_bg_normal_confirm=0x7f0200ca;
    public static final int cpt_bg_press_confirm=0x7f0200cb;
    public static final int cpt_bg_selector_gray_transparent=0x7f0200cc;
    public static final int cpt_bg_title_new=0x7f0200cd;
    public static final int cpt_bg_unable_confirm=0x7f0200ce;
    public static final int cpt_btn_back=0x7f0200cf;
    public static final int cpt_btn_confirm=0x7f0200d0;
    public static final int cpt_btn_text=0x7f0200d1;
    /** 关闭图标
     */
    public static final int cpt_close=0x7f0200d2;
    public static final int cpt_color_select=0x7f0200d3;
    public static final int cpt_dialog_address_selector=0x7f0200d4;
    public static final int cpt_dialog_background=0x7f0200d5;
    public static final int cpt_djh_menu_one_line=0x7f0200d6;
    public static final int cpt_djh_tag_default=0x7f0200d7;
    /** 易购图标
     */
    public static final int cpt_ebuy=0x7f0200d8;
    /**
     * cpt_ebuy_pressed (0x7f0200d9) is a separate id from cpt_ebuy (0x7f0200d8); code wanting
     * either look must name the one it wants.
     */
    public static final int cpt_ebuy_pressed=0x7f0200d9;
    /**
     * The check_off and check_on pair differ by one, 0x7f0200da and 0x7f0200db; switching state
     * means swapping which id is set, since ids elsewhere in this table are not consecutive.
     */
    public static final int cpt_filter_check_off=0x7f0200da;
    public static final int cpt_filter_check_on=0x7f0200db;
    public static final int cpt_icon_display=0x7f0200dc;
    public static final int cpt_icon_hidden=0x7f0200dd;
    public static final int cpt_icon_mes_goods=0x7f0200de;
    public static final int cpt_icon_select_address=0x7f0200df;
    public static final int cpt_listview_divider=0x7f0200e0;
    public static final int cpt_loading_background=0x7f0200e1;
    public static final int cpt_loading_image=0x7f0200e2;
    public static final int cpt_navi_cateloge=0x7f0200e3;
    public static final int cpt_navi_feedback=0x7f0200e4;
    public static final int cpt_navi_home=0x7f0200e5;
    public static final int cpt_navi_myebuy=0x7f0200e6;
    public static final int cpt_navi_search=0x7f0200e7;
    public static final int cpt_navi_shopcart=0x7f0200e8;
    public static final int cpt_progress_large_loading=0x7f0200e9;
    /**
     * The cpt_ptr_ ids cover arrow, car, lion and title images; the car set has three back
     * variants and two car variants, each its own id.
     */
    public static final int cpt_ptr_arrow_down=0x7f0200ea;
    public static final int cpt_ptr_car_back1=0x7f0200eb;
    public static final int cpt_ptr_car_back2=0x7f0200ec;
    public static final int cpt_ptr_car_backf=0x7f0200ed;
    public static final int cpt_ptr_car_car1=0x7f0200ee;
    public static final int cpt_ptr_car_car2=0x7f0200ef;
    public static final int cpt_ptr_car_title=0x7f0200f0;
    /** 下拉刷新舞狮图标
     */
    public static final int cpt_ptr_lion_close=0x7f0200f1;
    public static final int cpt_ptr_lion_head=0x7f0200f2;
    public static final int cpt_ptr_lion_open=0x7f0200f3;
    public static final int cpt_ptr_normal_progress=0x7f0200f4;
    public static final int cpt_ptr_youth_title=0x7f0200f5;
    /** 提示红点
     */
    public static final int cpt_red_point=0x7f0200f6;
    public static final int cpt_title_btn=0x7f0200f7;
    /**
     * cpt_title_btn, cpt_title_btn_normal and cpt_title_btn_pressed are three separate ids;
     * replacing one image leaves the other two as they are.
     */
    public static final int cpt_title_btn_normal=0x7f0200f8;
    public static final int cpt_title_btn_pressed=0x7f0200f9;
    /** 横线
     */
    public static final int cpt_webview_line=0x7f0200fa;
    public static final int cpt_webview_popwindow_menu=0x7f0200fb;
    public static final int djh_bg_brand_hot_goods=0x7f020107;
    /**
     * icon here is a drawable id, 0x7f020130, while R$id.icon is a view id, 0x7f0f0092; the same
     * name in two tables gives unrelated values, so the table used decides what is looked up.
     */
    public static final int icon=0x7f020130;
    /** 滚轮背景图
     */
    public static final int wheel_bg=0x7f020358;
    /**
     * wheel_val follows wheel_bg at 0x7f020359, both far past the cpt_ run.
     */
    public static final int wheel_val=0x7f020359;
    }
