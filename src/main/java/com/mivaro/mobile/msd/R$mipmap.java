/*
 * Maps each mipmap resource name to the int id that the Android resource system uses to find it,
 * so code can pass R.mipmap.name to calls such as ImageView.setImageResource or
 * Context.getDrawable. Every id has the 0xPPTTEEEE layout: one package byte, one type byte and a
 * 16-bit entry index. Here the package byte is always 0x7f and the type byte is always 0x03, so
 * only the low 16 bits tell entries apart. The class holds no state and needs no call order. Each
 * field is a compile-time constant, so javac copies its value into any class that reads it.
 */
package com.mivaro.mobile.msd;

/**
 * Source code names this nested class R.mipmap. The dollar sign is how Java writes a nested class
 * in its binary name. Lookups go through the static fields, so no instance is ever needed to read
 * an id.
 */
public final class R$mipmap
{
    /**
     * The constructor is public, takes no arguments and sets nothing. Because every member below
     * is static, an instance would carry no data.
     */
    public R$mipmap()
    {
    }

    /**
     * The first entry takes index 0x0000, and the values then rise by one per field in the order
     * written. In decimal this id is 2130706432 (0x7f000000) plus 196608 (0x030000), which gives
     * 2130903040, the lowest value in the class.
     */
    public static final int abandon_review = 0x7f030000;
    /**
     * Entry index 1. Shifting right by 24 bits gives 0x7f, masking with 0x00ff0000 and shifting 16
     * bits gives 0x03, and masking with 0xffff gives 0x0001. The same split works for every field
     * here.
     */
    public static final int account_img = 0x7f030001;
    public static final int account_img_noempty = 0x7f030002;
    public static final int acticity_not_start = 0x7f030003;
    public static final int arrow_down = 0x7f030004;
    public static final int arrow_next = 0x7f030005;
    public static final int arrow_right = 0x7f030006;
    public static final int attitude_icon = 0x7f030007;
    public static final int backtop = 0x7f030008;
    public static final int bar_clock = 0x7f030009;
    public static final int best_review_icon = 0x7f03000a;
    /**
     * The entry index is 0x000b, which is 11. This field is the twelfth in the list because
     * counting starts at zero. In decimal the id is 2130903040 + 11 = 2130903051.
     */
    public static final int bg = 0x7f03000b;
    /**
     * A name that is a prefix of another sorts first, so bg (0x0b) comes directly before
     * bg_add_goods (0x0c). The same rule puts icon before icon_account_security further down.
     */
    public static final int bg_add_goods = 0x7f03000c;
    public static final int bg_address_divider = 0x7f03000d;
    public static final int bg_adds_local = 0x7f03000e;
    public static final int bg_advert_subject_buy = 0x7f03000f;
    public static final int bg_an_hour_reach = 0x7f030010;
    public static final int bg_back = 0x7f030011;
    public static final int bg_balance_cart = 0x7f030012;
    public static final int bg_btn_receive_coupon = 0x7f030013;
    /**
     * The entry index is 0x14, which is 20. The numbered cart1 and cart2 names come before
     * bg_cart_back at 0x1d because the digit characters sort below the underscore.
     */
    public static final int bg_cart1_clear = 0x7f030014;
    public static final int bg_cart1_item_error = 0x7f030015;
    /**
     * The bg_cart2_ entries fill 0x16 through 0x1c. Their ids stay contiguous only while no new
     * name falls between them in sort order.
     */
    public static final int bg_cart2_close_time = 0x7f030016;
    public static final int bg_cart2_coupon1 = 0x7f030017;
    public static final int bg_cart2_coupon2 = 0x7f030018;
    public static final int bg_cart2_coupon_condition = 0x7f030019;
    public static final int bg_cart2_coupon_condition_grey = 0x7f03001a;
    public static final int bg_cart2_coupon_head = 0x7f03001b;
    public static final int bg_cart2_coupon_warnnning = 0x7f03001c;
    /**
     * The entry index is 0x1d, which is 29. It follows all the bg_cart1 and bg_cart2 names for the
     * digit-before-underscore reason given above.
     */
    public static final int bg_cart_back = 0x7f03001d;
    public static final int bg_cart_coupon_circle = 0x7f03001e;
    public static final int bg_cart_login = 0x7f03001f;
    public static final int bg_cart_login_area = 0x7f030020;
    public static final int bg_cart_max_inventory = 0x7f030021;
    public static final int bg_cart_nums_more = 0x7f030022;
    public static final int bg_cart_nums_one = 0x7f030023;
    public static final int bg_cart_nums_two = 0x7f030024;
    public static final int bg_cart_update = 0x7f030025;
    public static final int bg_category_search = 0x7f030026;
    public static final int bg_checked_coupon = 0x7f030027;
    public static final int bg_choose_pay_time = 0x7f030028;
    public static final int bg_coupon2_used = 0x7f030029;
    public static final int bg_coupon_condition = 0x7f03002a;
    public static final int bg_coupon_condition_used = 0x7f03002b;
    public static final int bg_coupon_cover = 0x7f03002c;
    public static final int bg_coupon_expire = 0x7f03002d;
    public static final int bg_coupon_no_use_grey = 0x7f03002e;
    public static final int bg_coupon_use_green = 0x7f03002f;
    public static final int bg_coupon_use_red = 0x7f030030;
    public static final int bg_coupon_use_yellow = 0x7f030031;
    public static final int bg_coupon_used = 0x7f030032;
    public static final int bg_coupon_used_green = 0x7f030033;
    public static final int bg_coupon_used_red = 0x7f030034;
    public static final int bg_coupon_used_yellow = 0x7f030035;
    /**
     * The entry index is 0x36, which is 54. Any id read from this class stays positive because the
     * top byte 0x7f is below 0x80, so the int sign bit is never set.
     */
    public static final int bg_dialog = 0x7f030036;
    public static final int bg_ebuy_pay = 0x7f030037;
    public static final int bg_ebuy_pay_text = 0x7f030038;
    public static final int bg_go_home = 0x7f030039;
    public static final int bg_go_orderdetail = 0x7f03003a;
    public static final int bg_go_supermacket = 0x7f03003b;
    public static final int bg_goods_detail_reduction_label = 0x7f03003c;
    public static final int bg_goods_detail_return_coupon_label = 0x7f03003d;
    public static final int bg_goods_nums = 0x7f03003e;
    public static final int bg_goodsdetail_coupon_yellow = 0x7f03003f;
    public static final int bg_goodsdetail_coupons = 0x7f030040;
    public static final int bg_grey_plus_goods = 0x7f030041;
    public static final int bg_guide = 0x7f030042;
    public static final int bg_header_roof = 0x7f030043;
    public static final int bg_header_view = 0x7f030044;
    public static final int bg_home_btn = 0x7f030045;
    public static final int bg_home_btn_disable = 0x7f030046;
    public static final int bg_home_goods_count = 0x7f030047;
    public static final int bg_home_goods_no = 0x7f030048;
    public static final int bg_home_header_title = 0x7f030049;
    public static final int bg_home_notice = 0x7f03004a;
    public static final int bg_home_title = 0x7f03004b;
    public static final int bg_home_title_shadow = 0x7f03004c;
    /**
     * The entry index is 0x4d, which is 77. Code that saves one of these ints, for example in a
     * bundle or in preferences, saves the number and not the name. A saved value only means the
     * same image while this mapping is unchanged.
     */
    public static final int bg_lion = 0x7f03004d;
    public static final int bg_login_cart = 0x7f03004e;
    public static final int bg_logon = 0x7f03004f;
    public static final int bg_logon_back = 0x7f030050;
    public static final int bg_logon_icon = 0x7f030051;
    public static final int bg_minus_goods = 0x7f030052;
    public static final int bg_more = 0x7f030053;
    /**
     * The bg_my_coupon1, 2 and 3 entries take 0x54, 0x55 and 0x56. The digit suffix decides their
     * order, so bg_my_coupon_tab at 0x57 comes after all three.
     */
    public static final int bg_my_coupon1 = 0x7f030054;
    public static final int bg_my_coupon2 = 0x7f030055;
    public static final int bg_my_coupon3 = 0x7f030056;
    public static final int bg_my_coupon_tab = 0x7f030057;
    public static final int bg_my_header_view = 0x7f030058;
    public static final int bg_my_store_header = 0x7f030059;
    public static final int bg_no_coupon_result = 0x7f03005a;
    public static final int bg_no_order = 0x7f03005b;
    public static final int bg_no_search_result = 0x7f03005c;
    public static final int bg_opt_cart = 0x7f03005d;
    public static final int bg_pay_success_cloudy = 0x7f03005e;
    public static final int bg_plus_goods = 0x7f03005f;
    public static final int bg_promotion = 0x7f030060;
    /**
     * The entry index is 0x61, which is 97. Each field is static final int and initialised with a
     * constant, so it can appear as a case label in a switch on a view's image id.
     */
    public static final int bg_ptr_back1 = 0x7f030061;
    public static final int bg_ptr_back2 = 0x7f030062;
    public static final int bg_ptr_car1 = 0x7f030063;
    public static final int bg_ptr_car2 = 0x7f030064;
    public static final int bg_pub_btn_gray = 0x7f030065;
    public static final int bg_pub_btn_orange = 0x7f030066;
    public static final int bg_pub_btn_org = 0x7f030067;
    public static final int bg_pub_btn_poi = 0x7f030068;
    public static final int bg_pub_yellow_button = 0x7f030069;
    public static final int bg_receive_coupon_head = 0x7f03006a;
    public static final int bg_receive_coupon_item = 0x7f03006b;
    public static final int bg_sale_over = 0x7f03006c;
    public static final int bg_search_clear = 0x7f03006d;
    public static final int bg_search_item = 0x7f03006e;
    public static final int bg_settle = 0x7f03006f;
    public static final int bg_splash = 0x7f030070;
    public static final int bg_store_all_order = 0x7f030071;
    public static final int bg_store_img_header = 0x7f030072;
    public static final int bg_store_tool_btn = 0x7f030073;
    public static final int bg_tab_bottom = 0x7f030074;
    public static final int bg_tab_head = 0x7f030075;
    public static final int bg_title_new = 0x7f030076;
    public static final int bg_top_voucher = 0x7f030077;
    public static final int bg_translate_title = 0x7f030078;
    public static final int bg_voucher_name = 0x7f030079;
    public static final int bg_voucher_selected = 0x7f03007a;
    public static final int bg_voucher_unselected = 0x7f03007b;
    public static final int bg_wm_add_goods = 0x7f03007c;
    public static final int bg_wm_grey_add_goods = 0x7f03007d;
    public static final int bg_wm_minus_goods = 0x7f03007e;
    /**
     * The entry index is 0x7f, which is 127. This low 16-bit index has nothing to do with the 0x7f
     * package byte in the high bits, even though the two hex values look alike.
     */
    public static final int big_part = 0x7f03007f;
    public static final int browser = 0x7f030080;
    public static final int btn_act_cropimage_cancel = 0x7f030081;
    public static final int btn_act_cropimage_ok = 0x7f030082;
    public static final int btn_back = 0x7f030083;
    public static final int btn_back_black = 0x7f030084;
    public static final int btn_back_small = 0x7f030085;
    public static final int btn_back_whitee = 0x7f030086;
    public static final int btn_go_to_pay = 0x7f030087;
    public static final int btn_grey_go_to_pay = 0x7f030088;
    public static final int btn_pay_back = 0x7f030089;
    public static final int btn_refresh = 0x7f03008a;
    public static final int btn_register_focused = 0x7f03008b;
    public static final int btn_register_normal = 0x7f03008c;
    public static final int button_delete_default = 0x7f03008d;
    public static final int button_shenglve = 0x7f03008e;
    /**
     * The entry index is 0x8f, which is 143. Because cart is a prefix of the names after it, it
     * sorts ahead of cart2_delivery_icon.
     */
    public static final int cart = 0x7f03008f;
    /**
     * The entry index is 0x90, which is 144. The cart2_ names come before cart_good_nums_bg at
     * 0x93 because the character 2 (0x32) sorts below the underscore (0x5f).
     */
    public static final int cart2_delivery_icon = 0x7f030090;
    public static final int cart2_goods_list_more = 0x7f030091;
    public static final int cart2_icon_address_edit = 0x7f030092;
    public static final int cart_good_nums_bg = 0x7f030093;
    public static final int cart_switch_off = 0x7f030094;
    public static final int cart_switch_on = 0x7f030095;
    public static final int cart_switch_unenabled = 0x7f030096;
    public static final int category_listview_divider = 0x7f030097;
    public static final int category_right_down_arrow = 0x7f030098;
    public static final int category_right_up_arrow = 0x7f030099;
    /**
     * The entry index is 0x9a, which is 154. The three center_order_goods_list names that follow
     * share a long prefix, so they are ordered by their first differing character.
     */
    public static final int center_order_detail_list_img_bg = 0x7f03009a;
    public static final int center_order_goods_list_customer = 0x7f03009b;
    /**
     * The name ends in an underscore and takes index 0x9c. Being a prefix of
     * center_order_goods_list_title_big, it sorts directly before that field at 0x9d.
     */
    public static final int center_order_goods_list_title_ = 0x7f03009c;
    public static final int center_order_goods_list_title_big = 0x7f03009d;
    public static final int center_order_title_img = 0x7f03009e;
    public static final int chaping = 0x7f03009f;
    public static final int check_box_bg_off = 0x7f0300a0;
    public static final int check_box_bg_on = 0x7f0300a1;
    public static final int check_box_normal = 0x7f0300a2;
    public static final int check_box_selected = 0x7f0300a3;
    public static final int checkbox_off = 0x7f0300a4;
    public static final int checkbox_on = 0x7f0300a5;
    public static final int checkbox_pic_normal = 0x7f0300a6;
    public static final int checkbox_pic_select = 0x7f0300a7;
    public static final int closed_normal = 0x7f0300a8;
    public static final int closed_press = 0x7f0300a9;
    public static final int code_img = 0x7f0300aa;
    public static final int code_img_noempty = 0x7f0300ab;
    public static final int consult_up = 0x7f0300ac;
    public static final int consult_up_on = 0x7f0300ad;
    public static final int contact_way_normal = 0x7f0300ae;
    public static final int contact_way_pressed = 0x7f0300af;
    public static final int courier_review_chosen = 0x7f0300b0;
    public static final int cursor_cart_imag = 0x7f0300b1;
    public static final int cursor_imag = 0x7f0300b2;
    /**
     * The entry index is 0xb3, which is 179. cursor_cart_imag sorts before cursor_imag, and
     * cursor_imag before cursor_img, because the order compares one character at a time.
     */
    public static final int cursor_img = 0x7f0300b3;
    public static final int default_backgroud = 0x7f0300b4;
    public static final int default_ptr_flip = 0x7f0300b5;
    public static final int default_ptr_rotate = 0x7f0300b6;
    public static final int default_second_category = 0x7f0300b7;
    public static final int default_small = 0x7f0300b8;
    public static final int default_transparent = 0x7f0300b9;
    public static final int del_icon_logon = 0x7f0300ba;
    public static final int del_icon_press = 0x7f0300bb;
    public static final int del_icon_pressed = 0x7f0300bc;
    public static final int delete_icon = 0x7f0300bd;
    public static final int detail_yuandian2_img = 0x7f0300be;
    public static final int detail_yuandian_img = 0x7f0300bf;
    public static final int devider_ebuy_pay = 0x7f0300c0;
    public static final int divider_line_short = 0x7f0300c1;
    public static final int dm_skip_bg = 0x7f0300c2;
    public static final int ebuy_goods_white = 0x7f0300c3;
    public static final int ebuy_pressed_white = 0x7f0300c4;
    public static final int edit_clear = 0x7f0300c5;
    public static final int eva_add_back = 0x7f0300c6;
    public static final int eva_gift = 0x7f0300c7;
    /**
     * The entry index is 0xc8, which is 200. Each field's value is distinct from every other value
     * in this class, so a reverse lookup from id to name within this type gives at most one field.
     */
    public static final int eva_smal_sanjiao = 0x7f0300c8;
    public static final int eva_voice_play1 = 0x7f0300c9;
    public static final int eva_voice_play2 = 0x7f0300ca;
    public static final int eva_voice_play3 = 0x7f0300cb;
    public static final int evaluate_like_ico = 0x7f0300cc;
    public static final int evaluate_rule = 0x7f0300cd;
    public static final int evaluate_v1 = 0x7f0300ce;
    public static final int evaluate_v2 = 0x7f0300cf;
    public static final int evaluate_v3 = 0x7f0300d0;
    public static final int fab_shadow = 0x7f0300d1;
    public static final int fab_shadow_mini = 0x7f0300d2;
    public static final int fastarriva_dot_default = 0x7f0300d3;
    public static final int fastarriva_dot_selected = 0x7f0300d4;
    public static final int flash_close = 0x7f0300d5;
    public static final int flash_normal = 0x7f0300d6;
    public static final int font_bg = 0x7f0300d7;
    public static final int free_title = 0x7f0300d8;
    public static final int get_code_img = 0x7f0300d9;
    public static final int get_code_img_noempty = 0x7f0300da;
    public static final int get_password = 0x7f0300db;
    public static final int get_voice_verifycode_icon = 0x7f0300dc;
    public static final int go_back_to_top = 0x7f0300dd;
    /**
     * The entry index is 0xde, which is 222. Each id here is unique, but that alone does not mean
     * two entries have different image content.
     */
    public static final int goicon = 0x7f0300de;
    public static final int goodsdetail_close = 0x7f0300df;
    public static final int goto_login_img = 0x7f0300e0;
    public static final int gray_indicate = 0x7f0300e1;
    public static final int green_line = 0x7f0300e2;
    public static final int guide_cloud_left = 0x7f0300e3;
    public static final int guide_cloud_right = 0x7f0300e4;
    public static final int guide_page1 = 0x7f0300e5;
    public static final int guide_page2 = 0x7f0300e6;
    public static final int guide_page3 = 0x7f0300e7;
    public static final int guide_page4 = 0x7f0300e8;
    public static final int guide_start = 0x7f0300e9;
    public static final int head_view_content_bg = 0x7f0300ea;
    /**
     * The entry index is 0xeb, which is 235. It sorts before home_top_tip because e is below o in
     * the second character.
     */
    public static final int help = 0x7f0300eb;
    public static final int home_top_tip = 0x7f0300ec;
    /**
     * The entry index is 0xed, which is 237. The ic_ names come before icon at 0x111 because the
     * underscore sorts below the letter o at the third character.
     */
    public static final int ic_addr_del = 0x7f0300ed;
    public static final int ic_adds_arrow = 0x7f0300ee;
    public static final int ic_adds_edit = 0x7f0300ef;
    public static final int ic_adds_selected_tag = 0x7f0300f0;
    public static final int ic_adds_unselected_tag = 0x7f0300f1;
    public static final int ic_bellow = 0x7f0300f2;
    public static final int ic_camera_top_bar_sw_camera = 0x7f0300f3;
    public static final int ic_city_selected = 0x7f0300f4;
    public static final int ic_goods_inner_fucus = 0x7f0300f5;
    public static final int ic_goods_sale_over = 0x7f0300f6;
    public static final int ic_guide_bottom = 0x7f0300f7;
    public static final int ic_guide_content = 0x7f0300f8;
    public static final int ic_guide_msg = 0x7f0300f9;
    public static final int ic_guide_tab = 0x7f0300fa;
    public static final int ic_home_msg = 0x7f0300fb;
    public static final int ic_home_msg_new = 0x7f0300fc;
    public static final int ic_home_newer_close = 0x7f0300fd;
    public static final int ic_home_page_end = 0x7f0300fe;
    public static final int ic_home_poi_history = 0x7f0300ff;
    public static final int ic_home_poi_lbs = 0x7f030100;
    public static final int ic_home_search = 0x7f030101;
    /**
     * The entry index is 0x102, which is 258. This is the first value to use more than one byte of
     * the entry field, and it still fits easily in the 16-bit range of 0 to 0xffff.
     */
    public static final int ic_lbs = 0x7f030102;
    public static final int ic_limit_time_sep = 0x7f030103;
    public static final int ic_notice_point = 0x7f030104;
    public static final int ic_pub_close = 0x7f030105;
    public static final int ic_pub_empty_fail = 0x7f030106;
    public static final int ic_pub_net_off = 0x7f030107;
    public static final int ic_pub_search = 0x7f030108;
    public static final int ic_pub_titile_back = 0x7f030109;
    public static final int ic_saleno1 = 0x7f03010a;
    public static final int ic_saleno2 = 0x7f03010b;
    public static final int ic_saleno3 = 0x7f03010c;
    public static final int ic_star_empty_samll = 0x7f03010d;
    public static final int ic_star_full_small = 0x7f03010e;
    public static final int ic_title_back = 0x7f03010f;
    public static final int ic_top_no1 = 0x7f030110;
    /**
     * The entry index is 0x111, which is 273. It is a prefix of all the icon_ names after it, so
     * it comes first among them.
     */
    public static final int icon = 0x7f030111;
    /**
     * The entry index is 0x112, which is 274. The icon_ block runs from here to
     * icon_yuding_product at 0x1b2, and its values are contiguous.
     */
    public static final int icon_account_security = 0x7f030112;
    public static final int icon_act_cropimage_point = 0x7f030113;
    public static final int icon_add_cart = 0x7f030114;
    public static final int icon_add_goods = 0x7f030115;
    public static final int icon_add_goods_false = 0x7f030116;
    public static final int icon_adress = 0x7f030117;
    public static final int icon_after_sales_order = 0x7f030118;
    public static final int icon_ali_pay = 0x7f030119;
    public static final int icon_back = 0x7f03011a;
    public static final int icon_back_yellow = 0x7f03011b;
    public static final int icon_bigparty_title = 0x7f03011c;
    public static final int icon_cart1_product_type = 0x7f03011d;
    public static final int icon_cart2_acc = 0x7f03011e;
    /**
     * The entry index is 0x11f, which is 287. Within icon_cart_ the names are ordered by the next
     * letter, so cshop comes before del and del before ebuy.
     */
    public static final int icon_cart_cshop = 0x7f03011f;
    public static final int icon_cart_del = 0x7f030120;
    public static final int icon_cart_ebuy = 0x7f030121;
    public static final int icon_cart_empty = 0x7f030122;
    public static final int icon_cart_item_error_left = 0x7f030123;
    public static final int icon_cart_no_sal = 0x7f030124;
    public static final int icon_category_search = 0x7f030125;
    public static final int icon_check = 0x7f030126;
    public static final int icon_checked = 0x7f030127;
    public static final int icon_checked_store_tick = 0x7f030128;
    public static final int icon_chinese_maohao = 0x7f030129;
    public static final int icon_choose_pay = 0x7f03012a;
    public static final int icon_close_receive_coupon = 0x7f03012b;
    public static final int icon_close_red_package = 0x7f03012c;
    public static final int icon_cloud_diamond = 0x7f03012d;
    public static final int icon_clound_diamond_title = 0x7f03012e;
    public static final int icon_cmmdty_all_article = 0x7f03012f;
    public static final int icon_cmmdty_article_fav_count = 0x7f030130;
    public static final int icon_cmmdty_article_read_count = 0x7f030131;
    public static final int icon_cmmdty_store_back = 0x7f030132;
    public static final int icon_cmmdty_store_share = 0x7f030133;
    public static final int icon_commdty_tag_left = 0x7f030134;
    public static final int icon_commodity_back = 0x7f030135;
    public static final int icon_coupon_checked = 0x7f030136;
    public static final int icon_coupon_grey_unchecked = 0x7f030137;
    public static final int icon_coupon_unchecked = 0x7f030138;
    public static final int icon_cust_level = 0x7f030139;
    public static final int icon_del_his = 0x7f03013a;
    public static final int icon_delete = 0x7f03013b;
    public static final int icon_delete_no_cmmdty = 0x7f03013c;
    public static final int icon_delivery = 0x7f03013d;
    public static final int icon_delivery_order = 0x7f03013e;
    public static final int icon_delivery_order_state = 0x7f03013f;
    public static final int icon_delivery_order_state1 = 0x7f030140;
    public static final int icon_delivery_order_state2 = 0x7f030141;
    /**
     * The entry index is 0x142, which is 322. Because each value is copied into the classes that
     * read it, changing the number here has no effect on those classes until they are compiled
     * again.
     */
    public static final int icon_display = 0x7f030142;
    public static final int icon_ebuy_order_delivery_address = 0x7f030143;
    public static final int icon_edit = 0x7f030144;
    public static final int icon_edit_arrow = 0x7f030145;
    public static final int icon_evaluate_order = 0x7f030146;
    public static final int icon_feedback = 0x7f030147;
    public static final int icon_finish_cart = 0x7f030148;
    public static final int icon_fresh_order = 0x7f030149;
    public static final int icon_gooddetail_vertical = 0x7f03014a;
    public static final int icon_goods_list_minus = 0x7f03014b;
    public static final int icon_goods_list_minus_enable = 0x7f03014c;
    public static final int icon_goods_list_plus = 0x7f03014d;
    public static final int icon_goods_list_plus_enable = 0x7f03014e;
    public static final int icon_goods_point = 0x7f03014f;
    public static final int icon_gray_line = 0x7f030150;
    public static final int icon_green_line = 0x7f030151;
    public static final int icon_has_no_coupon = 0x7f030152;
    public static final int icon_help = 0x7f030153;
    public static final int icon_hidden = 0x7f030154;
    public static final int icon_hide_pwd = 0x7f030155;
    public static final int icon_home_cart = 0x7f030156;
    public static final int icon_home_more_goods = 0x7f030157;
    public static final int icon_home_search_bg = 0x7f030158;
    public static final int icon_hope_to_expected = 0x7f030159;
    public static final int icon_hot_search = 0x7f03015a;
    /**
     * The entry index is 0x15b, which is 347. It is paired by name with icon_index_normal at
     * 0x15c, and the two ids are independent constants with no arithmetic link.
     */
    public static final int icon_index_focus = 0x7f03015b;
    public static final int icon_index_normal = 0x7f03015c;
    public static final int icon_info = 0x7f03015d;
    public static final int icon_limit_promotion = 0x7f03015e;
    public static final int icon_limit_title = 0x7f03015f;
    public static final int icon_locate = 0x7f030160;
    public static final int icon_logon_back = 0x7f030161;
    public static final int icon_message = 0x7f030162;
    public static final int icon_message_new = 0x7f030163;
    public static final int icon_message_not_read = 0x7f030164;
    public static final int icon_minus_goods = 0x7f030165;
    public static final int icon_more = 0x7f030166;
    public static final int icon_more_pressed = 0x7f030167;
    public static final int icon_my_address = 0x7f030168;
    public static final int icon_my_coupons = 0x7f030169;
    public static final int icon_my_finance = 0x7f03016a;
    public static final int icon_my_order = 0x7f03016b;
    public static final int icon_my_wallet = 0x7f03016c;
    public static final int icon_myebuy_head = 0x7f03016d;
    public static final int icon_mystore_head = 0x7f03016e;
    public static final int icon_new_cart = 0x7f03016f;
    public static final int icon_new_one_num = 0x7f030170;
    public static final int icon_new_two_num = 0x7f030171;
    public static final int icon_no_coupon = 0x7f030172;
    public static final int icon_no_search_result = 0x7f030173;
    public static final int icon_not_read_circle = 0x7f030174;
    public static final int icon_notification = 0x7f030175;
    public static final int icon_order_complete = 0x7f030176;
    public static final int icon_order_delete = 0x7f030177;
    public static final int icon_order_delivery_address = 0x7f030178;
    public static final int icon_order_list_title = 0x7f030179;
    public static final int icon_order_remark = 0x7f03017a;
    public static final int icon_other_order = 0x7f03017b;
    public static final int icon_panic_title = 0x7f03017c;
    public static final int icon_pay_success = 0x7f03017d;
    public static final int icon_pay_success_checked = 0x7f03017e;
    public static final int icon_payment = 0x7f03017f;
    public static final int icon_promotion_arrow = 0x7f030180;
    public static final int icon_qq = 0x7f030181;
    public static final int icon_qr_code = 0x7f030182;
    public static final int icon_red_package_flow = 0x7f030183;
    public static final int icon_red_packet = 0x7f030184;
    public static final int icon_sale_over = 0x7f030185;
    /**
     * The entry index is 0x186, which is 390. In decimal the id is 2130903040 + 390 = 2130903430.
     */
    public static final int icon_scan = 0x7f030186;
    public static final int icon_search_cart = 0x7f030187;
    public static final int icon_search_del = 0x7f030188;
    public static final int icon_search_his = 0x7f030189;
    public static final int icon_search_home = 0x7f03018a;
    public static final int icon_search_home_focus = 0x7f03018b;
    public static final int icon_search_list = 0x7f03018c;
    public static final int icon_search_list_default = 0x7f03018d;
    public static final int icon_search_normal = 0x7f03018e;
    public static final int icon_service_right = 0x7f03018f;
    public static final int icon_share = 0x7f030190;
    public static final int icon_share_barcode = 0x7f030191;
    public static final int icon_share_goods = 0x7f030192;
    public static final int icon_shop_cart = 0x7f030193;
    public static final int icon_shop_no_sale = 0x7f030194;
    public static final int icon_show_pwd = 0x7f030195;
    public static final int icon_sold_cout = 0x7f030196;
    public static final int icon_store_all_order = 0x7f030197;
    public static final int icon_store_commdty_tag_left = 0x7f030198;
    public static final int icon_store_membership_card = 0x7f030199;
    public static final int icon_store_one_hour = 0x7f03019a;
    public static final int icon_store_order = 0x7f03019b;
    public static final int icon_store_orders_line = 0x7f03019c;
    public static final int icon_store_phone = 0x7f03019d;
    public static final int icon_store_reserve = 0x7f03019e;
    public static final int icon_store_right = 0x7f03019f;
    public static final int icon_store_top = 0x7f0301a0;
    public static final int icon_submit = 0x7f0301a1;
    public static final int icon_suning_pay = 0x7f0301a2;
    public static final int icon_supermarket_search = 0x7f0301a3;
    public static final int icon_tab_back = 0x7f0301a4;
    public static final int icon_to_be_expected = 0x7f0301a5;
    public static final int icon_to_be_expected1 = 0x7f0301a6;
    public static final int icon_unchecked_store_tick = 0x7f0301a7;
    public static final int icon_unionlogon_link = 0x7f0301a8;
    public static final int icon_unionlogon_lion_92 = 0x7f0301a9;
    public static final int icon_unionlogon_qq = 0x7f0301aa;
    public static final int icon_unionlogon_wechat = 0x7f0301ab;
    public static final int icon_vip = 0x7f0301ac;
    public static final int icon_vip_first = 0x7f0301ad;
    public static final int icon_voucher_close = 0x7f0301ae;
    public static final int icon_wait_delivery = 0x7f0301af;
    public static final int icon_wait_pay_order = 0x7f0301b0;
    public static final int icon_wechat = 0x7f0301b1;
    public static final int icon_yuding_product = 0x7f0301b2;
    /**
     * The entry index is 0x1b3, which is 435. It directly follows the last icon_ entry at 0x1b2.
     */
    public static final int image_triangle = 0x7f0301b3;
    public static final int indicator_arrow = 0x7f0301b4;
    /**
     * level_0 through level_4 take 0x1b5 through 0x1b9 in a row. So level_0 + n equals the level_n
     * field for n from 0 to 4, but this holds only while no name sorts between them.
     */
    public static final int level_0 = 0x7f0301b5;
    public static final int level_1 = 0x7f0301b6;
    public static final int level_2 = 0x7f0301b7;
    public static final int level_3 = 0x7f0301b8;
    public static final int level_4 = 0x7f0301b9;
    public static final int limitcmmdty_icon = 0x7f0301ba;
    /**
     * The entry index is 0x1bb, which is 443. It sorts directly after limitcmmdty_icon because
     * line is not a prefix of that name and n comes after m.
     */
    public static final int line = 0x7f0301bb;
    /**
     * The entry index is 0x1bc, which is 444. The lion_ names from 0x1bd to 0x1c0 follow it
     * because lion is a prefix of each.
     */
    public static final int lion = 0x7f0301bc;
    /**
     * The entry index is 0x1bd, which is 445. lion_close and lion_open are separate ids, so
     * swapping between the two images means passing a different int, not changing any state.
     */
    public static final int lion_close = 0x7f0301bd;
    public static final int lion_head = 0x7f0301be;
    public static final int lion_icon = 0x7f0301bf;
    public static final int lion_open = 0x7f0301c0;
    public static final int listdajuhui = 0x7f0301c1;
    public static final int load_error = 0x7f0301c2;
    public static final int loading_image = 0x7f0301c3;
    /**
     * The entry index is 0x1c4, which is 452. The login_ names come before logon_ at 0x1cd because
     * i is below o at the fourth character.
     */
    public static final int login_btn_refresh = 0x7f0301c4;
    public static final int login_del_icon_press = 0x7f0301c5;
    public static final int login_del_icon_pressed = 0x7f0301c6;
    public static final int login_load_error = 0x7f0301c7;
    public static final int login_return_btn_division = 0x7f0301c8;
    public static final int login_slide_validate_lable_ok = 0x7f0301c9;
    public static final int login_slide_validate_lable_to_right = 0x7f0301ca;
    public static final int login_triangle_down_bg = 0x7f0301cb;
    public static final int login_voice_verifycode_icon = 0x7f0301cc;
    /**
     * The entry index is 0x1cd, which is 461. logon_press_disable, logon_press_enable and
     * logon_pressed sort this way because an underscore is below the letter e.
     */
    public static final int logon_press_disable = 0x7f0301cd;
    public static final int logon_press_enable = 0x7f0301ce;
    public static final int logon_pressed = 0x7f0301cf;
    public static final int logon_title = 0x7f0301d0;
    public static final int logonhistory_delete_img = 0x7f0301d1;
    public static final int move_to_top_img = 0x7f0301d2;
    public static final int msg_center_icon = 0x7f0301d3;
    public static final int msg_center_unread_red_circle = 0x7f0301d4;
    public static final int myebuy_head = 0x7f0301d5;
    public static final int navi_home = 0x7f0301d6;
    public static final int navi_refresh = 0x7f0301d7;
    public static final int navi_search = 0x7f0301d8;
    public static final int navi_share = 0x7f0301d9;
    public static final int new_share_weixin_circle = 0x7f0301da;
    public static final int new_share_weixin_friends = 0x7f0301db;
    public static final int nf_ic_alpha = 0x7f0301dc;
    public static final int order_complaint_icon = 0x7f0301dd;
    public static final int order_details_goods_arrow_down = 0x7f0301de;
    public static final int order_flg = 0x7f0301df;
    public static final int order_flg_select = 0x7f0301e0;
    public static final int order_logistics0 = 0x7f0301e1;
    public static final int order_logistics0_select = 0x7f0301e2;
    public static final int order_logistics1 = 0x7f0301e3;
    public static final int order_logistics1_select = 0x7f0301e4;
    public static final int order_logistics2 = 0x7f0301e5;
    public static final int order_logistics2_select = 0x7f0301e6;
    /**
     * The entry index is 0x1e7, which is 487. It closes the order_ block that starts with
     * order_complaint_icon at 0x1dd.
     */
    public static final int order_title_img = 0x7f0301e7;
    /**
     * The entry index is 0x1e8, which is 488. It sorts after order_title_img because, after the
     * shared or, i is above d.
     */
    public static final int orinage_line = 0x7f0301e8;
    public static final int panic_buying = 0x7f0301e9;
    public static final int password_img = 0x7f0301ea;
    public static final int password_img_noempty = 0x7f0301eb;
    /**
     * The entry index is 0x1ec, which is 492. point_circle is a prefix of point_circle_s, so
     * point_circle comes first at the lower index.
     */
    public static final int point_circle = 0x7f0301ec;
    public static final int point_circle_s = 0x7f0301ed;
    public static final int present_icon = 0x7f0301ee;
    public static final int price_down_sort = 0x7f0301ef;
    public static final int price_no_sort = 0x7f0301f0;
    public static final int price_up_sort = 0x7f0301f1;
    public static final int product_nums = 0x7f0301f2;
    public static final int pub_ic_empty_fail = 0x7f0301f3;
    public static final int public_icon_eject_detele = 0x7f0301f4;
    public static final int public_product_item_energy_icon = 0x7f0301f5;
    public static final int public_product_item_install_icon = 0x7f0301f6;
    public static final int publish_my_order_camera = 0x7f0301f7;
    public static final int pull_up_loading = 0x7f0301f8;
    public static final int pull_up_more = 0x7f0301f9;
    public static final int qr_xuxian = 0x7f0301fa;
    public static final int red_indicate = 0x7f0301fb;
    public static final int register_account = 0x7f0301fc;
    public static final int register_account_noempty = 0x7f0301fd;
    public static final int register_check_off = 0x7f0301fe;
    public static final int register_check_on = 0x7f0301ff;
    /**
     * The entry index is 0x200, which is 512. In decimal the id is 2130903040 + 512 = 2130903552.
     */
    public static final int register_rightnow = 0x7f030200;
    public static final int register_title = 0x7f030201;
    /**
     * The entry index is 0x202, which is 514. It sorts after the register_ names because s is
     * above i at the fourth character.
     */
    public static final int regsiter_phone_soon = 0x7f030202;
    public static final int return_btn_division = 0x7f030203;
    public static final int return_goods = 0x7f030204;
    public static final int search_big = 0x7f030205;
    public static final int search_delete_input = 0x7f030206;
    public static final int search_small = 0x7f030207;
    public static final int self_get = 0x7f030208;
    public static final int self_get_close = 0x7f030209;
    public static final int self_pick_tip = 0x7f03020a;
    public static final int settle_close = 0x7f03020b;
    public static final int share_btn_up = 0x7f03020c;
    public static final int shopping_cart_is_null = 0x7f03020d;
    public static final int shopping_cart_loadfail = 0x7f03020e;
    public static final int show_lion_close = 0x7f03020f;
    public static final int show_lion_open = 0x7f030210;
    public static final int star_empty = 0x7f030211;
    public static final int star_full = 0x7f030212;
    public static final int store_detail_tab = 0x7f030213;
    public static final int store_tick_help = 0x7f030214;
    /**
     * switch_off at 0x215 and switch_on at 0x216 are adjacent only because of their names. Nothing
     * here ties the two values to each other.
     */
    public static final int switch_off = 0x7f030215;
    public static final int switch_on = 0x7f030216;
    /**
     * The tab_ names run from 0x217 to 0x222 as normal and pressed pairs. In each pair the normal
     * name comes first because n sorts below p.
     */
    public static final int tab_cart_normal = 0x7f030217;
    public static final int tab_cart_pressed = 0x7f030218;
    public static final int tab_delivery_normal = 0x7f030219;
    public static final int tab_delivery_press = 0x7f03021a;
    public static final int tab_home_normal = 0x7f03021b;
    public static final int tab_home_pressed = 0x7f03021c;
    public static final int tab_mycenter_normal = 0x7f03021d;
    public static final int tab_mycenter_pressed = 0x7f03021e;
    public static final int tab_near_normal = 0x7f03021f;
    public static final int tab_near_pressed = 0x7f030220;
    public static final int tab_supermarket_normal = 0x7f030221;
    public static final int tab_supermarket_pressed = 0x7f030222;
    public static final int ticket_item_arrow_unuse = 0x7f030223;
    public static final int triangle_down_bg = 0x7f030224;
    public static final int triangle_up_bg = 0x7f030225;
    public static final int unreturn_goods = 0x7f030226;
    public static final int video_brower = 0x7f030227;
    public static final int video_yellow = 0x7f030228;
    /**
     * vip_level_1 through vip_level_3 take 0x229 through 0x22b, and vip_level_newuser follows at
     * 0x22c because digits sort below letters.
     */
    public static final int vip_level_1 = 0x7f030229;
    public static final int vip_level_2 = 0x7f03022a;
    public static final int vip_level_3 = 0x7f03022b;
    public static final int vip_level_newuser = 0x7f03022c;
    /**
     * The entry index is 0x22d, which is 557. In decimal the id is 2130903040 + 557 = 2130903597.
     */
    public static final int vir_line_cart2 = 0x7f03022d;
    public static final int voice_icon_white = 0x7f03022e;
    public static final int voiceutil_band_1 = 0x7f03022f;
    public static final int voiceutil_close = 0x7f030230;
    public static final int voiceutil_vertical_line = 0x7f030231;
    public static final int wait_shop_eva_empty = 0x7f030232;
    public static final int webview_line = 0x7f030233;
    /**
     * The entry index is 0x234, which is 564. Names that start with x come after every w name, so
     * only one entry past the x names is left.
     */
    public static final int xsearch_loading = 0x7f030234;
    public static final int xsearch_msg_pull_arrow_down = 0x7f030235;
    /**
     * The last entry index is 0x236, which is 566. Since the indexes run densely from 0, the class
     * holds 567 ids, and the largest is 2130903040 + 566 = 2130903606.
     */
    public static final int ziti_help = 0x7f030236;
}
