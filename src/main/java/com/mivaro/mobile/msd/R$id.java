/*
 * Holds one final class whose only members are public static final int constants, each set to a
 * fixed integer literal. The class has no methods, no mutable state and nothing that needs calls
 * in any order, so the constants are read by name through the class, for example R$id.webview.
 * Each initializer is a constant expression, so javac copies the literal into every class that
 * reads it. A changed value here reaches those classes only after they are recompiled too. Names
 * are case-sensitive, so pairs that differ only in case or underscores are separate fields with
 * separate values.
 */
package com.mivaro.mobile.msd;

/**
 * Every member is static, so an instance of this class would carry no state, and final stops
 * subclassing. A second field with exactly the same name as an existing one is a compile error. A
 * name that differs only in case, such as BOTTOM beside bottom, compiles as a new, independent
 * constant. The fields are primitive int with initializers, so a read never yields null and never
 * falls back to the default 0.
 */
public final class R$id {
    /**
     * Each value here is an int literal below Integer.MAX_VALUE (2147483647), so it needs no L
     * suffix or cast. Because these are constant variables, they can serve as case labels in a
     * switch. Two labels in one switch that resolve to the same number fail to compile. The
     * sixteen mixed-case names from Accordion to ZoomOutSlide hold consecutive values in
     * alphabetical order: Accordion is 2131689581 and ZoomOutSlide is 2131689581 + 15 =
     * 2131689596.
     */
    public static final int Accordion = 2131689581;
    public static final int BLOCK = 2131689501;
    /**
     * BOTTOM (2131689499) is a separate constant from lowercase bottom (2131689532). Passing one
     * where code compares against the other silently fails the comparison instead of raising an
     * error. BOTTOM and TOP (2131689500) are adjacent, and BLOCK, NORMAL and TRIANGLE follow them
     * at 2131689501 through 2131689503.
     */
    public static final int BOTTOM = 2131689499;
    public static final int Background2Foreground = 2131689582;
    public static final int Card_success = 2131690317;
    public static final int CubeIn = 2131689583;
    public static final int Default = 2131689584;
    public static final int DepthPage = 2131689585;
    public static final int EBuy_orderlist_layout_title = 2131690731;
    public static final int EBuy_orderlist_result_tv_title = 2131690733;
    public static final int Fade = 2131689586;
    public static final int FlipHorizontal = 2131689587;
    public static final int FlipPage = 2131689588;
    public static final int Foreground2Background = 2131689589;
    /**
     * IDCardNo (2131689527) and idcard_num (2131691581) are unrelated constants despite the
     * similar wording. Code must use the exact field its counterpart compares against.
     */
    public static final int IDCardNo = 2131689527;
    /**
     * LEFT (2131689530) and RIGHT (2131689531) differ from lowercase left (2131689542) and right
     * (2131689543). Mixing the cases swaps in a different number without any compile error.
     */
    public static final int LEFT = 2131689530;
    public static final int LL_mark = 2131691303;
    /**
     * NORMAL is 2131689502 while lowercase normal is 2131689505. A check written against one will
     * not match the other.
     */
    public static final int NORMAL = 2131689502;
    public static final int RIGHT = 2131689531;
    public static final int RotateDown = 2131689590;
    public static final int RotateUp = 2131689591;
    public static final int Stack = 2131689592;
    /**
     * TOP (2131689500) and lowercase top (2131689545) are distinct fields, 45 apart. Choose the
     * one whose value the reading code expects.
     */
    public static final int TOP = 2131689500;
    /**
     * TRIANGLE (2131689503) and lowercase triangle (2131690986) share a word but have unrelated
     * values.
     */
    public static final int TRIANGLE = 2131689503;
    public static final int Tablet = 2131689593;
    public static final int ZoomIn = 2131689594;
    public static final int ZoomOut = 2131689595;
    public static final int ZoomOutSlide = 2131689596;
    public static final int above_send_info_area_line = 2131691290;
    public static final int account = 2131689656;
    public static final int account_sliding_layout = 2131690065;
    public static final int action0 = 2131691243;
    public static final int action_bar = 2131689639;
    public static final int action_bar_activity_content = 2131689472;
    public static final int action_bar_container = 2131689638;
    public static final int action_bar_root = 2131689634;
    public static final int action_bar_spinner = 2131689473;
    public static final int action_bar_subtitle = 2131689611;
    public static final int action_bar_title = 2131689610;
    public static final int action_context_bar = 2131689640;
    public static final int action_divider = 2131691257;
    public static final int action_menu_divider = 2131689474;
    public static final int action_menu_presenter = 2131689475;
    public static final int action_mode_bar = 2131689636;
    public static final int action_mode_bar_stub = 2131689635;
    public static final int action_mode_close_button = 2131689612;
    public static final int activity_chooser_view_content = 2131689613;
    public static final int add_cart = 2131691230;
    public static final int additional_content_tv = 2131690029;
    public static final int additional_layout = 2131690027;
    public static final int additional_time_tv = 2131690028;
    public static final int addrListview = 2131690715;
    public static final int adLayout = 2131690260;
    public static final int address_city_rel = 2131689904;
    public static final int address_edittext_id = 2131689911;
    public static final int address_manager_info_title = 2131689902;
    public static final int address_manager_people_info_title = 2131689921;
    public static final int address_postal_code = 2131689920;
    public static final int adds_to_textview = 2131690942;
    public static final int adress_arrow = 2131689752;
    public static final int adress_diveder = 2131689756;
    public static final int adress_name = 2131689754;
    public static final int adress_view = 2131689749;
    public static final int ad_top_img = 2131691683;
    public static final int addLineTv = 2131690026;
    public static final int addReviewDetailTv = 2131692054;
    public static final int alertTitle = 2131689623;
    public static final int all_check_txt = 2131690785;
    public static final int all_delete_view = 2131690685;
    public static final int all_product_nums = 2131691733;
    public static final int always = 2131689563;
    public static final int an_hour_arrival = 2131691226;
    public static final int anim_image = 2131690932;
    public static final int area = 2131691163;
    public static final int area_choose = 2131691165;
    public static final int area_location = 2131689908;
    public static final int area_name = 2131691164;
    public static final int arrival_time = 2131689843;
    public static final int arrive_time = 2131689770;
    public static final int arrive_time_modify = 2131689874;
    public static final int arrive_time_txt = 2131689780;
    public static final int arrive_time_view = 2131689875;
    public static final int arrive_view = 2131689768;
    public static final int arrowIv = 2131690707;
    public static final int auth_normal_style = 2131690318;
    public static final int auto = 2131689561;
    public static final int auto_center = 2131689609;
    public static final int auto_focus = 2131689476;
    public static final int back = 2131689866;
    public static final int backIv = 2131691071;
    public static final int back_top_view = 2131690104;
    public static final int balance_btn = 2131690341;
    public static final int balance_value = 2131690342;
    public static final int bank_abbr_info = 2131691540;
    public static final int bank_credit_list = 2131691521;
    public static final int bank_debit_credit = 2131691520;
    public static final int bank_debit_list = 2131691522;
    public static final int bank_end_info = 2131691541;
    public static final int bank_getsms_code = 2131691574;
    public static final int bank_icon = 2131691496;
    public static final int bank_layout = 2131691658;
    public static final int bank_list = 2131691570;
    public static final int bank_name = 2131691497;
    public static final int bank_only_debit_list = 2131691519;
    public static final int bank_payment_money = 2131691542;
    public static final int bank_reservedphone_delete = 2131691557;
    public static final int bank_reservedphone_value = 2131691556;
    public static final int bank_sms_code = 2131691573;
    public static final int bank_tip = 2131691566;
    public static final int bankcard_cedidt_icon = 2131691539;
    public static final int bankcard_delete = 2131691568;
    public static final int bankcard_hold_name_value = 2131691544;
    public static final int bankcard_holdname_delete = 2131691545;
    public static final int bankcard_num = 2131691567;
    public static final int bankcard_top_icon = 2131691834;
    public static final int bankicon = 2131691659;
    public static final int bankname = 2131691660;
    public static final int banktip = 2131691661;
    public static final int bar = 2131691710;
    public static final int baseline = 2131689557;
    public static final int beginning = 2131689559;
    public static final int bestReivewIcon = 2131690038;
    public static final int bg_coupon = 2131691755;
    public static final int big_dm_view = 2131690048;
    public static final int blank_splace = 2131690776;
    public static final int blockview_goodsdetail_eva_label = 2131690518;
    public static final int blog_all = 2131689807;
    public static final int blog_huati = 2131689805;
    public static final int blue_bg = 2131689520;
    public static final int body = 2131691713;
    public static final int both = 2131689572;
    public static final int bottom = 2131689532;
    public static final int bottomLineTv = 2131692057;
    public static final int bottom_btn_area = 2131691869;
    public static final int bottom_cart_area = 2131689987;
    public static final int bottom_divider_line = 2131691179;
    public static final int bottom_info_area = 2131689744;
    public static final int bottom_line = 2131689993;
    public static final int bottom_line_view = 2131690390;
    public static final int bottom_view = 2131690701;
    public static final int bt_virtual_ticket_restitution_finish = 2131691431;
    /**
     * btnCancel (2131690956), btn_cancel (2131691276), btncancel (2131690665) and cancel
     * (2131690327) are four different constants. Each lookup or comparison must name exactly the
     * one it means, because the compiler accepts any of them.
     */
    public static final int btnCancel = 2131690956;
    /**
     * btnOK is 2131690664 and btn_ok is 2131690156. The spelling, not the meaning, decides which
     * value code receives.
     */
    public static final int btnOK = 2131690664;
    public static final int btnSubmit = 2131690958;
    public static final int btn_add_address = 2131689683;
    public static final int btn_cart_login = 2131691220;
    public static final int btn_add_cart_init = 2131689992;
    public static final int btn_auth_login = 2131689737;
    public static final int btn_back = 2131689700;
    public static final int btn_back1 = 2131691326;
    public static final int btn_cancel = 2131691276;
    public static final int btn_card_select = 2131691162;
    public static final int btn_cart1_clear = 2131691031;
    public static final int btn_cdialog_1 = 2131690678;
    public static final int btn_cdialog_2 = 2131690680;
    public static final int btn_cdialog_3 = 2131690682;
    public static final int btn_cdialog_item_top = 2131689660;
    public static final int btn_cdialog_left = 2131690304;
    public static final int btn_cdialog_right = 2131690306;
    public static final int btn_close = 2131691975;
    public static final int btn_crop_image_discard = 2131689900;
    public static final int btn_crop_image_save = 2131689901;
    public static final int btn_dialog_float_up_close = 2131690657;
    public static final int btn_dsa_select_other = 2131690579;
    public static final int btn_edit = 2131690394;
    public static final int btn_evaluate = 2131691201;
    public static final int btn_female = 2131690676;
    public static final int btn_get_gift = 2131690174;
    public static final int btn_gift_hangout = 2131690173;
    public static final int btn_go_balance = 2131691181;
    public static final int btn_logon = 2131690077;
    public static final int btn_male = 2131690675;
    public static final int btn_menu = 2131691977;
    public static final int btn_more_poi = 2131690721;
    public static final int btn_next = 2131690256;
    public static final int btn_nodata_add = 2131689687;
    /**
     * btn_ok (2131690156) is not interchangeable with btnOK (2131690664) declared above, even
     * though only case and an underscore separate the names.
     */
    public static final int btn_ok = 2131690156;
    public static final int btn_open_lbs = 2131690720;
    public static final int btn_order_pay = 2131691136;
    public static final int btn_order_show_contact_customer = 2131690236;
    public static final int btn_order_status_cancel = 2131690133;
    public static final int btn_order_status_delete = 2131690134;
    public static final int btn_order_status_reminder = 2131690135;
    public static final int btn_order_status_track = 2131690237;
    public static final int btn_pass = 2131690814;
    public static final int btn_pay = 2131690136;
    public static final int btn_picture_select_cancel = 2131690630;
    public static final int btn_picture_selectfrom_camera = 2131690628;
    public static final int btn_picture_selectfrom_storage = 2131690629;
    public static final int btn_picture_selectfrom_video = 2131690674;
    public static final int btn_pul_load = 2131692010;
    public static final int btn_pul_up_load = 2131692016;
    public static final int btn_register_success_get_red_packet = 2131690167;
    public static final int btn_register_voice_verifycode = 2131690683;
    public static final int btn_retry = 2131690967;
    public static final int btn_right = 2131689718;
    public static final int btn_right_clear = 2131691986;
    public static final int btn_save = 2131689676;
    public static final int btn_select_sex_cancel = 2131690677;
    public static final int btn_ship = 2131690590;
    public static final int btn_shutter_camera = 2131690961;
    public static final int btn_sound_share = 2131691987;
    public static final int btn_start = 2131690815;
    public static final int btn_super_market_back = 2131691223;
    public static final int btn_sure = 2131691277;
    public static final int btn_switch_camera = 2131690962;
    public static final int btn_time_cancel = 2131690637;
    public static final int btn_time_confirm = 2131690638;
    public static final int btn_toCommPwd = 2131691408;
    public static final int btn_vd_cancel = 2131690653;
    public static final int btn_vd_confirm = 2131690654;
    public static final int btncancel = 2131690665;
    public static final int button1 = 2131691068;
    public static final int button2 = 2131691066;
    public static final int buttonLl = 2131692052;
    public static final int buttonPanel = 2131689629;
    public static final int button_back = 2131690663;
    public static final int c_tip_area = 2131689853;
    public static final int cache_tv = 2131690200;
    public static final int cameraView = 2131690963;
    public static final int camera_bottom_bar = 2131690284;
    public static final int camera_header_bar = 2131690285;
    /**
     * Plain cancel (2131690327) is yet another value, distinct from the btnCancel, btn_cancel and
     * btncancel constants.
     */
    public static final int cancel = 2131690327;
    public static final int cancel_action = 2131691244;
    public static final int cancel_share_btn = 2131690225;
    public static final int capture_back_area = 2131689741;
    public static final int capture_title_layout = 2131689740;
    public static final int capture_transparent = 2131691055;
    public static final int cardFail = 2131690319;
    public static final int cart1_goods_item_view = 2131690694;
    public static final int cart1_goods_name = 2131690696;
    public static final int cart2_goods_item_view = 2131690699;
    public static final int cart2_ps = 2131689796;
    public static final int cart2_ps_txt = 2131689795;
    public static final int cart_goods_list = 2131690788;
    public static final int cart_goods_list_parent = 2131690786;
    public static final int cart_head0 = 2131690358;
    public static final int cart_icon = 2131690282;
    public static final int cart_load_fail = 2131690248;
    public static final int cart_network_error = 2131690704;
    public static final int cart_num = 2131690396;
    public static final int cart_retry = 2131690250;
    public static final int cart_service = 2131690368;
    public static final int cart_take_away__list = 2131690799;
    public static final int cart_view = 2131690395;
    public static final int catalog = 2131690972;
    public static final int category = 2131691657;
    public static final int category_content = 2131690723;
    public static final int category_name = 2131690711;
    public static final int category_name_tab_list = 2131689827;
    public static final int category_name_tab_list_area = 2131689826;
    public static final int category_product_viewpage = 2131689818;
    public static final int category_right_down = 2131689824;
    public static final int category_search_fragment_container = 2131689819;
    public static final int category_search_iv_back = 2131689821;
    public static final int category_search_layout = 2131689820;
    public static final int category_search_moretab_indicator = 2131689825;
    public static final int category_search_moretab_indicator_area = 2131689823;
    public static final int category_search_result_tv_title = 2131689822;
    public static final int category_sliding_tabs = 2131690182;
    public static final int category_tab_name = 2131690980;
    public static final int category_viewpager = 2131690247;
    public static final int cause = 2131690324;
    public static final int cb_cart1_product = 2131691022;
    public static final int cb_energy_sub = 2131691729;
    public static final int cb_push_message_select = 2131690204;
    public static final int cb_quick_delivery = 2131691858;
    public static final int cb_quick_in = 2131690206;
    public static final int cbv_buy_one = 2131691051;
    public static final int center = 2131689533;
    public static final int center_empty_hint_text = 2131690452;
    public static final int center_empty_image_view = 2131690451;
    public static final int center_follow_img_list = 2131689839;
    public static final int center_horizontal = 2131689534;
    public static final int center_order_empty_layout = 2131689838;
    public static final int center_order_follow_list = 2131689842;
    public static final int center_order_goods_list = 2131690461;
    public static final int center_order_price_details = 2131690442;
    public static final int center_order_customer = 2131690465;
    public static final int center_order_address = 2131690439;
    public static final int center_order_product_list = 2131690441;
    public static final int center_order_price_info = 2131690443;
    public static final int center_order_remark = 2131690440;
    public static final int center_order_trading_status = 2131690438;
    /**
     * The seven center_order_status_* constants run from 2131689831 to 2131689837 in declaration
     * order (modify, cancel, track, after_sales, delete, pay, comfire_succe), not in alphabetical
     * order. For example, modify + 4 = 2131689835 = center_order_status_delete.
     */
    public static final int center_order_status_modify = 2131689831;
    public static final int center_order_status_cancel = 2131689832;
    public static final int center_order_status_track = 2131689833;
    public static final int center_order_status_after_sales = 2131689834;
    public static final int center_order_status_delete = 2131689835;
    public static final int center_order_status_pay = 2131689836;
    public static final int center_order_status_comfire_succe = 2131689837;
    public static final int center_point = 2131691998;
    public static final int center_sub_order_empty_layout = 2131689840;
    public static final int center_vertical = 2131689535;
    public static final int change_poi_textview = 2131690943;
    public static final int chat_vibrate_checkbox = 2131690214;
    public static final int chat_voice_checkbox = 2131690212;
    /**
     * checkBox (2131690309) and checkbox (2131689631, below) differ only in one capital letter but
     * hold different numbers. chk (2131691320) is a third, unrelated constant.
     */
    public static final int checkBox = 2131690309;
    public static final int check_all_product = 2131690340;
    public static final int check_code_input = 2131690161;
    public static final int check_code_input_identifying = 2131691669;
    public static final int check_code_input_phone_verifycode = 2131691667;
    public static final int check_deleteall_product = 2131690357;
    public static final int check_store_product = 2131690353;
    public static final int check_store_tick = 2131689762;
    /**
     * Lowercase checkbox is 2131689631, not the 2131690309 of checkBox above. Swapping the two
     * compiles but compares against the wrong value.
     */
    public static final int checkbox = 2131689631;
    public static final int child_view = 2131690386;
    public static final int chk = 2131691320;
    public static final int choose_account = 2131689658;
    public static final int choose_area_name = 2131691168;
    public static final int chronometer = 2131691258;
    public static final int cityWheel = 2131692059;
    public static final int city_ll = 2131690475;
    public static final int city_location = 2131689903;
    public static final int city_name = 2131690476;
    public static final int civ_crop_image = 2131689899;
    public static final int clear_cmmdty = 2131690351;
    public static final int clear_history_view = 2131689985;
    public static final int clear_keyword = 2131690194;
    public static final int clip_horizontal = 2131689536;
    public static final int clip_vertical = 2131689537;
    /**
     * close (2131690938), closeImg, closeIv and close_view are independent constants. closeIv
     * happens to be 2131690268, which is the number that follows gallery_ind_4.
     */
    public static final int close = 2131690938;
    public static final int closeImg = 2131691691;
    public static final int closeIv = 2131690268;
    public static final int close_pop_window = 2131691759;
    public static final int close_time = 2131690330;
    public static final int close_tip = 2131689854;
    public static final int close_view = 2131690387;
    public static final int cloudy_cart_goods_list = 2131690790;
    public static final int cloudy_cart_goods_list_parent = 2131690789;
    public static final int cmmdty_sale_catelogs = 2131691841;
    public static final int cmmdty_service_name = 2131690551;
    public static final int cmmdty_service_title = 2131691872;
    public static final int cmmdty_standard_name = 2131690415;
    public static final int code_sent_notice_tv = 2131690160;
    public static final int collapseActionView = 2131689564;
    public static final int column = 2131689546;
    public static final int column_reverse = 2131689547;
    public static final int comment_content = 2131691319;
    public static final int comment_content_tip = 2131691318;
    public static final int commit_btn = 2131691984;
    public static final int common_fee = 2131690356;
    public static final int common_title_main_layout = 2131690558;
    public static final int common_title_menu_layout = 2131690560;
    public static final int common_title_scroll_tab = 2131690559;
    public static final int common_voucher = 2131689856;
    public static final int compListEmptyRetryButton = 2131690566;
    public static final int compListEmptyView = 2131690561;
    public static final int compListEmptyViewLoadingText = 2131690565;
    public static final int compListEmptyViewPaddingTop = 2131690562;
    public static final int compListEmptyViewProgressBar = 2131690564;
    public static final int complaint_but = 2131689865;
    public static final int confirm = 2131689861;
    public static final int container = 2131690283;
    public static final int content = 2131690662;
    public static final int contentLl = 2131690021;
    public static final int contentPanel = 2131689624;
    public static final int content_container = 2131691070;
    public static final int content_rel = 2131691322;
    public static final int content_textview = 2131690620;
    public static final int content_view = 2131691233;
    public static final int contentpage = 2131691428;
    public static final int contextImg = 2131691692;
    public static final int context_layout = 2131689688;
    public static final int copy_category_sliding_tabs = 2131690181;
    public static final int copy_head_view = 2131690177;
    public static final int copy_view1 = 2131690179;
    public static final int copy_view2 = 2131690180;
    public static final int copy_view3 = 2131690178;
    public static final int countText = 2131690841;
    public static final int count_down_tv = 2131690050;
    public static final int count_down_view = 2131690049;
    public static final int country_lvcountry = 2131689706;
    public static final int coupon = 2131689787;
    public static final int coupon_checked = 2131691234;
    public static final int coupon_condition = 2131691237;
    public static final int coupon_count = 2131689789;
    public static final int coupon_effect_date = 2131691239;
    public static final int coupon_effect_day = 2131691241;
    public static final int coupon_fee_price = 2131691238;
    public static final int coupon_head_view = 2131689785;
    public static final int coupon_info_list = 2131689804;
    public static final int coupon_item_view = 2131690360;
    public static final int coupon_limited_des = 2131691240;
    public static final int coupon_list = 2131691757;
    public static final int coupon_name = 2131689894;
    public static final int coupon_price = 2131689802;
    public static final int coupon_price_view = 2131691235;
    public static final int coupon_txt = 2131689786;
    public static final int coupon_view = 2131689784;
    public static final int coupon_viewpager = 2131689810;
    public static final int courierCursor = 2131690272;
    public static final int courierTv = 2131690271;
    public static final int cpt_btn_goto_open = 2131690556;
    public static final int cpt_fl_title_container = 2131690592;
    public static final int cpt_img_dialog_title = 2131690554;
    public static final int cpt_iv_back = 2131690591;
    public static final int cpt_ll_actions = 2131690594;
    public static final int cpt_loading_txt = 2131690595;
    public static final int cpt_tv_cdialog_content = 2131690555;
    public static final int cpt_tv_title = 2131690593;
    public static final int cpt_txt_dialog_title = 2131690553;
    public static final int credit_cvv2_delete = 2131691554;
    public static final int credit_cvv2_value = 2131691553;
    public static final int credit_vaild_value = 2131691551;
    public static final int current_textview = 2131691689;
    public static final int cursor_imag = 2131689809;
    public static final int cursor_img = 2131690246;
    public static final int custom = 2131689628;
    public static final int customPanel = 2131689627;
    public static final int custom_indicator2 = 2131690041;
    public static final int custom_text = 2131690627;
    public static final int daimajia_slider_image = 2131691795;
    public static final int daimajia_slider_viewpager = 2131691953;
    public static final int data_linear = 2131690332;
    /**
     * date_container, date_plus, date_display and date_minus are 2131691513 through 2131691516.
     * This matches the four-value pattern of the year_* and month_* groups directly before them.
     */
    public static final int date_container = 2131691513;
    public static final int date_display = 2131691515;
    public static final int date_minus = 2131691516;
    public static final int date_name = 2131691184;
    public static final int date_plus = 2131691514;
    public static final int date_wheel = 2131690328;
    public static final int day = 2131691680;
    public static final int dd_left = 2131691352;
    public static final int dd_right = 2131691353;
    public static final int decode = 2131689477;
    public static final int decode_failed = 2131689478;
    public static final int decode_succeeded = 2131689479;
    public static final int decor_content_parent = 2131689637;
    public static final int decrement = 2131691838;
    public static final int default_activity_button = 2131689616;
    public static final int default_bottom_left_indicator = 2131691956;
    public static final int default_bottom_right_indicator = 2131691955;
    public static final int default_center_bottom_indicator = 2131691954;
    public static final int default_center_top_indicator = 2131691957;
    public static final int default_center_top_left_indicator = 2131691959;
    public static final int default_center_top_right_indicator = 2131691958;
    public static final int default_sort = 2131690184;
    public static final int deleteIv = 2131691740;
    public static final int deleteLl = 2131691188;
    public static final int delete_all = 2131690687;
    public static final int delete_all_check_txt = 2131690791;
    public static final int delete_num = 2131690686;
    public static final int delete_value = 2131690688;
    public static final int deliver_time_tv = 2131691861;
    public static final int deliver_type_suning_layout = 2131690636;
    public static final int delivery_price = 2131689801;
    public static final int delivery_price_icon = 2131689800;
    public static final int delivery_price_title = 2131689799;
    public static final int description = 2131691798;
    public static final int description_layout = 2131691797;
    public static final int detail_goods_desc = 2131691200;
    public static final int detail_goods_image = 2131691198;
    public static final int detail_relayout = 2131691196;
    public static final int dialog = 2131689597;
    public static final int dialogTitleTv = 2131690658;
    public static final int dialog_confirm = 2131691350;
    public static final int dialog_content = 2131691349;
    public static final int dialog_leftbtn = 2131690336;
    public static final int dialog_line = 2131691351;
    public static final int dialog_myhint_content = 2131690335;
    public static final int dialog_myhint_title = 2131690334;
    public static final int dialog_rightbtn = 2131690337;
    public static final int dialog_title = 2131691348;
    public static final int disableHome = 2131689507;
    public static final int disabled = 2131689573;
    public static final int discount = 2131690344;
    public static final int discount_des = 2131691020;
    public static final int discount_view = 2131691019;
    public static final int div_line = 2131689984;
    public static final int divide_line = 2131690035;
    public static final int divider_line = 2131691499;
    public static final int divider_line2 = 2131691787;
    public static final int divider_view = 2131691839;
    public static final int djh_main_title_menu_layout = 2131690574;
    public static final int djh_menu_one_img = 2131690577;
    public static final int djh_menu_one_line = 2131690576;
    public static final int djh_menu_one_text = 2131690575;
    public static final int dm_layout = 2131690684;
    public static final int dont_show_self_share_checkbox = 2131690673;
    public static final int drag_button = 2131690621;
    public static final int drawback_info_area = 2131691299;
    public static final int dropdown = 2131689598;
    public static final int easy_pay_txt = 2131689867;
    public static final int ebuy_commdty_type = 2131690783;
    public static final int ebuy_free_fee = 2131690355;
    public static final int ebuy_orderlist_iv_back = 2131690732;
    public static final int edit_city = 2131689906;
    public static final int edit_poi_detail = 2131689916;
    public static final int edit_query = 2131689641;
    public static final int edt_nickname = 2131689674;
    public static final int effect_cmmdty_view = 2131690352;
    public static final int elec_voucher = 2131689857;
    public static final int ellipsis = 2131691124;
    public static final int empty_area = 2131691874;
    public static final int empty_balance_height = 2131691952;
    public static final int empty_cart_layout = 2131690689;
    public static final int empty_hint_text = 2131689931;
    public static final int empty_image_view = 2131690110;
    public static final int enable_flash_content = 2131689742;
    public static final int end = 2131689538;
    public static final int end_padder = 2131691262;
    public static final int end_time = 2131691752;
    public static final int enterAlways = 2131689514;
    public static final int enterAlwaysCollapsed = 2131689515;
    public static final int epp_getsms_code = 2131691532;
    public static final int epp_password = 2131691831;
    public static final int epp_password_confirm = 2131691832;
    public static final int epp_phonenumber = 2131691529;
    public static final int epp_phonenumber_delete = 2131691530;
    public static final int epp_sms_code = 2131691531;
    public static final int errorMsg = 2131691633;
    public static final int errorTx = 2131691634;
    public static final int error_info = 2131691037;
    public static final int error_msg = 2131690249;
    public static final int error_product_area = 2131690477;
    public static final int error_reason_area = 2131691171;
    public static final int error_reason_content = 2131691172;
    public static final int et_cart2_oshop = 2131691074;
    public static final int et_content = 2131690125;
    public static final int et_pay_id_number = 2131690652;
    public static final int et_pay_name = 2131690650;
    public static final int et_recommend_phone = 2131690231;
    public static final int et_search = 2131689703;
    public static final int evaContentNewTv = 2131689942;
    public static final int evaContentSv = 2131689941;
    public static final int evaContentTv = 2131689940;
    public static final int evaLl = 2131689938;
    public static final int evaRb = 2131689939;
    public static final int evaluate_content_tv = 2131690023;
    public static final int evaluate_rule = 2131691983;
    public static final int evaluate_satisfied_btn = 2131690032;
    public static final int evaluate_supplier_layout = 2131690031;
    public static final int evaluate_time_tv = 2131690019;
    public static final int evaluater_name_tv = 2131690020;
    public static final int evaluater_ratingBar = 2131690018;
    public static final int eveluate_toplable_item_ll = 2131691095;
    public static final int eveluate_toplable_item_tv = 2131690808;
    public static final int exitUntilCollapsed = 2131689516;
    public static final int expand_activities_button = 2131689614;
    public static final int expanded_menu = 2131689630;
    public static final int fail = 2131690322;
    public static final int false_head_view = 2131689977;
    public static final int false_point = 2131690367;
    public static final int fastArriva_sort = 2131690189;
    public static final int fast_category_list = 2131690728;
    public static final int fast_list = 2131690729;
    public static final int fast_num = 2131691877;
    public static final int fast_price = 2131691878;
    public static final int fast_settle = 2131691879;
    public static final int feedback_mobile_delete = 2131691410;
    public static final int file_chooser_add = 2131691991;
    public static final int file_chooser_delete = 2131691992;
    public static final int fill = 2131689539;
    public static final int fill_horizontal = 2131689540;
    public static final int fill_vertical = 2131689541;
    public static final int finish_adress_info = 2131689751;
    public static final int finish_adress_view = 2131689814;
    public static final int finish_close = 2131691697;
    public static final int first_category_list = 2131690726;
    public static final int first_hidden = 2131691571;
    public static final int first_hint_tv = 2131690082;
    public static final int first_image = 2131691851;
    public static final int first_layout = 2131690907;
    public static final int fixed = 2131689599;
    public static final int fl_change = 2131689696;
    public static final int fl_error_img = 2131690644;
    public static final int fl_inner = 2131690833;
    public static final int fl_lion = 2131690613;
    public static final int fl_ptr_car = 2131690608;
    public static final int fl_select_area = 2131690573;
    public static final int fl_title_container = 2131691096;
    public static final int flex_end = 2131689553;
    public static final int flex_start = 2131689554;
    public static final int flip = 2131689579;
    public static final int floating_default_sort = 2131690777;
    public static final int floating_price_sort = 2131690779;
    public static final int floating_sale_sort = 2131690778;
    public static final int floor_layout = 2131690039;
    public static final int fragment_shopcart_load = 2131690228;
    public static final int frame = 2131690325;
    public static final int freight = 2131690343;
    public static final int fresh_num = 2131691880;
    public static final int fresh_price = 2131691881;
    public static final int fresh_settle = 2131691882;
    public static final int function_area_container = 2131690081;
    public static final int gallery = 2131690261;
    /**
     * gallery_ind_0 to gallery_ind_4 are consecutive (2131690263 to 2131690267), but gallery_ind_5
     * to gallery_ind_7 jump to 2131690848 to 2131690850. Computing gallery_ind_0 + 5 gives
     * 2131690268, which is closeIv, not gallery_ind_5, so index arithmetic across the whole series
     * is wrong.
     */
    public static final int gallery_ind_0 = 2131690263;
    public static final int gallery_ind_1 = 2131690264;
    public static final int gallery_ind_2 = 2131690265;
    public static final int gallery_ind_3 = 2131690266;
    public static final int gallery_ind_4 = 2131690267;
    public static final int gallery_ind_5 = 2131690848;
    public static final int gallery_ind_6 = 2131690849;
    public static final int gallery_ind_7 = 2131690850;
    public static final int gdv_pre_showpic = 2131691743;
    public static final int get_img_check_again = 2131690152;
    public static final int get_img_check_again_identifying = 2131691672;
    public static final int get_phone_check_code_again = 2131690255;
    public static final int get_phone_check_code_again_register = 2131690163;
    public static final int get_voice_verifycode_view = 2131690072;
    public static final int get_voice_verifycode_view_success = 2131690074;
    public static final int giftIv = 2131691202;
    public static final int goAroundTv = 2131689932;
    public static final int goToHome_id = 2131690693;
    public static final int go_account = 2131689745;
    public static final int go_account_view = 2131691180;
    public static final int go_back = 2131690479;
    public static final int go_balance_value = 2131691183;
    public static final int go_blance = 2131690480;
    public static final int go_cart1 = 2131689851;
    public static final int go_goodsdetail_btn = 2131691178;
    public static final int go_home = 2131689849;
    public static final int go_on_textview = 2131691687;
    public static final int go_pay = 2131689871;
    public static final int go_search = 2131691981;
    public static final int go_search_view = 2131690397;
    public static final int goodRate_tv = 2131690014;
    public static final int goodsDesc = 2131692049;
    public static final int goodsDetailInfoList = 2131690807;
    public static final int goodsImage = 2131692048;
    public static final int goods_agress_view = 2131691317;
    public static final int goods_code = 2131691005;
    public static final int goods_coupon = 2131689803;
    public static final int goods_des = 2131690369;
    public static final int goods_detail_image_switcher = 2131690227;
    public static final int goods_detial_cluster = 2131691084;
    public static final int goods_detial_eva_label_layout = 2131690013;
    public static final int goods_detial_evaluate_content = 2131691083;
    public static final int goods_evaluate_rating_bar = 2131691079;
    public static final int goods_evaluate_time = 2131691080;
    public static final int goods_evaluate_username = 2131691082;
    public static final int goods_gridview = 2131690042;
    public static final int goods_imageview = 2131690916;
    public static final int goods_img = 2131691189;
    public static final int goods_img_sel_bac = 2131690998;
    public static final int goods_img_small = 2131690226;
    public static final int goods_item_num = 2131690463;
    public static final int goods_item_view = 2131690363;
    public static final int goods_list = 2131689797;
    public static final int goods_list_title = 2131690459;
    public static final int goods_list_view = 2131690176;
    public static final int goods_minus = 2131691228;
    public static final int goods_name = 2131690366;
    public static final int goods_num = 2131689870;
    public static final int goods_pic = 2131690695;
    public static final int goods_plus = 2131691229;
    public static final int goods_price = 2131690365;
    public static final int goods_sale_point = 2131690697;
    public static final int goods_status_label = 2131690997;
    public static final int goods_view = 2131691021;
    /**
     * goods_view1 to goods_view12 take consecutive values 2131690892 to 2131690903 in numeric
     * order. goods_view1 + (n - 1) therefore gives goods_viewN for n from 1 to 12, for example
     * 2131690892 + 9 = 2131690901 = goods_view10. The declaration order is textual (10, 11 and 12
     * come before 2), so it does not show this sequence.
     */
    public static final int goods_view1 = 2131690892;
    public static final int goods_view10 = 2131690901;
    public static final int goods_view11 = 2131690902;
    public static final int goods_view12 = 2131690903;
    public static final int goods_view2 = 2131690893;
    public static final int goods_view3 = 2131690894;
    public static final int goods_view4 = 2131690895;
    public static final int goods_view5 = 2131690896;
    public static final int goods_view6 = 2131690897;
    public static final int goods_view7 = 2131690898;
    public static final int goods_view8 = 2131690899;
    public static final int goods_view9 = 2131690900;
    public static final int goodsdetail_promotion_layout = 2131690522;
    public static final int gotoEvaModifyTv = 2131692055;
    public static final int gotoReviewDetailTv = 2131692053;
    /**
     * gridView (2131690025) and lowercase gridview (2131689480) are distinct. gridViewAdd and
     * gridViewLl are further separate values.
     */
    public static final int gridView = 2131690025;
    public static final int gridViewAdd = 2131690030;
    public static final int gridViewLl = 2131690024;
    /**
     * Lowercase gridview is 2131689480, unrelated to gridView (2131690025) above.
     */
    public static final int gridview = 2131689480;
    public static final int gv_function = 2131690773;
    public static final int gylg_recommand = 2131689935;
    public static final int has_product_btn = 2131689850;
    public static final int head = 2131691207;
    public static final int head_des = 2131690478;
    public static final int head_divider_view = 2131690784;
    public static final int head_image_help = 2131689717;
    public static final int head_imageview = 2131690817;
    public static final int head_time = 2131690331;
    /**
     * head_title0, head_title1 and head_title2 are consecutive (2131690243 to 2131690245), so
     * head_title0 + n gives head_titleN for n from 0 to 2.
     */
    public static final int head_title0 = 2131690243;
    public static final int head_title1 = 2131690244;
    public static final int head_title2 = 2131690245;
    public static final int head_txt = 2131689873;
    public static final int head_view = 2131689986;
    public static final int head_view_content = 2131690183;
    public static final int header = 2131689937;
    public static final int heet_pay_main_salse_name = 2131691883;
    public static final int heet_pay_main_salse_val = 2131691884;
    public static final int history_clear = 2131691989;
    public static final int history_item_layout = 2131691007;
    public static final int history_item_word = 2131691009;
    public static final int history_list_view = 2131689983;
    public static final int history_view = 2131689981;
    public static final int hite_text = 2131691212;
    public static final int hiv_member_info_header = 2131690087;
    public static final int home = 2131689481;
    public static final int homeAsUp = 2131689508;
    public static final int homeLayout = 2131690735;
    public static final int homeTitle = 2131690944;
    public static final int home_goods_imageview = 2131690821;
    public static final int home_offsetIndicatorLayout = 2131690262;
    public static final int home_view = 2131689682;
    public static final int homepage_notice_ll = 2131690904;
    public static final int homepage_notice_vf = 2131690906;
    public static final int horizontal_list = 2131689790;
    public static final int hot_item_word = 2131690935;
    public static final int hot_list_view = 2131689980;
    public static final int hot_view = 2131689978;
    public static final int hour = 2131691681;
    public static final int house_num_location = 2131689918;
    public static final int hscll_evaluate_pagetitle_layout = 2131690508;
    public static final int hscll_evaluate_pagetitle_whole = 2131689944;
    public static final int ib_clear_phone = 2131690232;
    public static final int icd_goodsdetail_article = 2131690423;
    public static final int icd_goodsdetail_eveluate = 2131690424;
    public static final int icd_goodsdetail_promotion = 2131690414;
    public static final int icd_sxsgoodsdetail_promotion = 2131690548;
    public static final int icon = 2131689618;
    public static final int icon_adress = 2131689750;
    public static final int icon_cart = 2131690349;
    public static final int icon_commdty = 2131691871;
    public static final int icon_fresh = 2131691840;
    public static final int icon_left_down = 2131690992;
    public static final int icon_left_up = 2131690991;
    public static final int icon_retry = 2131691215;
    public static final int icon_right_down = 2131690990;
    public static final int icon_right_up = 2131690989;
    public static final int id_No = 2131690314;
    public static final int id_copy = 2131691275;
    public static final int id_image_back = 2131690313;
    public static final int id_image_front = 2131690312;
    public static final int id_people_value = 2131691547;
    public static final int id_peoplevalue_delete = 2131691548;
    public static final int id_security_tip = 2131691549;
    public static final int id_tagFlowLayout = 2131689862;
    public static final int id_validity = 2131690315;
    public static final int idcard_num = 2131691581;
    public static final int idcardscan_layout_indicator = 2131690937;
    public static final int idcardscan_layout_surface = 2131690936;
    public static final int ifRoom = 2131689565;
    public static final int ig1 = 2131692069;
    public static final int ig2 = 2131692070;
    public static final int im_arrow = 2131690289;
    public static final int im_check = 2131691159;
    public static final int im_delete = 2131691129;
    public static final int im_delever_arrow = 2131690474;
    public static final int im_goods = 2131690446;
    public static final int im_icon = 2131691126;
    public static final int im_logo = 2131689677;
    public static final int im_order_state = 2131690467;
    public static final int im_search = 2131689699;
    public static final int image = 2131689615;
    public static final int imageShow = 2131690705;
    public static final int imageView_back = 2131691346;
    public static final int imageView_close = 2131691347;
    public static final int image_measure = 2131690202;
    public static final int img = 2131691741;
    /**
     * img1 (2131691246), img3 (2131691250) and img4 (2131691253) sit among ll_item1 to ll_item4
     * and text2 to text4. img2 (2131690307) and text1 (2131690308) lie about 940 lower, so the
     * imgN names do not form one numeric run.
     */
    public static final int img1 = 2131691246;
    /**
     * img2 is 2131690307, far from img1 (2131691246) and img3 (2131691250). No offset from img1
     * reaches it: img1 + 1 = 2131691247 = ll_item2.
     */
    public static final int img2 = 2131690307;
    public static final int img3 = 2131691250;
    public static final int img4 = 2131691253;
    public static final int imgAddsDefaultTag = 2131690292;
    public static final int imgAddsDefaultTag0 = 2131690290;
    public static final int imgAddsDefaultTag2 = 2131690295;
    public static final int imgAddsarrow_next = 2131689910;
    public static final int imgCity = 2131689905;
    public static final int imgFunction = 2131690044;
    public static final int imgOverLay = 2131690302;
    public static final int imgSearch = 2131690945;
    public static final int img_ad = 2131690930;
    public static final int img_addr_detail_arrow = 2131689915;
    public static final int img_arrow_next = 2131690301;
    public static final int img_bottom_bg = 2131690447;
    public static final int img_close = 2131690557;
    public static final int img_content = 2131691047;
    public static final int img_delete = 2131689675;
    public static final int img_delete2 = 2131690162;
    public static final int img_delete_account = 2131689657;
    public static final int img_delete_check_code = 2131690150;
    public static final int img_delete_check_code_identifying = 2131691670;
    public static final int img_delete_password = 2131690253;
    public static final int img_delete_phone_verifycode = 2131691668;
    public static final int img_delete_verifycode = 2131690254;
    public static final int img_drag = 2131690742;
    public static final int img_goods_center = 2131690837;
    public static final int img_goods_left = 2131690836;
    public static final int img_goods_right = 2131690838;
    public static final int img_goods_top = 2131690835;
    public static final int img_icon = 2131690965;
    public static final int img_product = 2131691049;
    public static final int img_search_big = 2131691845;
    public static final int img_search_small = 2131691844;
    public static final int img_search_small_head = 2131691843;
    public static final int img_select = 2131691853;
    public static final int img_verified = 2131690151;
    public static final int img_verified_identifying = 2131691671;
    public static final int increment = 2131691836;
    public static final int info = 2131691261;
    public static final int info_divider_one = 2131691077;
    public static final int initlayout = 2131690046;
    public static final int input_voucher_name = 2131689860;
    public static final int intelligentCheckBox = 2131690198;
    public static final int interViewPager = 2131690834;
    public static final int interceptLine = 2131691195;
    public static final int invisible = 2131689568;
    public static final int itemContainer = 2131691715;
    /**
     * The item_N constants are not evenly spaced. item_0 = 2131690852, item_1 = 2131690854, item_2
     * = 2131690857, and the gaps widen further on. item_0 + 2 = 2131690854 gives item_1, not
     * item_2, so code must name each item_N field instead of computing it.
     */
    public static final int item_0 = 2131690852;
    public static final int item_1 = 2131690854;
    public static final int item_10 = 2131690886;
    public static final int item_2 = 2131690857;
    public static final int item_3 = 2131690860;
    public static final int item_4 = 2131690863;
    public static final int item_5 = 2131690866;
    public static final int item_6 = 2131690870;
    public static final int item_7 = 2131690874;
    public static final int item_8 = 2131690878;
    public static final int item_9 = 2131690882;
    public static final int item_detail_image = 2131690999;
    public static final int item_list_view = 2131690987;
    public static final int item_parent_share_layout = 2131691011;
    public static final int item_root_view = 2131691225;
    public static final int item_share_image = 2131691012;
    public static final int item_share_text = 2131691013;
    public static final int item_touch_helper_previous_elevation = 2131689482;
    public static final int item_view = 2131691231;
    public static final int items = 2131690596;
    public static final int ivErrorImg = 2131690702;
    /**
     * iv_1 to iv_5 are consecutive (2131690843 to 2131690847), but iv_6 is 2131690871. iv_1 + 5 =
     * 2131690848 lands on gallery_ind_5, so an offset loop over iv_N is only valid for 1 to 5.
     */
    public static final int iv_1 = 2131690843;
    public static final int iv_10 = 2131690887;
    public static final int iv_2 = 2131690844;
    public static final int iv_3 = 2131690845;
    public static final int iv_4 = 2131690846;
    public static final int iv_5 = 2131690847;
    public static final int iv_6 = 2131690871;
    public static final int iv_7 = 2131690875;
    public static final int iv_8 = 2131690879;
    public static final int iv_9 = 2131690883;
    public static final int iv_action = 2131690622;
    public static final int iv_action_icon = 2131690624;
    public static final int iv_action_mark = 2131690625;
    public static final int iv_all_cmmdty_article = 2131690481;
    public static final int iv_arrival_icon = 2131692025;
    public static final int iv_arrival_line_left = 2131692029;
    public static final int iv_arrow = 2131690380;
    public static final int iv_article = 2131690483;
    public static final int iv_auth_app = 2131689733;
    public static final int iv_back = 2131689722;
    public static final int iv_bg = 2131690809;
    public static final int iv_cart1_product_img = 2131691024;
    public static final int iv_center_share_goods = 2131690002;
    public static final int iv_choose_account = 2131689659;
    public static final int iv_close = 2131691876;
    public static final int iv_cloud_left = 2131690810;
    public static final int iv_cloud_right = 2131690811;
    public static final int iv_colon2 = 2131690533;
    public static final int iv_colon3 = 2131690536;
    public static final int iv_commdty_type_tag = 2131690488;
    public static final int iv_commodit_zui = 2131691088;
    public static final int iv_commodity_evaluate_image_1 = 2131691086;
    public static final int iv_commodity_evaluate_image_2 = 2131691087;
    public static final int iv_commodity_zui_evaluate_image_1 = 2131691093;
    public static final int iv_commodity_zui_evaluate_image_2 = 2131691094;
    public static final int iv_config_item = 2131691015;
    public static final int iv_cust_level = 2131690754;
    public static final int iv_delivery_dot = 2131690768;
    public static final int iv_delivery_icon = 2131692024;
    public static final int iv_delivery_line_left = 2131692027;
    public static final int iv_delivery_line_right = 2131692028;
    public static final int iv_dialog_sa_close = 2131690572;
    public static final int iv_dsa_back = 2131690568;
    public static final int iv_dsa_close = 2131690569;
    public static final int iv_edit = 2131691868;
    public static final int iv_edit_deliery = 2131691863;
    public static final int iv_error_item = 2131690646;
    public static final int iv_expected = 2131691018;
    public static final int iv_fresh_sign = 2131691173;
    public static final int iv_gift_close = 2131690175;
    public static final int iv_goods = 2131690919;
    public static final int iv_goods_evaluate_level = 2131691081;
    public static final int iv_goodsdetail_dialog_shadow = 2131689662;
    public static final int iv_goodsdetail_go_to_top = 2131690432;
    public static final int iv_goodsdetail_guess_like_up = 2131690426;
    public static final int iv_goodsdetail_livne_eveluate_two = 2131690521;
    public static final int iv_header_view = 2131691000;
    public static final int iv_image = 2131691735;
    public static final int iv_img = 2131690372;
    public static final int iv_indicator = 2131690813;
    public static final int iv_member_birth_arrow = 2131690099;
    public static final int iv_member_header_arrow = 2131690086;
    public static final int iv_member_nickname_arrow = 2131690091;
    public static final int iv_member_sex_arrow = 2131690095;
    public static final int iv_message = 2131691994;
    public static final int iv_move_top = 2131689732;
    public static final int iv_mystore_header = 2131690749;
    public static final int iv_newuser_box = 2131690172;
    public static final int iv_next = 2131690373;
    public static final int iv_no_sale = 2131691025;
    public static final int iv_now_pick = 2131691864;
    public static final int iv_order_delivery = 2131690767;
    public static final int iv_order_delivery_identify = 2131690769;
    public static final int iv_order_tips_right = 2131692034;
    public static final int iv_order_wait_delivery = 2131690763;
    public static final int iv_order_wait_delivery_dot = 2131690764;
    public static final int iv_order_wait_delivery_identify = 2131690765;
    public static final int iv_order_wait_pay = 2131690760;
    public static final int iv_pick_icon = 2131692023;
    public static final int iv_pick_line_right = 2131692026;
    public static final int iv_pop_lable_four = 2131691193;
    public static final int iv_pop_lable_one = 2131691191;
    public static final int iv_pop_lable_three = 2131691192;
    public static final int iv_pop_lable_two = 2131691190;
    public static final int iv_pop_lable_zero_four = 2131690413;
    public static final int iv_pop_lable_zero_three = 2131690406;
    public static final int iv_prl_lion_back = 2131692003;
    public static final int iv_prl_lion_front = 2131692004;
    public static final int iv_product_img = 2131692019;
    public static final int iv_promotion = 2131690544;
    public static final int iv_promotion_arrow = 2131690494;
    public static final int iv_promotion_title = 2131690526;
    public static final int iv_ptr_car = 2131690611;
    public static final int iv_ptr_carbg = 2131690610;
    public static final int iv_ptr_title = 2131690607;
    public static final int iv_qr_code = 2131691132;
    public static final int iv_share_goods = 2131690011;
    public static final int iv_store_share_goods = 2131690008;
    public static final int iv_tab_icon = 2131691155;
    public static final int iv_ticket_arrow = 2131690499;
    public static final int iv_title = 2131690612;
    public static final int iv_top_expectd = 2131692040;
    public static final int iv_top_tool = 2131692037;
    public static final int iv_wait_pay_dot = 2131690761;
    public static final int iv_yuding = 2131690543;
    public static final int key_123 = 2131691396;
    public static final int key_ABC = 2131691384;
    /**
     * The single-letter key_* constants do not ascend alphabetically. key_q through key_p run
     * 2131691364 to 2131691373 in q, w, e, r, t, y, u, i, o, p order, and key_a (2131691375) is
     * followed numerically by key_s (2131691376). key_a + 1 therefore yields key_s, not key_b
     * (2131691390).
     */
    public static final int key_a = 2131691375;
    public static final int key_b = 2131691390;
    public static final int key_bottom = 2131691395;
    public static final int key_c = 2131691388;
    public static final int key_d = 2131691377;
    public static final int key_del1 = 2131691394;
    public static final int key_del1_linearlayout = 2131691393;
    public static final int key_e = 2131691366;
    public static final int key_enter = 2131691401;
    public static final int key_f = 2131691378;
    public static final int key_g = 2131691379;
    public static final int key_h = 2131691380;
    public static final int key_i = 2131691371;
    public static final int key_j = 2131691381;
    public static final int key_k = 2131691382;
    public static final int key_l = 2131691383;
    public static final int key_m = 2131691392;
    public static final int key_n = 2131691391;
    public static final int key_o = 2131691372;
    public static final int key_p = 2131691373;
    public static final int key_q = 2131691364;
    public static final int key_r = 2131691367;
    public static final int key_s = 2131691376;
    public static final int key_space = 2131691399;
    public static final int key_t = 2131691368;
    public static final int key_u = 2131691370;
    public static final int key_v = 2131691389;
    public static final int key_w = 2131691365;
    public static final int key_x = 2131691387;
    public static final int key_y = 2131691369;
    public static final int key_z = 2131691386;
    public static final int keyboard_charerter_layout = 2131691362;
    public static final int keyboard_charerter_sign_ll_key_area = 2131691361;
    public static final int keyboard_dianhao = 2131691400;
    public static final int keyboard_douhao = 2131691398;
    public static final int keyboard_goto_sign = 2131691397;
    public static final int keyboard_number_button_delete = 2131691599;
    public static final int keyboard_number_button_enter = 2131691600;
    public static final int keyboard_number_row_four = 2131691595;
    public static final int keyboard_number_row_one = 2131691583;
    public static final int keyboard_number_row_three = 2131691591;
    public static final int keyboard_number_row_two = 2131691587;
    public static final int keyboard_number_style_layout = 2131691582;
    public static final int keyboard_number_text_character = 2131691596;
    public static final int keyboard_number_text_eight = 2131691593;
    public static final int keyboard_number_text_fine = 2131691589;
    public static final int keyboard_number_text_four = 2131691588;
    public static final int keyboard_number_text_nine = 2131691594;
    /**
     * keyboard_number_text_one to _three are 2131691584 to 2131691586, but the row constants are
     * interleaved between the digit groups. keyboard_number_text_one + 3 = 2131691587 =
     * keyboard_number_row_two, and text_four is 2131691588. The digit ids cannot be derived from
     * one base by adding the digit.
     */
    public static final int keyboard_number_text_one = 2131691584;
    public static final int keyboard_number_text_seven = 2131691592;
    public static final int keyboard_number_text_sign = 2131691598;
    public static final int keyboard_number_text_six = 2131691590;
    public static final int keyboard_number_text_three = 2131691586;
    public static final int keyboard_number_text_two = 2131691585;
    public static final int keyboard_number_text_zero = 2131691597;
    public static final int keyboard_sign_aitehao = 2131691604;
    public static final int keyboard_sign_andhao = 2131691609;
    public static final int keyboard_sign_baifenhao = 2131691607;
    public static final int keyboard_sign_bolanghao = 2131691621;
    public static final int keyboard_sign_del_button = 2131691632;
    public static final int keyboard_sign_dengyuhao = 2131691616;
    public static final int keyboard_sign_dianhao = 2131691625;
    public static final int keyboard_sign_dingjiaohao = 2131691608;
    public static final int keyboard_sign_dollor = 2131691606;
    public static final int keyboard_sign_douhao = 2131691624;
    public static final int keyboard_sign_fenhao = 2131691619;
    public static final int keyboard_sign_gantanhao = 2131691603;
    public static final int keyboard_sign_jiahao = 2131691614;
    public static final int keyboard_sign_jianhao = 2131691615;
    public static final int keyboard_sign_jinhao = 2131691605;
    public static final int keyboard_sign_layout = 2131691601;
    public static final int keyboard_sign_maohao = 2131691618;
    public static final int keyboard_sign_row1 = 2131691602;
    public static final int keyboard_sign_row2 = 2131691613;
    public static final int keyboard_sign_row3 = 2131691623;
    public static final int keyboard_sign_shuhao = 2131691622;
    public static final int keyboard_sign_wenhao = 2131691620;
    public static final int keyboard_sign_xiahuaxianhao = 2131691617;
    public static final int keyboard_sign_xinghao = 2131691610;
    public static final int keyboard_sign_youdakuohao = 2131691631;
    public static final int keyboard_sign_youjianjiaohao = 2131691627;
    public static final int keyboard_sign_youkuohao = 2131691612;
    public static final int keyboard_sign_youzhongkuohao = 2131691629;
    public static final int keyboard_sign_zuodakuohao = 2131691630;
    public static final int keyboard_sign_zuojianjiaohao = 2131691626;
    public static final int keyboard_sign_zuokuohao = 2131691611;
    public static final int keyboard_sign_zuozhongkuohao = 2131691628;
    public static final int label_img_left_bottom = 2131690825;
    public static final int label_img_left_top = 2131690823;
    public static final int label_img_right_bottom = 2131690826;
    public static final int label_img_right_top = 2131690824;
    public static final int last_img = 2131691711;
    public static final int last_poi_textview = 2131691686;
    public static final int last_poi_txt_tip = 2131691685;
    public static final int last_txt = 2131691712;
    public static final int latest_advanced_auth_capture_file = 2131691054;
    public static final int latest_advanced_auth_close = 2131691053;
    public static final int latest_advanced_auth_confirm = 2131691059;
    public static final int latest_advanced_auth_content = 2131691052;
    public static final int latest_advanced_auth_reCapture = 2131691056;
    public static final int launch_product_query = 2131689483;
    public static final int layorders = 2131690131;
    public static final int layout_88002 = 2131690851;
    public static final int layout_88006 = 2131690891;
    public static final int layout_account_password = 2131690052;
    public static final int layout_account_password_ll = 2131690058;
    public static final int layout_address_main = 2131691156;
    public static final int layout_address_postal_code = 2131689919;
    public static final int layout_base = 2131691324;
    public static final int layout_big_store_toolbar = 2131690738;
    public static final int layout_button1 = 2131691067;
    public static final int layout_button2 = 2131691065;
    public static final int layout_empty_content = 2131692042;
    public static final int layout_err = 2131690964;
    public static final int layout_frament = 2131689719;
    public static final int layout_goods_item_num = 2131690462;
    public static final int layout_header = 2131689716;
    public static final int layout_identifying_code = 2131690055;
    public static final int layout_identifying_code_ll = 2131690066;
    public static final int layout_letter = 2131691166;
    public static final int layout_line = 2131690734;
    public static final int layout_loading_text = 2131691211;
    public static final int layout_logon_account = 2131689654;
    public static final int layout_logon_tab = 2131690051;
    public static final int layout_no_lbs = 2131690718;
    public static final int layout_nodata_add = 2131689685;
    public static final int layout_order_bottom_btn = 2131691133;
    public static final int layout_order_content = 2131690108;
    public static final int layout_product_container = 2131690121;
    public static final int layout_root = 2131690631;
    public static final int layout_rv = 2131690714;
    public static final int layout_small_store_toolbar = 2131690737;
    public static final int layout_webview_root = 2131690279;
    public static final int lbs_poi_txt = 2131691688;
    public static final int lefeTimeTv = 2131691203;
    /**
     * Lowercase left (2131689542) is one below right (2131689543) and apart from uppercase LEFT
     * (2131689530).
     */
    public static final int left = 2131689542;
    public static final int leftTv = 2131690660;
    public static final int left_bracket = 2131691705;
    public static final int left_iv = 2131690818;
    public static final int left_linear = 2131690981;
    public static final int left_view = 2131691044;
    public static final int letterlistview = 2131691525;
    public static final int line = 2131690362;
    public static final int line1 = 2131689907;
    public static final int line2 = 2131689917;
    public static final int line3 = 2131691259;
    public static final int line4 = 2131689925;
    public static final int line_bottom = 2131689671;
    public static final int line_top_view = 2131691170;
    public static final int linear = 2131689607;
    public static final int linearLayout = 2131691990;
    public static final int linear_business_time = 2131690398;
    public static final int linear_center_order_customer = 2131690464;
    public static final int linear_listview = 2131690460;
    public static final int linksuning = 2131690155;
    public static final int lion_head = 2131690614;
    public static final int lion_header_hint_textview = 2131690616;
    public static final int lion_open = 2131690615;
    public static final int lionrl = 2131691747;
    public static final int listMode = 2131689504;
    public static final int list_item = 2131689617;
    public static final int list_poi_detail = 2131692001;
    public static final int list_root_view = 2131689976;
    public static final int list_view = 2131691169;
    public static final int liveness_layout_facemask = 2131691208;
    public static final int liveness_layout_promptText = 2131691210;
    public static final int liveness_layout_promptText2 = 2131691209;
    public static final int liveness_layout_rootRel = 2131691205;
    public static final int liveness_layout_textureview = 2131691206;
    public static final int llEmptyCouponLayout = 2131690745;
    public static final int ll_actions = 2131691097;
    public static final int ll_ali_pay = 2131690389;
    public static final int ll_back = 2131689887;
    public static final int ll_bottom = 2131689895;
    public static final int ll_bottom_align = 2131690229;
    public static final int ll_box_ball = 2131690170;
    public static final int ll_button = 2131690642;
    public static final int ll_cancel = 2131690633;
    public static final int ll_cecond_row = 2131690869;
    public static final int ll_center_base_info = 2131690407;
    public static final int ll_close = 2131691696;
    public static final int ll_commodit_zui_evaluate = 2131691089;
    public static final int ll_commodit_zui_evaluate_image = 2131691092;
    public static final int ll_commodity_center_back = 2131689995;
    public static final int ll_commodity_evaluate_image = 2131691085;
    public static final int ll_commodity_main_back = 2131690010;
    public static final int ll_commodity_store_back = 2131690006;
    public static final int ll_commodity_title_top = 2131689997;
    public static final int ll_content = 2131690445;
    public static final int ll_coupon_checked = 2131692060;
    public static final int ll_coupon_terminal_area = 2131689883;
    public static final int ll_delete = 2131691161;
    public static final int ll_delivery_state = 2131690772;
    public static final int ll_drawback_info = 2131691292;
    public static final int ll_drawback_info_title = 2131691293;
    public static final int ll_edit = 2131691160;
    public static final int ll_failure_statue = 2131691175;
    public static final int ll_first_row = 2131690853;
    public static final int ll_follow = 2131691141;
    public static final int ll_forms = 2131690059;
    public static final int ll_goodsdetail_dialog_shadow = 2131689661;
    public static final int ll_goodsdetail_eva_info = 2131690519;
    public static final int ll_goodsdetail_guess_down = 2131690429;
    public static final int ll_goodsdetail_guess_like_bottom = 2131690425;
    public static final int ll_goodsdetail_moreinfo_title = 2131691100;
    public static final int ll_goodsdetial_security_1 = 2131691105;
    public static final int ll_goodsdetial_security_2 = 2131691106;
    public static final int ll_goodsdetial_security_3 = 2131691107;
    public static final int ll_header = 2131690114;
    public static final int ll_history_clean = 2131689713;
    public static final int ll_history_tit = 2131689710;
    public static final int ll_icon = 2131691862;
    public static final int ll_install_time = 2131690384;
    public static final int ll_item1 = 2131691245;
    public static final int ll_item2 = 2131691247;
    public static final int ll_item3 = 2131691249;
    public static final int ll_item4 = 2131691252;
    public static final int ll_key_area = 2131691360;
    public static final int ll_left_part = 2131689727;
    public static final int ll_left_top_tools = 2131690750;
    public static final int ll_location_city = 2131689691;
    public static final int ll_login_password_show = 2131690165;
    public static final int ll_menu = 2131691976;
    public static final int ll_message = 2131691993;
    public static final int ll_moreinfoview = 2131690431;
    public static final int ll_no_edit_num = 2131691033;
    public static final int ll_no_edit_num_view = 2131691032;
    public static final int ll_order_category = 2131690758;
    public static final int ll_order_price = 2131690233;
    public static final int ll_order_product_num = 2131691130;
    public static final int ll_pay = 2131691140;
    public static final int ll_poi_area = 2131690954;
    public static final int ll_poi_area_sxs = 2131690949;
    public static final int ll_poi_detail = 2131691003;
    public static final int ll_popupwindow_view = 2131690541;
    public static final int ll_prl_header = 2131691842;
    public static final int ll_prl_refresh = 2131692005;
    public static final int ll_product_info = 2131691145;
    public static final int ll_product_service = 2131691722;
    public static final int ll_promotion_dialog_cut = 2131689664;
    public static final int ll_pul_load = 2131692007;
    public static final int ll_pul_up_load = 2131692013;
    public static final int ll_qr_code = 2131691131;
    public static final int ll_recommend_phone = 2131690230;
    public static final int ll_right_top_tools = 2131690751;
    public static final int ll_sale_area = 2131690924;
    public static final int ll_save = 2131689929;
    public static final int ll_scroll_goods = 2131690918;
    public static final int ll_search = 2131690951;
    public static final int ll_search_sxs = 2131690946;
    public static final int ll_set_default = 2131691158;
    public static final int ll_shopcart_load = 2131690792;
    public static final int ll_show_promotion = 2131690169;
    public static final int ll_store_base_info = 2131690545;
    public static final int ll_store_empty = 2131690589;
    public static final int ll_suning_pay = 2131690388;
    public static final int ll_sure = 2131690634;
    public static final int ll_tap = 2131691154;
    public static final int ll_titles = 2131691699;
    public static final int ll_union_logon = 2131690083;
    public static final int ll_userinfo = 2131690291;
    public static final int load_progressbar = 2131691213;
    public static final int loading = 2131691703;
    public static final int loading_bar = 2131691796;
    public static final int loading_bg = 2131690971;
    public static final int loading_bg_title = 2131690969;
    public static final int loading_ind = 2131690563;
    public static final int loading_retry = 2131691218;
    public static final int loading_txt = 2131691098;
    public static final int locate_view = 2131691217;
    public static final int logic_img = 2131690433;
    public static final int logic_people_name = 2131691266;
    public static final int login_account = 2131690060;
    public static final int login_account_line = 2131690061;
    public static final int login_account_pic_verifycode = 2131690064;
    public static final int login_account_pic_verifycode_line = 2131690063;
    public static final int login_cart_area = 2131690787;
    public static final int login_child_layout = 2131691494;
    public static final int login_password = 2131690062;
    public static final int login_phone = 2131690067;
    public static final int login_phone_line = 2131690068;
    public static final int login_phone_pic_verifycode = 2131690069;
    public static final int login_phone_pic_verifycode_line = 2131690070;
    public static final int login_phone_verifycode = 2131690071;
    public static final int logistics_address = 2131690457;
    public static final int logistics_address_text = 2131690458;
    public static final int logistics_company_info = 2131689841;
    public static final int logistics_name = 2131690453;
    public static final int logistics_name_text = 2131690454;
    public static final int logistics_num = 2131690455;
    public static final int logistics_num_text = 2131690456;
    public static final int logo = 2131690047;
    public static final int logon_prompt = 2131690690;
    public static final int logon_title_id = 2131690147;
    public static final int look_num = 2131690710;
    public static final int lv_cellphone = 2131691555;
    public static final int lv_credit_cvv2 = 2131691552;
    public static final int lv_dialog_select_address = 2131690578;
    public static final int lv_dialog_select_area = 2131690587;
    public static final int lv_expiration_date = 2131691550;
    public static final int lv_folder = 2131691738;
    public static final int lv_function = 2131690774;
    public static final int lv_goods_coupon = 2131689663;
    public static final int lv_loginhistory = 2131691988;
    public static final int lv_product = 2131690641;
    public static final int lv_pul = 2131692011;
    public static final int lv_takeaway_products = 2131691204;
    public static final int mSubHeaderText = 2131690842;
    public static final int main_content_layout = 2131690016;
    public static final int main_view = 2131690805;
    public static final int manualOnly = 2131689574;
    public static final int margin_1 = 2131690855;
    public static final int margin_10 = 2131690888;
    public static final int margin_2 = 2131690858;
    public static final int margin_3 = 2131690861;
    public static final int margin_4 = 2131690864;
    public static final int margin_5 = 2131690867;
    public static final int margin_6 = 2131690872;
    public static final int margin_7 = 2131690876;
    public static final int margin_8 = 2131690880;
    public static final int margin_9 = 2131690884;
    public static final int margin_bottom_view = 2131690890;
    public static final int mark = 2131690597;
    public static final int market_list = 2131690727;
    public static final int max_inventory = 2131691174;
    public static final int mbv_ptr_car = 2131690609;
    public static final int media_actions = 2131691256;
    public static final int message = 2131691714;
    public static final int middle = 2131689560;
    public static final int middle_line2 = 2131690015;
    public static final int middle_tv = 2131690819;
    public static final int middlepanel = 2131689667;
    public static final int min = 2131691682;
    public static final int mini = 2131689562;
    public static final int mixsearch_list_head_view = 2131690100;
    public static final int modify_coupon = 2131689788;
    public static final int modify_pay_way = 2131689771;
    public static final int modify_pay_way_arrow = 2131689783;
    public static final int modify_tick_adress = 2131689767;
    public static final int month = 2131691679;
    /**
     * month_container, month_plus, month_display and month_minus are 2131691509 to 2131691512,
     * four above the matching year_* constants.
     */
    public static final int month_container = 2131691509;
    public static final int month_display = 2131691511;
    public static final int month_minus = 2131691512;
    public static final int month_plus = 2131691510;
    public static final int moneyNum = 2131689528;
    public static final int more_poi_txt = 2131690717;
    public static final int moretab_indicator = 2131690196;
    public static final int move_to_top_btn = 2131690741;
    public static final int multiply = 2131689602;
    public static final int myKeyboard = 2131689521;
    public static final int my_coupon_price = 2131691756;
    public static final int my_im = 2131691017;
    public static final int name = 2131691704;
    public static final int name_star_satisfied_layout = 2131690017;
    public static final int name_view = 2131690364;
    public static final int navi_yi = 2131691982;
    public static final int navi_yi_container = 2131690941;
    public static final int near_listview = 2131690716;
    public static final int never = 2131689566;
    public static final int next = 2131690939;
    public static final int no1View = 2131690913;
    public static final int no2View = 2131690914;
    public static final int no3View = 2131690915;
    public static final int noImg = 2131690840;
    public static final int no_edit_add_bt = 2131691036;
    public static final int no_edit_add_bt_right = 2131691177;
    public static final int no_edit_product_num = 2131691035;
    public static final int no_edit_sub_bt = 2131691034;
    public static final int no_edit_sub_bt_left = 2131691176;
    public static final int no_his_tip_textview = 2131689709;
    public static final int no_inventory = 2131690698;
    public static final int no_lbs_tip_textview = 2131690719;
    public static final int no_product_btn = 2131689847;
    public static final int no_result_view = 2131690106;
    public static final int no_result_view1 = 2131691997;
    public static final int no_result_view2 = 2131692000;
    public static final int no_use_coupon_list = 2131691999;
    public static final int no_useful_coupon_num = 2131689808;
    public static final int nodata_msg_layout = 2131689707;
    public static final int none = 2131689509;
    /**
     * Lowercase normal (2131689505) differs from NORMAL (2131689502); only the exact name gives
     * the intended value.
     */
    public static final int normal = 2131689505;
    public static final int normal_adress_view = 2131689753;
    public static final int normal_icon_adress = 2131691242;
    public static final int not_open_voucher = 2131689858;
    public static final int notice_img = 2131690905;
    public static final int notice_layout = 2131691527;
    public static final int now_putin_txt = 2131691693;
    public static final int nowrap = 2131689550;
    public static final int numAndChars = 2131689529;
    public static final int numInfoTv = 2131691073;
    public static final int numTv = 2131690706;
    public static final int number = 2131689523;
    public static final int numberpicker_input = 2131691837;
    public static final int onLineCursor = 2131690270;
    public static final int onLineTv = 2131690269;
    public static final int onShopCursor = 2131690275;
    public static final int onShopTv = 2131690274;
    public static final int opaysdk_first_bank_protal = 2131691563;
    public static final int open_time = 2131690725;
    public static final int open_time_view = 2131690724;
    public static final int opt_view = 2131691227;
    public static final int options1 = 2131691674;
    public static final int options2 = 2131691675;
    public static final int options3 = 2131691676;
    public static final int optionspicker = 2131691673;
    public static final int orderIdNameTv = 2131690129;
    public static final int orderNumber = 2131692045;
    public static final int orderRelayout = 2131692047;
    public static final int orderTime = 2131692046;
    public static final int orderTitleRl = 2131692044;
    public static final int order_adress = 2131690139;
    public static final int order_adress_des = 2131690138;
    public static final int order_amount = 2131689844;
    public static final int order_button_layout = 2131689830;
    public static final int order_complaint = 2131691263;
    /**
     * order_cost_area0 to 5 are not in value order. Their values are 2131691306, 2131691307,
     * 2131691310, 2131691312, 2131691308 and 2131691309, so sorted by value the indices read 0, 1,
     * 4, 5, 2, 3. Any code relying on numeric order would visit them in that sequence.
     */
    public static final int order_cost_area0 = 2131691306;
    public static final int order_cost_area1 = 2131691307;
    public static final int order_cost_area2 = 2131691310;
    public static final int order_cost_area3 = 2131691312;
    public static final int order_cost_area4 = 2131691308;
    public static final int order_cost_area5 = 2131691309;
    public static final int order_delivery_address_title = 2131690434;
    public static final int order_detail = 2131689852;
    public static final int order_detail_container = 2131690118;
    public static final int order_detail_content_tv = 2131691265;
    public static final int order_detail_flg_0 = 2131691288;
    public static final int order_detail_flg_1 = 2131691289;
    public static final int order_detail_layout = 2131689930;
    public static final int order_detail_logistics_0 = 2131691285;
    public static final int order_detail_logistics_1 = 2131691286;
    public static final int order_detail_logistics_2 = 2131691287;
    public static final int order_detail_num = 2131690449;
    public static final int order_detail_right_view = 2131691264;
    public static final int order_detail_title_tv = 2131690448;
    public static final int order_detail_unpick = 2131691283;
    public static final int order_detail_unpick_num = 2131691284;
    public static final int order_empty_layout = 2131690109;
    public static final int order_follow_container = 2131690113;
    public static final int order_get_self_code = 2131690450;
    public static final int order_id = 2131690286;
    public static final int order_id_name = 2131690287;
    /**
     * order_info_area0 to 4 hold 2131691313, 2131691314, 2131691316, 2131691311 and 2131691315.
     * area3 is the smallest, and area0 + 2 = 2131691315 is area4, not area2.
     */
    public static final int order_info_area0 = 2131691313;
    public static final int order_info_area1 = 2131691314;
    public static final int order_info_area2 = 2131691316;
    public static final int order_info_area3 = 2131691311;
    public static final int order_info_area4 = 2131691315;
    /**
     * order_invoice_area0 to 3 are consecutive (2131691278 to 2131691281), unlike the order_cost
     * and order_info groups nearby.
     */
    public static final int order_invoice_area0 = 2131691278;
    public static final int order_invoice_area1 = 2131691279;
    public static final int order_invoice_area2 = 2131691280;
    public static final int order_invoice_area3 = 2131691281;
    public static final int order_invoice_content_tv = 2131691274;
    public static final int order_invoice_title_tv = 2131691273;
    public static final int order_item_area = 2131691125;
    public static final int order_listview = 2131689684;
    public static final int order_num = 2131690119;
    public static final int order_number = 2131690130;
    public static final int order_refuse_num = 2131691271;
    public static final int order_refuse_num_unit = 2131691272;
    public static final int order_statue = 2131690468;
    public static final int order_time = 2131690120;
    public static final int order_title = 2131690128;
    public static final int ordinary_fragment_contaner = 2131690117;
    public static final int original_price = 2131690994;
    public static final int otherreason_edittext = 2131689863;
    public static final int outmost_container = 2131691069;
    public static final int oval = 2131689570;
    public static final int over_ad_rel = 2131690929;
    public static final int oversea_protocol = 2131691561;
    public static final int overseaprotocol = 2131691560;
    public static final int pager = 2131690347;
    public static final int pager_tabstrip = 2131690345;
    public static final int pagetitle_again = 2131689973;
    public static final int pagetitle_again_cursor = 2131689974;
    public static final int pagetitle_again_f = 2131689972;
    public static final int pagetitle_again_ll = 2131689970;
    public static final int pagetitle_count_whole = 2131690511;
    public static final int pagetitle_good = 2131689953;
    public static final int pagetitle_good_cursor = 2131689954;
    public static final int pagetitle_good_f = 2131689952;
    public static final int pagetitle_good_ll = 2131689950;
    public static final int pagetitle_lack = 2131689963;
    public static final int pagetitle_lack_cursor = 2131689964;
    public static final int pagetitle_lack_f = 2131689962;
    public static final int pagetitle_lack_ll = 2131689960;
    public static final int pagetitle_mid = 2131689958;
    public static final int pagetitle_mid_cursor = 2131689959;
    public static final int pagetitle_mid_f = 2131689957;
    public static final int pagetitle_mid_ll = 2131689955;
    public static final int pagetitle_pic = 2131689968;
    public static final int pagetitle_pic_cursor = 2131689969;
    public static final int pagetitle_pic_f = 2131689967;
    public static final int pagetitle_pic_ll = 2131689965;
    /**
     * Each pagetitle_* group takes five consecutive values in the order _ll, topGap*, _f, the bare
     * name, then _cursor. For the whole group these are 2131689945 to 2131689949. The next group
     * starts five later: pagetitle_whole (2131689948) + 5 = 2131689953 = pagetitle_good. This
     * stride holds across the whole, good, mid, lack, pic and again groups.
     */
    public static final int pagetitle_whole = 2131689948;
    public static final int pagetitle_whole_bottom_line = 2131690512;
    public static final int pagetitle_whole_cursor = 2131689949;
    public static final int pagetitle_whole_f = 2131689947;
    /**
     * pagetitle_whole_ll (2131689945) opens the first five-value pagetitle block, and topGapWhole
     * (2131689946) sits inside it even though it is declared far below.
     */
    public static final int pagetitle_whole_ll = 2131689945;
    public static final int pagetitle_whole_name = 2131690510;
    public static final int parallax = 2131689518;
    public static final int parentPanel = 2131689620;
    public static final int parent_group = 2131690618;
    public static final int password = 2131690164;
    public static final int pay_activity_msg = 2131689781;
    public static final int pay_common_wap_layout = 2131691336;
    public static final int pay_diamond = 2131689747;
    public static final int pay_money = 2131689869;
    public static final int pay_money_title = 2131689845;
    public static final int pay_name = 2131689846;
    public static final int pay_support_txt = 2131689868;
    public static final int pay_time = 2131689872;
    public static final int pay_type = 2131689782;
    public static final int pay_way_txt = 2131689769;
    public static final int pay_way_view = 2131689779;
    public static final int paysdk2_channel_arrow = 2131691449;
    public static final int paysdk2_channel_item_rxf_sale = 2131691447;
    public static final int paysdk2_channel_red_dot = 2131691450;
    public static final int paysdk2_item_salse_img = 2131691479;
    public static final int paysdk2_item_salse_txt = 2131691480;
    public static final int paysdk2_job_name_cancle = 2131691452;
    public static final int paysdk2_job_name_list = 2131691453;
    public static final int paysdk2_loading_btn_layout = 2131691665;
    public static final int paysdk2_loading_container = 2131691664;
    public static final int paysdk2_loading_txt_layout = 2131691666;
    public static final int paysdk2_no_sms_protoy = 2131691535;
    public static final int paysdk2_pwd_login_layout = 2131691468;
    public static final int paysdk2_pwd_login_pwd_layout = 2131691472;
    public static final int paysdk2_pwd_login_pwd_visible = 2131691475;
    public static final int paysdk2_pwd_logon_id_delete = 2131691471;
    public static final int paysdk2_pwd_logon_id_et = 2131691470;
    public static final int paysdk2_pwd_logon_id_layout = 2131691469;
    public static final int paysdk2_pwd_logon_pwd_delete = 2131691474;
    public static final int paysdk2_pwd_logon_pwd_et = 2131691473;
    public static final int paysdk2_pwd_logon_pwd_find = 2131691476;
    public static final int paysdk2_pwd_logon_pwd_register = 2131691478;
    public static final int paysdk2_pwd_logon_to_cashier = 2131691477;
    public static final int paysdk2_sms_login_layout = 2131691482;
    public static final int paysdk2_sms_logon__register = 2131691488;
    public static final int paysdk2_sms_logon_get_sms = 2131691485;
    public static final int paysdk2_sms_logon_id_et = 2131691483;
    public static final int paysdk2_sms_logon_pwd_find = 2131691486;
    public static final int paysdk2_sms_logon_sms_et = 2131691484;
    public static final int paysdk2_sms_logon_to_cashier = 2131691487;
    public static final int paysdk_IdCard = 2131691576;
    public static final int paysdk_add_photo_icon = 2131691333;
    public static final int paysdk_add_photo_txt = 2131691334;
    public static final int paysdk_auth_btn = 2131691356;
    public static final int paysdk_auth_icon = 2131691354;
    public static final int paysdk_auth_lab = 2131691355;
    public static final int paysdk_bottom_container = 2131691500;
    public static final int paysdk_comm_del_input_img = 2131691344;
    public static final int paysdk_comm_input_edit_layout = 2131691339;
    public static final int paysdk_comm_input_txt = 2131691342;
    public static final int paysdk_comm_noti_img = 2131691340;
    public static final int paysdk_comm_noti_input_txt = 2131691341;
    public static final int paysdk_comm_safe_input_txt = 2131691343;
    public static final int paysdk_comm_show_img = 2131691345;
    public static final int paysdk_comm_subtitle_account_content = 2131691502;
    public static final int paysdk_comm_subtitle_account_no = 2131691504;
    public static final int paysdk_comm_subtitle_account_with_picture = 2131691503;
    public static final int paysdk_delete = 2131691577;
    public static final int paysdk_find_IDCard_no = 2131691403;
    public static final int paysdk_first_bank_protal_layout = 2131691562;
    public static final int paysdk_first_maqruee = 2131691565;
    public static final int paysdk_first_name_layout = 2131691543;
    public static final int paysdk_first_name_num = 2131691546;
    public static final int paysdk_idcard_add_tip = 2131691332;
    public static final int paysdk_keyboard_densePwd = 2131691438;
    public static final int paysdk_keyboard_setpassword = 2131691409;
    public static final int paysdk_keyboard_up_down_layout = 2131691437;
    public static final int paysdk_login_bind = 2131691651;
    public static final int paysdk_login_unbind = 2131691652;
    public static final int paysdk_next = 2131691358;
    public static final int paysdk_next_btn = 2131691404;
    public static final int paysdk_pay_pwd = 2131691357;
    public static final int paysdk_pwd_check_tip = 2131691533;
    public static final int paysdk_pwd_open_btn = 2131691656;
    public static final int paysdk_pwd_set_tv = 2131691406;
    public static final int paysdk_sales_maqruee = 2131691528;
    public static final int paysdk_signcard_phone_tip_tv = 2131691558;
    public static final int paysdk_sms_code_edit = 2131691579;
    public static final int paysdk_sms_get_verify_btn = 2131691580;
    public static final int paysdk_sms_subtitle_layout = 2131691402;
    public static final int paysdk_sms_verify_code_layout = 2131691578;
    public static final int paysdk_title = 2131691325;
    public static final int paysdkcamp_pop_cancle = 2131691501;
    public static final int pb_pul_load = 2131692008;
    public static final int pb_pul_up_load = 2131692014;
    public static final int pbar_sale_percent = 2131690926;
    public static final int people_num = 2131691267;
    public static final int percent = 2131690667;
    public static final int phone = 2131689524;
    public static final int phone_sliding_layout = 2131690076;
    public static final int pic_verify_code_et = 2131690149;
    public static final int pick_up_view = 2131690140;
    public static final int pin = 2131689519;
    public static final int place_holder = 2131691008;
    public static final int playVoiceIv = 2131690022;
    public static final int poi_location = 2131689913;
    public static final int poi_name_textview = 2131690955;
    public static final int poi_name_textview_sxs = 2131690950;
    public static final int point = 2131690361;
    public static final int point_area = 2131690404;
    public static final int pop_cancel = 2131691467;
    public static final int pop_layout = 2131690222;
    public static final int popuTitle = 2131692058;
    public static final int popup_layout_root = 2131691684;
    public static final int preview_view = 2131689738;
    public static final int price_layout = 2131690828;
    public static final int price_sign = 2131690188;
    public static final int price_sort = 2131690186;
    public static final int price_unit_text = 2131690829;
    public static final int price_view = 2131691236;
    /**
     * The product_N blocks are unevenly spaced. product_1 = 2131691112 and product_2 = 2131691116
     * are 4 apart because product_info (2131691114) sits between them. product_2 + 4 = 2131691120
     * is product_3_num, since product_3 is 2131691119.
     */
    public static final int product_1 = 2131691112;
    public static final int product_1_area = 2131691111;
    public static final int product_1_num = 2131691113;
    public static final int product_2 = 2131691116;
    public static final int product_2_area = 2131691115;
    public static final int product_2_num = 2131691117;
    public static final int product_3 = 2131691119;
    public static final int product_3_area = 2131691118;
    public static final int product_3_num = 2131691120;
    public static final int product_4 = 2131691122;
    public static final int product_4_area = 2131691121;
    public static final int product_4_num = 2131691123;
    public static final int product_back = 2131690192;
    public static final int product_container = 2131691143;
    public static final int product_container_one = 2131691144;
    public static final int product_img = 2131690669;
    public static final int product_img_frame = 2131691197;
    public static final int product_img_layout = 2131690988;
    public static final int product_info = 2131691114;
    public static final int product_info_area = 2131691305;
    public static final int product_item_more = 2131691709;
    public static final int product_lay = 2131691199;
    public static final int product_list_floating_button = 2131690781;
    public static final int product_list_shop_name = 2131690995;
    public static final int product_list_view = 2131690775;
    public static final int product_more_img = 2131691732;
    public static final int product_more_next_img = 2131691734;
    public static final int product_name = 2131690670;
    public static final int product_price = 2131690671;
    public static final int product_price_layout = 2131690993;
    public static final int product_reference_price = 2131690672;
    public static final int product_search = 2131690193;
    public static final int product_layout_cart2 = 2131691731;
    public static final int product_viewpage = 2131690190;
    public static final int progress = 2131690668;
    public static final int progress1 = 2131691518;
    public static final int progressBar1 = 2131690666;
    public static final int progress_circular = 2131689484;
    public static final int progress_horizontal = 2131689485;
    public static final int progress_img = 2131690338;
    public static final int progress_txt = 2131690339;
    public static final int progressbar = 2131690619;
    public static final int promotion_price = 2131690700;
    public static final int promotion_tag = 2131691030;
    public static final int promotion_time_layout = 2131690405;
    public static final int protocol = 2131691835;
    public static final int protocol_name = 2131691465;
    public static final int protocols = 2131691466;
    public static final int public_layout_main = 2131690540;
    public static final int public_item_product_icon = 2131691719;
    public static final int public_item_product_img = 2131691717;
    public static final int public_item_product_img_layout = 2131691716;
    public static final int public_item_product_img_more = 2131691708;
    public static final int public_item_product_img_more_layout3 = 2131691707;
    public static final int public_item_product_info = 2131691723;
    public static final int public_item_product_info_layout = 2131690370;
    public static final int public_item_product_info_more_layout = 2131691730;
    public static final int public_item_product_name = 2131691718;
    public static final int public_item_product_num = 2131691721;
    public static final int public_item_product_price = 2131691720;
    public static final int public_item_product_return = 2131691724;
    public static final int public_num = 2131690708;
    public static final int pul_prl = 2131691846;
    public static final int pullDownFromTop = 2131689575;
    public static final int pullFromEnd = 2131689576;
    public static final int pullFromStart = 2131689577;
    public static final int pullToRefresh = 2131690744;
    public static final int pullUpFromBottom = 2131689578;
    public static final int pull_refresh_grid = 2131690102;
    public static final int pull_refresh_scrollview = 2131690740;
    public static final int pull_to_load_footer_content = 2131691744;
    public static final int pull_to_load_footer_hint_textview = 2131691746;
    public static final int pull_to_load_footer_progressbar = 2131691745;
    public static final int pull_to_refresh_header_arrow = 2131690605;
    public static final int pull_to_refresh_header_content = 2131690600;
    public static final int pull_to_refresh_header_hint_textview = 2131690602;
    public static final int pull_to_refresh_header_progressbar = 2131690606;
    public static final int pull_to_refresh_header_text = 2131690601;
    public static final int pull_to_refresh_header_time = 2131690604;
    public static final int pull_to_refresh_image = 2131691748;
    public static final int pull_to_refresh_image_core = 2131691750;
    public static final int pull_to_refresh_last_update_time_text = 2131690603;
    public static final int pull_to_refresh_progress = 2131691749;
    public static final int pull_to_refresh_sub_text = 2131690934;
    public static final int pull_to_refresh_text = 2131690933;
    public static final int pull_to_scrollview = 2131689729;
    public static final int pulltofresh_iv = 2131692067;
    public static final int push_time_segment = 2131690210;
    public static final int push_time_segment_title = 2131690208;
    public static final int pwdTab = 2131691492;
    public static final int qpay_payment = 2131691564;
    public static final int qpay_protocol = 2131691559;
    public static final int queryListview = 2131689712;
    public static final int query_history_Listview = 2131689711;
    public static final int quit = 2131689486;
    public static final int radio = 2131689633;
    public static final int rb_delivery_speed_agree = 2131690123;
    public static final int rb_dialog_sa_city = 2131690583;
    public static final int rb_dialog_sa_district = 2131690584;
    public static final int rb_dialog_sa_province = 2131690582;
    public static final int rb_dialog_sa_town_or_store = 2131690585;
    public static final int rb_goods_agree = 2131690122;
    public static final int rb_server_agree = 2131690124;
    public static final int rc_goods_list = 2131691151;
    /**
     * reCapture (2131690316) and latest_advanced_auth_reCapture (2131691056) are unrelated values
     * despite the shared suffix.
     */
    public static final int reCapture = 2131690316;
    public static final int realtabcontent = 2131690241;
    public static final int receive_coupon = 2131691758;
    public static final int receiver_address_poi_detail = 2131689914;
    public static final int receiver_address_poi_detail_divide = 2131689912;
    public static final int receiver_address_rel = 2131689909;
    public static final int receiver_name = 2131689924;
    public static final int receiver_name_text = 2131689922;
    public static final int receiver_name_text_value = 2131689923;
    public static final int receiver_phonenumber = 2131689928;
    public static final int receiver_phonenumber_text = 2131689926;
    public static final int receiver_phonenumber_text_value = 2131689927;
    public static final int recharge_sdk_recommond_tip = 2131691777;
    public static final int recomand_product_img = 2131691185;
    public static final int recomand_product_name = 2131691186;
    public static final int recomand_product_price = 2131691187;
    public static final int rect = 2131689571;
    public static final int recyclerview = 2131689487;
    public static final int recycleview_home = 2131690743;
    public static final int red_package_view = 2131690137;
    public static final int red_packet_view = 2131691794;
    public static final int refresh_root = 2131689829;
    public static final int refund_tips = 2131690444;
    public static final int register_ad = 2131690146;
    public static final int register_dialing_icon = 2131690075;
    public static final int register_sliding_layout = 2131690153;
    public static final int register_word = 2131690145;
    public static final int relPopup = 2131691694;
    public static final int rel_label = 2131690300;
    public static final int rel_label_cart2 = 2131690298;
    public static final int rel_net_fail = 2131691321;
    public static final int reload_button = 2131690112;
    public static final int reportNewTv = 2131689943;
    public static final int response_content_tv = 2131690037;
    public static final int restart_preview = 2131689488;
    public static final int retail_tabs_layout = 2131690195;
    public static final int retry = 2131690940;
    public static final int retry_view = 2131691219;
    public static final int return_scan_result = 2131689489;
    public static final int review_order_detail = 2131689848;
    public static final int reviewedCursor = 2131690277;
    public static final int reviewedTv = 2131690276;
    public static final int rey_probar = 2131691742;
    public static final int rg_dialog_select_area = 2131690581;
    /**
     * Lowercase right is 2131689543, distinct from RIGHT (2131689531).
     */
    public static final int right = 2131689543;
    public static final int rightTv = 2131690661;
    public static final int right_divider_line = 2131691963;
    public static final int right_iv = 2131690820;
    public static final int right_line_view = 2131690392;
    public static final int rlCoupon = 2131689892;
    public static final int rl_about = 2131690215;
    public static final int rl_all_order = 2131690756;
    public static final int rl_an = 2131691971;
    public static final int rl_article_area = 2131690482;
    public static final int rl_cart = 2131690348;
    public static final int rl_cart1_product = 2131691026;
    public static final int rl_cart1_product_iv = 2131691023;
    public static final int rl_cart2_pop_address = 2131689811;
    public static final int rl_cart_view = 2131690806;
    public static final int rl_center_header = 2131689994;
    public static final int rl_chat_vibrate_view = 2131690213;
    public static final int rl_chat_voice_view = 2131690211;
    public static final int rl_clear_image_cache_layout = 2131690199;
    public static final int rl_close = 2131691875;
    public static final int rl_commdty_code = 2131690417;
    public static final int rl_commdty_tips = 2131690420;
    public static final int rl_commodity_header = 2131690009;
    public static final int rl_commodity_tab_three = 2131689996;
    public static final int rl_delivery = 2131691859;
    public static final int rl_energy_sub = 2131691726;
    public static final int rl_function_area = 2131691014;
    public static final int rl_goods_detail_bottom = 2131690977;
    public static final int rl_goods_info = 2131692018;
    public static final int rl_goods_num = 2131692020;
    public static final int rl_goodsdetail_evaluate_relay = 2131690513;
    public static final int rl_goodsdetail_more = 2131691099;
    public static final int rl_goodsdetail_more_info = 2131690430;
    public static final int rl_graphic = 2131692022;
    public static final int rl_header = 2131690748;
    public static final int rl_img = 2131690371;
    public static final int rl_install = 2131691865;
    public static final int rl_intelligent_mode = 2131690197;
    public static final int rl_item_main = 2131691048;
    public static final int rl_iv_qr_code = 2131691291;
    public static final int rl_left_part = 2131690804;
    public static final int rl_lion = 2131690617;
    public static final int rl_member_birth = 2131690096;
    public static final int rl_member_info_header = 2131690084;
    public static final int rl_member_info_nickname = 2131690088;
    public static final int rl_member_sex = 2131690092;
    public static final int rl_order_aftersales = 2131690771;
    public static final int rl_order_delivery = 2131690766;
    public static final int rl_order_info = 2131690757;
    public static final int rl_order_status = 2131691139;
    public static final int rl_order_tips = 2131692033;
    public static final int rl_order_wait_delivery = 2131690762;
    public static final int rl_order_wait_evaluate = 2131690770;
    public static final int rl_order_wait_pay = 2131690759;
    public static final int rl_product_area = 2131691108;
    public static final int rl_pul_up_load = 2131692012;
    public static final int rl_push_message_select_segment = 2131690203;
    public static final int rl_quick_del = 2131691856;
    public static final int rl_quick_delivery = 2131691855;
    public static final int rl_quick_in = 2131690205;
    public static final int rl_recent_order_item = 2131691138;
    public static final int rl_recommand_line = 2131689933;
    public static final int rl_return_ticket = 2131690498;
    public static final int rl_root_view = 2131689721;
    public static final int rl_sale_promotion = 2131690493;
    public static final int rl_search = 2131689701;
    public static final int rl_service_area = 2131690550;
    public static final int rl_shopcart = 2131690803;
    public static final int rl_shopcart_pic = 2131689730;
    public static final int rl_shopcart_view = 2131689725;
    public static final int rl_silence_step = 2131690207;
    public static final int rl_store_header = 2131690005;
    public static final int rl_store_top = 2131690747;
    public static final int rl_ta_main = 2131690800;
    public static final int rl_title = 2131689697;
    public static final int rl_top = 2131691695;
    public static final int rl_top_tool = 2131692036;
    public static final int rl_update = 2131690217;
    public static final int rl_user_name = 2131690752;
    public static final int rl_ziti_help = 2131691300;
    public static final int rootLayout = 2131690043;
    public static final int root_view = 2131689743;
    public static final int rotate = 2131689580;
    public static final int row = 2131689548;
    public static final int row1_frame = 2131691363;
    public static final int row2_frame = 2131691374;
    public static final int row3_frame = 2131691385;
    public static final int row_reverse = 2131689549;
    public static final int rtv_msg_tip = 2131691153;
    public static final int rule_checkbox = 2131690154;
    public static final int rv_goods = 2131690839;
    public static final int rv_recommend = 2131690326;
    public static final int safe = 2131689522;
    public static final int safeNote = 2131691359;
    public static final int sale_over_imageView = 2131690822;
    public static final int sale_sort = 2131690185;
    public static final int sales_promotion = 2131690780;
    public static final int save_coupon = 2131691995;
    public static final int sbv_password_show = 2131691323;
    public static final int scan_copy_bt = 2131691060;
    public static final int scan_img = 2131690953;
    public static final int scan_img_sxs = 2131690948;
    public static final int scan_net_out_dialog_feature = 2131691063;
    public static final int scan_net_out_dialog_image = 2131691061;
    public static final int scan_net_out_dialog_prompt = 2131691064;
    public static final int scan_net_out_dialog_title = 2131691062;
    public static final int scl_goods_detail_view = 2131690401;
    public static final int screen = 2131689603;
    public static final int scroll = 2131689517;
    /**
     * scrollView (2131689625) and lowercase scrollview (2131689490) are different constants, as
     * are scroll, scroll_mystore and scroll_product.
     */
    public static final int scrollView = 2131689625;
    public static final int scroll_mystore = 2131690746;
    public static final int scroll_product = 2131691142;
    public static final int scrollable = 2131689600;
    /**
     * Lowercase scrollview is 2131689490, not the 2131689625 of scrollView.
     */
    public static final int scrollview = 2131689490;
    public static final int sdk2_bank_listView = 2131691405;
    public static final int sdk2_banklist_restrict = 2131691498;
    public static final int sdk2_broken_protol = 2131691828;
    public static final int sdk2_chanell_add_img = 2131691419;
    public static final int sdk2_change_channel_tv = 2131691829;
    public static final int sdk2_channel_content_layout = 2131691799;
    public static final int sdk2_channel_listView = 2131691763;
    public static final int sdk2_channel_msg__bank_ = 2131691802;
    public static final int sdk2_channel_msg__bottom_balance2 = 2131691805;
    public static final int sdk2_channel_msg__bottom_checked_balance2 = 2131691444;
    public static final int sdk2_channel_msg_balance2 = 2131691801;
    public static final int sdk2_channel_msg_bank_name = 2131691803;
    public static final int sdk2_channel_msg_bank_tail = 2131691804;
    public static final int sdk2_channel_msg_bottom_checked_balance3 = 2131691445;
    public static final int sdk2_channel_msg_checked_balance2 = 2131691440;
    public static final int sdk2_channel_msg_checked_bank_ = 2131691441;
    public static final int sdk2_channel_msg_checked_bank_name = 2131691442;
    public static final int sdk2_channel_msg_checked_bank_tail = 2131691443;
    public static final int sdk2_channel_msg_checked_first = 2131691762;
    public static final int sdk2_channel_msg_checked_icon2 = 2131691448;
    public static final int sdk2_channel_msg_checked_type2 = 2131691439;
    public static final int sdk2_channel_msg_type2 = 2131691800;
    public static final int sdk2_confirm_btn = 2131691830;
    public static final int sdk2_installment_check = 2131691460;
    public static final int sdk2_installment_confirm_btn = 2131691807;
    public static final int sdk2_installment_detail = 2131691810;
    public static final int sdk2_installment_hideview = 2131691808;
    public static final int sdk2_installment_listview = 2131691806;
    public static final int sdk2_installment_money = 2131691811;
    public static final int sdk2_installment_num = 2131691454;
    public static final int sdk2_installment_tips = 2131691825;
    public static final int sdk2_layout_base = 2131691435;
    public static final int sdk2_no_sms_protoy = 2131691833;
    public static final int sdk2_nopwd_tv = 2131691481;
    public static final int sdk2_pay_channel_name = 2131691827;
    public static final int sdk2_pay_money = 2131691824;
    public static final int sdk2_payment_money = 2131691809;
    public static final int sdk2_pop_bottom = 2131691491;
    public static final int sdk2_pop_content = 2131691490;
    public static final int sdk2_pwd_edit_dense = 2131691451;
    public static final int sdk2_pwd_edit_simple = 2131691418;
    public static final int sdk2_pwd_five_img = 2131691416;
    public static final int sdk2_pwd_four_img = 2131691415;
    public static final int sdk2_pwd_free_edit = 2131691790;
    /**
     * The six sdk2_pwd_*_img constants are consecutive by their word numbers: one = 2131691412
     * through six = 2131691417. sdk2_pwd_one_img + (n - 1) therefore gives the nth one, even
     * though the declaration order here is alphabetical (five, four, one, six, three, two).
     */
    public static final int sdk2_pwd_one_img = 2131691412;
    public static final int sdk2_pwd_six_img = 2131691417;
    public static final int sdk2_pwd_three_img = 2131691414;
    public static final int sdk2_pwd_two_img = 2131691413;
    public static final int sdk2_sales_promotion_layout = 2131691779;
    public static final int sdk2_sales_promotion_money = 2131691780;
    public static final int sdk2_salse_tip = 2131691781;
    public static final int sdk2_setting_switch = 2131691464;
    public static final int sdk2_top_img_left = 2131691423;
    public static final int sdk2_top_right = 2131691760;
    public static final int sdk2_top_text_right = 2131691425;
    public static final int sdk2_top_text_setting = 2131691426;
    public static final int sdk2_top_title = 2131691424;
    public static final int sdk_addbank_add_arrow = 2131691421;
    public static final int sdk_addbank_btn = 2131691420;
    public static final int sdk_addbank_recommond = 2131691422;
    public static final int sdk_bank_list_line = 2131691434;
    public static final int sdk_bank_list_name = 2131691432;
    public static final int sdk_bank_list_tail = 2131691433;
    public static final int sdk_channel_salse_layout = 2131691446;
    public static final int sdk_datePicker = 2131691517;
    public static final int sdk_installment_salse_container = 2131691461;
    public static final int sdk_login_account_editText = 2131691646;
    public static final int sdk_login_account_next = 2131691647;
    public static final int sdk_login_account_regist = 2131691648;
    public static final int sdk_login_account_simple_edit = 2131691655;
    public static final int sdk_login_account_tv_sipmle_hint = 2131691654;
    public static final int sdk_login_account_tv_sipmle_info = 2131691653;
    public static final int sdk_login_account_tv_tipsaccount = 2131691642;
    public static final int sdk_login_account_tv_tipshint = 2131691643;
    public static final int sdk_login_bind_account_edit = 2131691637;
    public static final int sdk_login_bind_account_tv = 2131691635;
    public static final int sdk_login_bind_account_tv_hint = 2131691636;
    public static final int sdk_login_bind_comp = 2131691641;
    public static final int sdk_login_bind_sms_btn = 2131691640;
    public static final int sdk_login_bind_sms_edit = 2131691639;
    public static final int sdk_login_bind_sms_layout = 2131691638;
    public static final int sdk_login_pwd_editText_dense = 2131691644;
    public static final int sdk_login_pwd_next_dense = 2131691645;
    public static final int sdk_login_tv_pay_success = 2131691649;
    public static final int sdk_login_tv_pay_success_tip = 2131691650;
    public static final int sdk_pay_change_layout = 2131691826;
    public static final int sdk_pay_install_layout = 2131691455;
    public static final int sdk_pay_instalment_mxq = 2131691458;
    public static final int sdk_pay_instalment_paymoney = 2131691456;
    public static final int sdk_pay_instalment_sxf = 2131691457;
    public static final int sdk_pay_one = 2131691459;
    public static final int sdk_pb_pop_loading = 2131691662;
    public static final int sdk_pop_btn_cancel = 2131691823;
    public static final int sdk_pop_btn_first = 2131691814;
    public static final int sdk_pop_btn_first_img = 2131691815;
    public static final int sdk_pop_btn_first_txt = 2131691816;
    public static final int sdk_pop_btn_second = 2131691820;
    public static final int sdk_pop_btn_second_img = 2131691821;
    public static final int sdk_pop_btn_second_txt = 2131691822;
    public static final int sdk_pop_btn_third = 2131691817;
    public static final int sdk_pop_btn_third_img = 2131691818;
    public static final int sdk_pop_btn_third_txt = 2131691819;
    public static final int sdk_pop_layout = 2131691813;
    public static final int sdk_pop_linear_layout = 2131691812;
    public static final int sdk_protol_title = 2131691489;
    public static final int sdk_recommond_layout = 2131691526;
    public static final int sdk_recommond_tip = 2131691569;
    public static final int sdk_setting_titlebar = 2131691463;
    public static final int sdk_wv_pop_sdk = 2131691663;
    public static final int search_and_categorylist = 2131690238;
    public static final int search_badge = 2131689643;
    public static final int search_bar = 2131689642;
    public static final int search_button = 2131689644;
    public static final int search_close_btn = 2131689649;
    public static final int search_edit_frame = 2131689645;
    public static final int search_et = 2131689708;
    public static final int search_go_btn = 2131689651;
    public static final int search_head_view = 2131690722;
    public static final int search_layout = 2131690191;
    public static final int search_list = 2131690103;
    public static final int search_list_head = 2131691221;
    public static final int search_mag_icon = 2131689646;
    public static final int search_no_data = 2131689828;
    public static final int search_plate = 2131689647;
    public static final int search_src_text = 2131689648;
    public static final int search_tv = 2131690952;
    public static final int search_tv_sxs = 2131690947;
    public static final int search_view = 2131691224;
    public static final int search_voice_btn = 2131689652;
    public static final int searchresult_fragment_contaner = 2131690240;
    public static final int sec_layout = 2131690910;
    public static final int second_category_image = 2131691848;
    public static final int second_category_name = 2131691849;
    public static final int second_category_view = 2131691847;
    public static final int second_image = 2131691850;
    public static final int second_name = 2131691964;
    public static final int see_num = 2131692051;
    public static final int seft_get_address = 2131691268;
    public static final int seft_get_send_info_layout = 2131691302;
    public static final int segment_tablayout = 2131689695;
    public static final int select_dialog_listview = 2131689653;
    public static final int select_time = 2131690640;
    public static final int select_year = 2131690639;
    public static final int selected_view = 2131689491;
    public static final int self_get_close = 2131691754;
    public static final int self_get_img = 2131691753;
    public static final int send_info_area = 2131690472;
    public static final int send_info_layout = 2131690435;
    public static final int server_time = 2131690144;
    public static final int server_time_title = 2131690143;
    public static final int service_fl = 2131691873;
    public static final int serviceheader = 2131691973;
    public static final int setting_about_arrow = 2131690216;
    public static final int setting_cache_arrow = 2131690201;
    public static final int setting_logon = 2131690221;
    public static final int setting_silence_arrow = 2131690209;
    public static final int setting_zhuxiao = 2131690220;
    public static final int share_barcode = 2131690223;
    public static final int share_gridview = 2131690224;
    public static final int share_image = 2131691985;
    public static final int sheet_channel_transfer_listView = 2131691924;
    public static final int sheet_channel_transfer_title = 2131691923;
    public static final int sheet_densepwd_transfer_edit = 2131691926;
    public static final int sheet_densepwd_transfer_img = 2131691927;
    public static final int sheet_densepwd_transfer_loading = 2131691928;
    public static final int sheet_densepwd_transfer_title = 2131691925;
    public static final int sheet_pay_base_container = 2131691885;
    public static final int sheet_pay_bottom_line = 2131691907;
    public static final int sheet_pay_channel_listView = 2131691887;
    public static final int sheet_pay_channel_titlebar = 2131691886;
    public static final int sheet_pay_dense_btn = 2131691893;
    public static final int sheet_pay_dense_edit = 2131691892;
    public static final int sheet_pay_dense_loading = 2131691894;
    public static final int sheet_pay_dense_titlebar = 2131691891;
    public static final int sheet_pay_id_view = 2131691331;
    public static final int sheet_pay_idcard_one = 2131691327;
    public static final int sheet_pay_idcard_three = 2131691329;
    public static final int sheet_pay_idcard_two = 2131691328;
    public static final int sheet_pay_init_pb = 2131691495;
    public static final int sheet_pay_install_listView = 2131691896;
    public static final int sheet_pay_install_titlebar = 2131691895;
    public static final int sheet_pay_main_account_layout = 2131691899;
    public static final int sheet_pay_main_account_line = 2131691898;
    public static final int sheet_pay_main_account_name_tv = 2131691900;
    public static final int sheet_pay_main_btn = 2131691890;
    public static final int sheet_pay_main_changeChannel_ll = 2131691902;
    public static final int sheet_pay_main_changeChannel_name_tv = 2131691903;
    public static final int sheet_pay_main_money_tv = 2131691889;
    public static final int sheet_pay_main_orignal_money_tv = 2131691897;
    public static final int sheet_pay_main_protoltv_hwg = 2131691910;
    public static final int sheet_pay_main_protoltv_lqd = 2131691909;
    public static final int sheet_pay_main_protoltv_rxf = 2131691908;
    public static final int sheet_pay_main_salse_line = 2131691901;
    public static final int sheet_pay_main_titlebar = 2131691888;
    public static final int sheet_pay_marquee = 2131691949;
    public static final int sheet_pay_modify_image_icon = 2131691335;
    public static final int sheet_pay_salse_arrow = 2131691906;
    public static final int sheet_pay_salse_container = 2131691905;
    public static final int sheet_pay_salse_item_title = 2131691947;
    public static final int sheet_pay_salse_item_val = 2131691948;
    public static final int sheet_pay_salse_linear = 2131691904;
    public static final int sheet_pay_salse_titlebar = 2131691911;
    public static final int sheet_pay_simple_edit = 2131691913;
    public static final int sheet_pay_simple_loading = 2131691914;
    public static final int sheet_pay_simple_titlebar = 2131691912;
    public static final int sheet_pay_success_titlebar = 2131691915;
    public static final int sheet_pay_title_iv = 2131691919;
    public static final int sheet_pay_title_right = 2131691921;
    public static final int sheet_pay_title_tv = 2131691920;
    public static final int sheet_pay_transfer_bottomview = 2131691933;
    public static final int sheet_pay_transfer_changeChannel_ll = 2131691931;
    public static final int sheet_pay_transfer_protoltv = 2131691934;
    public static final int sheet_pay_transfer_title = 2131691929;
    public static final int sheet_pay_upimage_success = 2131691411;
    public static final int sheet_pay_uploadimg_btn = 2131691330;
    public static final int sheet_pay_wapview_title_tv = 2131691337;
    public static final int sheet_recharge_base_container = 2131691922;
    public static final int sheet_simplepwd_transfer_input = 2131691942;
    public static final int sheet_simplepwd_transfer_loading = 2131691943;
    public static final int sheet_simplepwd_transfer_title = 2131691941;
    public static final int sheet_success_pay_comp = 2131691917;
    public static final int sheet_success_pay_img = 2131691916;
    public static final int sheet_success_pay_txt = 2131691918;
    public static final int sheet_success_transfer_comp = 2131691937;
    public static final int sheet_success_transfer_img = 2131691936;
    public static final int sheet_success_transfer_title = 2131691935;
    public static final int sheet_success_transfer_txt = 2131691938;
    public static final int sheet_transfer_base_container = 2131691950;
    public static final int sheet_transfer_pay_changeChannel_name_tv = 2131691932;
    public static final int sheet_transfer_pay_money_tv = 2131691930;
    public static final int sheet_transfer_pb_ll = 2131691939;
    public static final int sheet_transfer_pb_tv = 2131691940;
    public static final int sheet_transfer_title_iv = 2131691944;
    public static final int sheet_transfer_title_right = 2131691946;
    public static final int sheet_transfer_title_tv = 2131691945;
    public static final int sheet_transpay_init_pb = 2131691793;
    public static final int sheet_wapview_title_tv = 2131691951;
    public static final int shop_name = 2131691006;
    public static final int shoper_response_layout = 2131690034;
    public static final int shoper_user_name_tv = 2131690036;
    public static final int shortcut = 2131689632;
    public static final int showCustom = 2131689510;
    public static final int showHome = 2131689511;
    public static final int showImageRl = 2131691739;
    public static final int showTitle = 2131689512;
    public static final int sidrbar = 2131689705;
    public static final int skd2_base_content = 2131691436;
    public static final int skd2_pwd_dense_edit = 2131691789;
    public static final int skd2_pwd_simple_edit = 2131691788;
    public static final int skd_pwd_set_edit = 2131691407;
    public static final int slider = 2131690040;
    public static final int smart = 2131689608;
    public static final int smsTab = 2131691493;
    public static final int sms_check_tip = 2131691534;
    public static final int sms_tip = 2131691572;
    public static final int snackbar_action = 2131691147;
    public static final int snackbar_text = 2131691146;
    public static final int solv_cart2 = 2131689815;
    public static final int space_around = 2131689555;
    public static final int space_between = 2131689556;
    public static final int split_action_bar = 2131689492;
    public static final int split_bottom = 2131691700;
    public static final int split_top = 2131691698;
    public static final int sql_picture = 2131690974;
    public static final int sql_sale_over_imageView = 2131690975;
    public static final int src_atop = 2131689604;
    public static final int src_in = 2131689605;
    public static final int src_over = 2131689606;
    public static final int start = 2131689544;
    public static final int start_time = 2131691751;
    public static final int status_bar_latest_event_content = 2131691255;
    public static final int stl_coupon = 2131689890;
    public static final int stl_order = 2131690797;
    public static final int store_commdty_type = 2131690782;
    public static final int store_name = 2131690354;
    public static final int store_phone = 2131690142;
    public static final int store_phone_title = 2131690141;
    public static final int store_tick_des = 2131689760;
    public static final int store_tick_help = 2131689761;
    public static final int store_tick_line = 2131689763;
    public static final int stretch = 2131689558;
    public static final int submit_area = 2131689650;
    public static final int submit_btn = 2131690127;
    public static final int success = 2131690321;
    public static final int super_market_back_view = 2131691222;
    public static final int supplierNameTv = 2131692056;
    public static final int supplier_name_tv = 2131690033;
    public static final int sure = 2131691870;
    public static final int surfaceview = 2131691232;
    public static final int sv_gooddetail = 2131690402;
    public static final int sv_root = 2131689813;
    public static final int swipe_menu_list_view = 2131690359;
    public static final int switchlistview = 2131691523;
    public static final int sxs_cmmdty_unit = 2131690996;
    public static final int sxs_left_list = 2131690251;
    public static final int sxs_right_list = 2131690252;
    public static final int sxs_type = 2131690793;
    public static final int sxs_view = 2131690795;
    public static final int tabMode = 2131689506;
    public static final int tab_cart_head = 2131690393;
    public static final int tab_check_box = 2131691961;
    public static final int tab_content = 2131691462;
    public static final int tab_layout = 2131690712;
    public static final int tabtxt = 2131691960;
    public static final int tag_first = 2131689493;
    public static final int tag_layout_helper_bg = 2131689494;
    public static final int tag_second = 2131689495;
    public static final int text = 2131691260;
    public static final int text1 = 2131690308;
    public static final int text2 = 2131691248;
    public static final int text3 = 2131691251;
    public static final int text4 = 2131691254;
    public static final int textLl = 2131690659;
    public static final int textPassword = 2131689525;
    public static final int textSpacerNoButtons = 2131689626;
    public static final int textView = 2131689655;
    public static final int textVisiblePassword = 2131689526;
    public static final int text_msg = 2131690966;
    public static final int text_retry = 2131691216;
    public static final int textview_certvalidity_end = 2131691058;
    public static final int textview_certvaliditystart = 2131691057;
    public static final int textview_retailFormatTypes = 2131691010;
    public static final int three_category_list = 2131691965;
    public static final int tick_adress = 2131689766;
    public static final int tick_adress_des = 2131689765;
    public static final int tick_adress_view = 2131689764;
    public static final int tick_detail_view = 2131689772;
    public static final int tick_head_view = 2131689759;
    public static final int tick_phone = 2131689775;
    public static final int tick_phone_des = 2131689774;
    public static final int tick_phone_view = 2131689773;
    public static final int tick_root_view = 2131689758;
    public static final int tick_server_time = 2131689778;
    public static final int tick_server_time_des = 2131689777;
    public static final int tick_server_time_view = 2131689776;
    public static final int time = 2131690391;
    public static final int time_cancel = 2131689672;
    public static final int time_confirm = 2131689673;
    public static final int time_list_view = 2131690333;
    public static final int time_wheel = 2131690329;
    public static final int timepicker = 2131691677;
    public static final int tip = 2131690323;
    /**
     * title (2131689619), tv_title (2131689698) and titleTv (2131691072) are three separate
     * constants. A lookup must use the exact one that matches its counterpart.
     */
    public static final int title = 2131689619;
    public static final int titleTv = 2131691072;
    public static final int title_back_img = 2131689690;
    public static final int title_img = 2131691974;
    public static final int title_rel = 2131689689;
    public static final int title_template = 2131689622;
    public static final int title_textview = 2131690970;
    public static final int toCardId = 2131690311;
    public static final int to_home_id_area = 2131690692;
    public static final int to_normal_auth = 2131690320;
    public static final int to_product_detail_area = 2131691046;
    public static final int toggle_circle = 2131690626;
    /**
     * Lowercase top (2131689545) differs from TOP (2131689500).
     */
    public static final int top = 2131689545;
    public static final int topGapAgain = 2131689971;
    public static final int topGapGood = 2131689951;
    public static final int topGapIv = 2131692043;
    public static final int topGapLack = 2131689961;
    public static final int topGapMid = 2131689956;
    public static final int topGapPic = 2131689966;
    public static final int topGapWhole = 2131689946;
    public static final int topLine = 2131691194;
    public static final int topPanel = 2131689621;
    public static final int top_tip = 2131690931;
    public static final int total_amount = 2131689798;
    public static final int total_coupon = 2131689748;
    public static final int total_evaluate_top_layout = 2131690012;
    public static final int total_price = 2131689746;
    public static final int total_price_txt = 2131691182;
    public static final int total_price_view = 2131690105;
    public static final int tpo_line_view = 2131690101;
    public static final int transfer_bank_list = 2131691778;
    public static final int transfer_divider_line1 = 2131691791;
    public static final int transfer_ftis_bank_protal = 2131691775;
    public static final int transfer_ftis_bank_protaltv = 2131691776;
    public static final int transfer_paysdk2_change_arrow = 2131691786;
    public static final int transfer_sdk2_change_channel_tv = 2131691785;
    public static final int transfer_sdk2_confirm_btn = 2131691792;
    public static final int transfer_sdk2_pay_channel_name = 2131691784;
    public static final int transfer_sdk2_pay_money = 2131691782;
    public static final int transfer_sdk_pay_change_layout = 2131691783;
    public static final int transferletterlistview = 2131691764;
    public static final int transfersdk_keyboard_densePwd = 2131691966;
    public static final int transfersdk_keyboard_up_down_layout = 2131691761;
    public static final int transfersdk_signcard_phone_tip_tv = 2131691969;
    public static final int transparent_layer = 2131690920;
    public static final int transpaysdk_epp_account = 2131691765;
    public static final int transpaysdk_epp_address = 2131691770;
    public static final int transpaysdk_epp_detail_address = 2131691771;
    public static final int transpaysdk_epp_occupation = 2131691773;
    public static final int transpaysdk_epp_password = 2131691767;
    public static final int transpaysdk_epp_password_tips = 2131691766;
    public static final int transpaysdk_epp_switch = 2131691768;
    public static final int transpaysdk_location_ll = 2131691769;
    public static final int transpaysdk_next = 2131691774;
    public static final int transpaysdk_occupation_ll = 2131691772;
    public static final int transpaysdk_pwd_check_tip = 2131691968;
    public static final int transpaysdk_sales_maqruee = 2131691967;
    public static final int treaty = 2131690310;
    /**
     * Lowercase triangle (2131690986) has no numeric tie to TRIANGLE (2131689503).
     */
    public static final int triangle = 2131690986;
    public static final int try_go_search = 2131690107;
    public static final int tvCity = 2131689715;
    public static final int tvErrorDesc = 2131690703;
    public static final int tvName = 2131690045;
    public static final int tvPromotionPrice = 2131690830;
    public static final int tvRecommendName = 2131690827;
    public static final int tvRecommendPrice = 2131690831;
    public static final int tvTitle = 2131690957;
    /**
     * The tv_N values interleave with item_N and margin_N. margin_1 = 2131690855 and tv_1 =
     * 2131690856, and the spacing between tv_N values varies (tv_2 = 2131690859, tv_6 =
     * 2131690873). No fixed stride maps N to its field.
     */
    public static final int tv_1 = 2131690856;
    public static final int tv_10 = 2131690889;
    public static final int tv_2 = 2131690859;
    public static final int tv_3 = 2131690862;
    public static final int tv_4 = 2131690865;
    public static final int tv_5 = 2131690868;
    public static final int tv_6 = 2131690873;
    public static final int tv_7 = 2131690877;
    public static final int tv_8 = 2131690881;
    public static final int tv_9 = 2131690885;
    public static final int tv_account_password = 2131690053;
    public static final int tv_action = 2131690623;
    public static final int tv_address = 2131690437;
    public static final int tv_address_address = 2131690297;
    public static final int tv_address_content = 2131690598;
    public static final int tv_address_dis = 2131690288;
    public static final int tv_address_name = 2131689714;
    public static final int tv_address_phone = 2131691157;
    public static final int tv_app_name = 2131689678;
    public static final int tv_apply_time = 2131691298;
    public static final int tv_area_name = 2131690599;
    public static final int tv_arrival_name = 2131692031;
    public static final int tv_article_title = 2131690484;
    public static final int tv_auth_app_name = 2131689734;
    public static final int tv_business_time = 2131690400;
    public static final int tv_business_time_type = 2131690399;
    public static final int tv_call = 2131691134;
    public static final int tv_can_use_tag = 2131689877;
    public static final int tv_cancel = 2131689702;
    public static final int tv_cart = 2131689990;
    public static final int tv_cart1_product_name = 2131691027;
    public static final int tv_cart1_product_price = 2131691029;
    public static final int tv_cart1_product_spec = 2131691028;
    public static final int tv_cart2_all_product_num = 2131691110;
    public static final int tv_cart2_pop_delivery_address = 2131689812;
    public static final int tv_cart2_total_price = 2131690234;
    public static final int tv_cart_invalid_item_invalid = 2131690645;
    public static final int tv_cart_nums = 2131689991;
    public static final int tv_cdialog_content = 2131690303;
    public static final int tv_cdialog_title = 2131690655;
    public static final int tv_center_commdty_name = 2131690549;
    public static final int tv_center_inventory = 2131690409;
    public static final int tv_center_price = 2131690408;
    public static final int tv_center_sale_point = 2131690411;
    public static final int tv_center_shipping_fee = 2131690412;
    public static final int tv_city_dis = 2131690973;
    public static final int tv_cmmdty_promotion_desc = 2131690497;
    public static final int tv_cmmdty_promotion_tag = 2131690496;
    public static final int tv_cmmdty_sale_name = 2131690495;
    public static final int tv_cmmdty_service = 2131690552;
    public static final int tv_cmmdty_service_name = 2131690503;
    public static final int tv_cmmdty_standard = 2131690416;
    public static final int tv_cmmdty_ticket_name = 2131690500;
    public static final int tv_cmmdty_time_name = 2131690491;
    public static final int tv_cmmdty_tips = 2131690421;
    public static final int tv_colon = 2131690530;
    public static final int tv_color_cluster = 2131690376;
    public static final int tv_commdty_code = 2131690419;
    public static final int tv_commdty_code_name = 2131690418;
    public static final int tv_commdty_name = 2131690410;
    public static final int tv_company_register = 2131690159;
    public static final int tv_config_item = 2131691016;
    public static final int tv_contact = 2131690436;
    public static final int tv_contact_customer_service = 2131690158;
    public static final int tv_content = 2131690632;
    public static final int tv_copyright = 2131689681;
    public static final int tv_coupon_avail = 2131689817;
    public static final int tv_coupon_dec = 2131689896;
    public static final int tv_coupon_fee = 2131689876;
    public static final int tv_coupon_fee_price = 2131689893;
    public static final int tv_coupon_limited_date = 2131689880;
    public static final int tv_coupon_name = 2131689878;
    public static final int tv_coupon_no = 2131689879;
    public static final int tv_coupon_option = 2131689898;
    public static final int tv_coupon_promotion_label = 2131689882;
    public static final int tv_coupon_prompt = 2131689816;
    public static final int tv_coupon_rule_msg = 2131689881;
    public static final int tv_coupon_terminal_label = 2131689884;
    public static final int tv_coupon_title = 2131689886;
    public static final int tv_deliver = 2131690378;
    public static final int tv_deliver_detail = 2131690473;
    public static final int tv_delivery_name = 2131692032;
    public static final int tv_delivery_time = 2131690383;
    public static final int tv_delivery_time_area = 2131690379;
    public static final int tv_delivery_time_text = 2131690382;
    public static final int tv_delivey_type = 2131690381;
    public static final int tv_desc = 2131691050;
    public static final int tv_detail_title = 2131689999;
    public static final int tv_dialog_sa_title = 2131690571;
    public static final int tv_discription = 2131689680;
    public static final int tv_drawback_jine = 2131691295;
    public static final int tv_drawback_jine_date = 2131691296;
    public static final int tv_drawback_status = 2131691294;
    public static final int tv_drawback_time = 2131691297;
    public static final int tv_dsa_title = 2131690567;
    public static final int tv_ebuy_auth_hint1 = 2131689735;
    public static final int tv_ebuy_auth_hint2 = 2131689736;
    public static final int tv_ebuy_coupon = 2131689889;
    public static final int tv_emptycart1_describe = 2131690691;
    public static final int tv_en_name = 2131690928;
    public static final int tv_energy_icon = 2131691725;
    public static final int tv_energy_price = 2131690235;
    public static final int tv_energy_sub = 2131691728;
    public static final int tv_error_item_name = 2131690647;
    public static final int tv_error_item_quantity = 2131690649;
    public static final int tv_error_item_reason = 2131690648;
    public static final int tv_eve_all_evel = 2131690520;
    public static final int tv_evel_title = 2131690000;
    public static final int tv_expire_time_tag = 2131689897;
    public static final int tv_fav_count = 2131690486;
    public static final int tv_first_notice = 2131690908;
    public static final int tv_first_notice_date = 2131690909;
    public static final int tv_folder_name = 2131691736;
    public static final int tv_follow = 2131691135;
    public static final int tv_forgetPassword = 2131690080;
    public static final int tv_get_voice_code = 2131690073;
    public static final int tv_go_on = 2131690643;
    public static final int tv_goods_detail_delivery_service = 2131690422;
    public static final int tv_goods_name = 2131690921;
    public static final int tv_goods_num = 2131692021;
    public static final int tv_goods_title = 2131689998;
    public static final int tv_goods_zui_evaluate_content = 2131691091;
    public static final int tv_goods_zui_evaluate_title = 2131691090;
    public static final int tv_goodsdetail_evaluat_nub = 2131690515;
    public static final int tv_goodsdetail_evaluate_name = 2131690514;
    public static final int tv_goodsdetail_evaluate_rate = 2131690516;
    public static final int tv_goodsdetail_guess_like_up = 2131690427;
    public static final int tv_goodsdetail_moreinfo_graphic = 2131691101;
    public static final int tv_goodsdetail_moreinfo_guigou = 2131691102;
    public static final int tv_goodsdetail_moreinfo_packing = 2131691103;
    public static final int tv_goodsdetail_promotion_full_reduction_context = 2131690524;
    public static final int tv_goodsdetail_promotion_name = 2131690523;
    public static final int tv_goodsdetail_promotion_return_quan_context = 2131690525;
    public static final int tv_goodsdetail_store_coupons_price = 2131690501;
    public static final int tv_goodsdetail_store_coupons_price_two = 2131690502;
    public static final int tv_goodsdetail_zhanwei_1 = 2131690428;
    public static final int tv_hint = 2131689704;
    public static final int tv_history_des = 2131689982;
    public static final int tv_hot_des = 2131689979;
    public static final int tv_identifying_code = 2131690056;
    public static final int tv_image_num = 2131691737;
    public static final int tv_input_info = 2131690651;
    public static final int tv_install = 2131691866;
    public static final int tv_install_date = 2131691867;
    public static final int tv_install_time = 2131690385;
    public static final int tv_label = 2131690832;
    public static final int tv_letter = 2131691167;
    public static final int tv_line = 2131690132;
    public static final int tv_line_bottom = 2131690984;
    public static final int tv_line_dot = 2131690983;
    public static final int tv_line_top = 2131690982;
    public static final int tv_location_city = 2131689692;
    public static final int tv_location_search = 2131689693;
    public static final int tv_mark = 2131690466;
    public static final int tv_meet_trouble = 2131690157;
    public static final int tv_member_birth = 2131690098;
    public static final int tv_member_birth_title = 2131690097;
    public static final int tv_member_info_header_title = 2131690085;
    public static final int tv_member_nickname = 2131690090;
    public static final int tv_member_nickname_title = 2131690089;
    public static final int tv_member_sex = 2131690094;
    public static final int tv_member_sex_title = 2131690093;
    public static final int tv_membercard = 2131690078;
    public static final int tv_myebuy_basicvalue = 2131690755;
    public static final int tv_mystore_username = 2131690753;
    public static final int tv_name = 2131690374;
    public static final int tv_name_title = 2131689723;
    public static final int tv_net_read = 2131692039;
    public static final int tv_no_price = 2131690976;
    public static final int tv_not_receive_sms_help = 2131691575;
    public static final int tv_num = 2131690375;
    public static final int tv_order_date = 2131691149;
    public static final int tv_order_name = 2131691137;
    public static final int tv_order_pay_price = 2131691042;
    public static final int tv_order_product_des = 2131691039;
    public static final int tv_order_product_name = 2131691038;
    public static final int tv_order_product_num = 2131691041;
    public static final int tv_order_product_price = 2131691040;
    public static final int tv_order_product_statue = 2131691128;
    public static final int tv_order_refuse = 2131691270;
    public static final int tv_order_statue_message = 2131690470;
    public static final int tv_order_tips = 2131692035;
    public static final int tv_other_order = 2131690116;
    public static final int tv_panic_purchase = 2131690923;
    public static final int tv_pay_success = 2131691537;
    public static final int tv_pay_success_tip = 2131691538;
    public static final int tv_pick_name = 2131692030;
    public static final int tv_poi_name = 2131690801;
    public static final int tv_price = 2131690377;
    public static final int tv_price_sort = 2131690187;
    public static final int tv_price_store = 2131690487;
    public static final int tv_prl = 2131692006;
    public static final int tv_promotion_dialog_cut_desc = 2131689666;
    public static final int tv_promotion_dialog_cut_tag = 2131689665;
    public static final int tv_promotion_remark = 2131690527;
    public static final int tv_pul_load = 2131692009;
    public static final int tv_pul_up_empty = 2131692015;
    public static final int tv_quick_delivery = 2131691857;
    public static final int tv_quick_register = 2131690079;
    public static final int tv_read_count = 2131690485;
    public static final int tv_recommand = 2131689934;
    public static final int tv_register_success_exit = 2131690168;
    public static final int tv_register_success_info = 2131690166;
    public static final int tv_remain_day1 = 2131690528;
    public static final int tv_remain_day2 = 2131690529;
    public static final int tv_remain_hour1 = 2131690531;
    public static final int tv_remain_hour2 = 2131690532;
    public static final int tv_remain_min1 = 2131690534;
    public static final int tv_remain_min2 = 2131690535;
    public static final int tv_remain_second1 = 2131690537;
    public static final int tv_remain_second2 = 2131690538;
    public static final int tv_remark = 2131690927;
    public static final int tv_remark_lenght = 2131689864;
    public static final int tv_sale_point = 2131690922;
    public static final int tv_sale_tips = 2131690925;
    public static final int tv_saled_num = 2131690539;
    public static final int tv_sales = 2131691536;
    public static final int tv_sec_notice = 2131690911;
    public static final int tv_sec_notice_date = 2131690912;
    public static final int tv_service_title = 2131692017;
    public static final int tv_ship_price = 2131691075;
    public static final int tv_shopcart_go_pay = 2131689726;
    public static final int tv_shopcart_num = 2131689731;
    public static final int tv_shopcart_total_price = 2131689728;
    public static final int tv_shopname = 2131691078;
    public static final int tv_slaughter_label = 2131691282;
    public static final int tv_status_countdown = 2131690471;
    public static final int tv_status_time = 2131690469;
    public static final int tv_store_business_time = 2131690506;
    public static final int tv_store_commdty_name = 2131690547;
    public static final int tv_store_coupon = 2131689888;
    public static final int tv_store_deliver_time = 2131690492;
    public static final int tv_store_inventory = 2131690489;
    public static final int tv_store_name = 2131691304;
    public static final int tv_store_order = 2131690115;
    public static final int tv_store_phone = 2131689988;
    public static final int tv_store_reserve_tag = 2131690546;
    public static final int tv_store_sale_point = 2131690490;
    public static final int tv_store_service_tag = 2131690504;
    public static final int tv_store_shipping_fee = 2131690505;
    public static final int tv_store_title_name = 2131690007;
    public static final int tv_subtitle = 2131690816;
    public static final int tv_success_gift = 2131690171;
    public static final int tv_suning_toast = 2131691148;
    public static final int tv_sure = 2131690635;
    public static final int tv_sxs_order = 2131690239;
    public static final int tv_tab_mark = 2131691962;
    public static final int tv_tab_title = 2131691152;
    public static final int tv_take_away_label = 2131691150;
    public static final int tv_takeaway_title = 2131690713;
    public static final int tv_tax_price = 2131691076;
    public static final int tv_time = 2131690985;
    public static final int tv_title = 2131689698;
    public static final int tv_top_tool = 2131692038;
    public static final int tv_uneffect = 2131691045;
    public static final int tv_union_logon_tip1 = 2131690257;
    public static final int tv_union_logon_tip2 = 2131690258;
    public static final int tv_unit = 2131690978;
    public static final int tv_update = 2131690218;
    public static final int tv_use_coupon = 2131689885;
    public static final int tv_version = 2131689679;
    public static final int tv_virtual_ticket_restitution_coupon_amount = 2131691429;
    public static final int tv_virtual_ticket_restitution_coupon_name = 2131691430;
    public static final int tw_main_larger = 2131690242;
    public static final int txt_address_nodata_msg = 2131689686;
    public static final int txt_edit = 2131690293;
    public static final int txt_label_address_address = 2131690296;
    public static final int txt_label_using = 2131690294;
    public static final int txt_label_using_cart2 = 2131690299;
    public static final int txt_poi = 2131691004;
    public static final int txt_title = 2131692002;
    public static final int txt_ucwv_msg_num = 2131691979;
    public static final int uneffect_cmmdty_view = 2131690350;
    public static final int uneffect_empty_view = 2131691043;
    public static final int union_logon_hint_tv = 2131690259;
    public static final int union_logon_icon_iv = 2131691001;
    public static final int union_logon_title_tv = 2131691002;
    public static final int unionlogon_bind_icon = 2131690960;
    public static final int unionlogon_icon = 2131690959;
    public static final int unit = 2131690917;
    public static final int unnormal_adress_view = 2131691980;
    public static final int unread_reminder = 2131691978;
    public static final int unread_service = 2131690273;
    public static final int up = 2131689496;
    public static final int uppercase_letter = 2131691524;
    public static final int useLogo = 2131689513;
    public static final int use_coupon_list = 2131691996;
    public static final int use_lbs_textview = 2131691690;
    public static final int useful_coupon_num = 2131689806;
    public static final int user_name = 2131689755;
    public static final int user_phone = 2131689757;
    public static final int v_account_password = 2131690054;
    public static final int v_dialog_up = 2131690542;
    public static final int v_divider_bottom = 2131691727;
    public static final int v_divider_top = 2131691854;
    public static final int v_goodsdetail_evaluat_line1 = 2131690517;
    public static final int v_goodsdetial_security_line = 2131691104;
    public static final int v_identifying_code = 2131690057;
    public static final int v_line = 2131690802;
    public static final int v_line_title = 2131689724;
    public static final int value = 2131691706;
    public static final int verification_code_layout = 2131690148;
    public static final int version_code = 2131690219;
    public static final int video_num = 2131690709;
    public static final int video_satus = 2131692050;
    /**
     * viewPager (2131689975), viewpager (2131690736) and view_pager (2131689936) are three
     * distinct constants whose names differ only in case and underscores.
     */
    public static final int viewPager = 2131689975;
    public static final int viewPager_image_show = 2131690403;
    public static final int view_buy = 2131690979;
    public static final int view_cdialog_btn_divider = 2131690305;
    public static final int view_cdialog_btn_divider1 = 2131690679;
    public static final int view_cdialog_btn_divider2 = 2131690681;
    public static final int view_cover = 2131691852;
    public static final int view_dialog_sa_empty = 2131690588;
    public static final int view_dialog_sa_selector = 2131690586;
    public static final int view_divider = 2131689694;
    public static final int view_dsa_empty = 2131690580;
    public static final int view_indicator = 2131691701;
    public static final int view_line_tab = 2131690001;
    public static final int view_line_title = 2131690003;
    public static final int view_loading = 2131690968;
    public static final int view_my_order_list = 2131690111;
    public static final int view_offset_helper = 2131689497;
    public static final int view_pager = 2131689936;
    public static final int view_pager_line = 2131690346;
    public static final int view_product_more_icon = 2131691109;
    public static final int view_retry = 2131691214;
    public static final int view_split = 2131689989;
    public static final int view_store_name = 2131691127;
    public static final int view_tips_line = 2131690507;
    public static final int view_top_line = 2131691269;
    public static final int viewfinder_view = 2131689739;
    /**
     * Lowercase viewpager is 2131690736, different from both viewPager and view_pager.
     */
    public static final int viewpager = 2131690736;
    public static final int viewpager_poidetail = 2131691702;
    public static final int viewpagertab = 2131690739;
    public static final int visible = 2131689569;
    public static final int voucher_arrow = 2131689794;
    public static final int voucher_head_view = 2131689859;
    public static final int voucher_info = 2131689792;
    public static final int voucher_name = 2131689793;
    public static final int voucher_type = 2131689855;
    public static final int voucher_view = 2131689791;
    public static final int vp_commodity_main = 2131690004;
    public static final int vp_coupon = 2131689891;
    public static final int vp_guide = 2131690812;
    public static final int vp_order_list = 2131690798;
    public static final int vpg_evaluate_context = 2131690509;
    public static final int vs_dsa = 2131690570;
    public static final int waitEvaListView = 2131692041;
    public static final int waitEvaViewPager = 2131690278;
    public static final int wapview = 2131691338;
    /**
     * webView (2131689720) and lowercase webview (2131689498) are distinct. Using the wrong
     * spelling compiles but yields the other number.
     */
    public static final int webView = 2131689720;
    public static final int webview = 2131689498;
    public static final int webview_progressbar = 2131690281;
    public static final int webview_title_bar = 2131690280;
    public static final int wheel_day = 2131689670;
    public static final int wheel_month = 2131689669;
    public static final int wheel_year = 2131689668;
    public static final int wholepage = 2131691427;
    public static final int withText = 2131689567;
    public static final int wm_type = 2131690794;
    public static final int wm_view = 2131690796;
    public static final int word_counter = 2131690126;
    /**
     * wrap (2131689551), wrap_content (2131689601) and wrap_reverse (2131689552) are separate
     * constants. wrap and wrap_reverse are adjacent numerically, and wrap_content is not.
     */
    public static final int wrap = 2131689551;
    public static final int wrap_content = 2131689601;
    public static final int wrap_reverse = 2131689552;
    public static final int wv_dialog_float_up = 2131690656;
    public static final int xlistview_footer_content = 2131692062;
    public static final int xlistview_footer_hint_iv = 2131692061;
    public static final int xlistview_footer_hint_textview = 2131692064;
    public static final int xlistview_footer_progressbar = 2131692063;
    public static final int xlistview_header_arrow = 2131692071;
    public static final int xlistview_header_content = 2131692065;
    public static final int xlistview_header_free_view = 2131692073;
    public static final int xlistview_header_hint_textview = 2131691970;
    public static final int xlistview_header_lion = 2131692075;
    public static final int xlistview_header_progressbar = 2131692072;
    public static final int xlistview_header_slogan = 2131692074;
    public static final int xlistview_header_text = 2131692066;
    public static final int xlistview_header_time = 2131692068;
    public static final int year = 2131691678;
    /**
     * year_container, year_plus, year_display and year_minus take 2131691505 to 2131691508 in that
     * order. Adding 4 moves to the same role in the month_* group, for example year_display + 4 =
     * 2131691511 = month_display, and adding 8 reaches the date_* group.
     */
    public static final int year_container = 2131691505;
    public static final int year_display = 2131691507;
    public static final int year_minus = 2131691508;
    /**
     * year_plus (2131691506) is one above year_container, matching month_plus and date_plus, which
     * also come right after their containers.
     */
    public static final int year_plus = 2131691506;
    public static final int yellow_button = 2131690730;
    public static final int youth_ref_img = 2131691972;
    public static final int yuji_songda = 2131691860;
    public static final int ziti_help = 2131691301;
}
