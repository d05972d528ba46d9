package com.mivaro.mobile.share;

public final class R {
	public static final class style {
		public static final int Activity_MyDialog = 0x7f0b0006;
		public static final int customdialog = 0x7f0b0065;
		public static final int MyDialogStyleBottomWithoutAnimation = 0x7f0b0021;
		public static final int SharedDialogStyle = 0x7f0b0026;
	}
	public static final class drawable {
		public static final int barcode_share_close = 0x7f02003e;
		public static final int barcode_share_content_bg = 0x7f02003f;
		public static final int barcode_share_logo = 0x7f020040;
		public static final int bg_barcode_share_title_shadow = 0x7f020047;
		public static final int bg_btn_white_round_corner = 0x7f020059;
		public static final int cpt_bg_suning_toast = 0x7f02015b;
		public static final int icon_dl = 0x7f0202b1;
		public static final int new_share_btn_close = 0x7f02048d;
		public static final int pub_btn_grey_bg = 0x7f020623;
		public static final int radius_stroker_ccc = 0x7f02063b;
		public static final int radius_stroker_dcdcdc = 0x7f02063c;
		public static final int radius_stroker_white = 0x7f02063d;
		public static final int share_barcode = 0x7f02077a;
		public static final int share_barcode_qq_friend = 0x7f02077b;
		public static final int share_barcode_weixin_circle = 0x7f02077c;
		public static final int share_barcode_weixin_friends = 0x7f02077d;
		public static final int share_copy = 0x7f02077e;
		public static final int share_fun_area_bg = 0x7f02077f;
		public static final int share_lion = 0x7f020780;
		public static final int share_message = 0x7f020781;
		public static final int share_qq_friend = 0x7f020782;
		public static final int share_qzone = 0x7f020783;
		public static final int share_secret_code_icon_before = 0x7f020784;
		public static final int share_sina_blog = 0x7f020785;
		public static final int share_title_bg = 0x7f020786;
		public static final int share_title_line_left = 0x7f020787;
		public static final int share_title_line_right = 0x7f020788;
		public static final int share_weixin_circle = 0x7f020789;
		public static final int share_weixin_friends = 0x7f02078a;
		public static final int snsdk_draw_background_bottom = 0x7f0207c9;
		public static final int snsdk_draw_background_top_gray = 0x7f0207ca;
		public static final int snsdk_draw_background_top_yellow = 0x7f0207cb;
		public static final int snsdk_img_permisson_double = 0x7f0207cc;
		public static final int snsdk_img_permisson_lion = 0x7f0207cd;
		public static final int snsdk_img_permisson_lock = 0x7f0207ce;
		public static final int snsdk_img_permisson_set = 0x7f0207cf;
		public static final int square_lion_icon = 0x7f0207d1;
		public static final int translucent_background2 = 0x7f020861;
	}
	public static final class id {
		public static final int barcode_qq_shareBtn = 0x7f0f04e5;
		public static final int barcode_share_pic_container = 0x7f0f050e;
		public static final int barcode_weixin_friend_shareBtn = 0x7f0f04e4;
		public static final int barcode_weixin_shareBtn = 0x7f0f04e3;
		public static final int btn_cdialog_left = 0x7f0f044b;
		public static final int btn_cdialog_right = 0x7f0f044d;
		public static final int cancel_share_btn = 0x7f0f03b9;
		public static final int fl_suning_toast_tick = 0x7f0f062d;
		public static final int handle_panel = 0x7f0f04e0;
		public static final int item_parent_share_layout = 0x7f0f0ba8;
		public static final int item_share_image = 0x7f0f0ba9;
		public static final int item_share_text = 0x7f0f0baa;
		public static final int pop_layout = 0x7f0f03b6;
		public static final int product_share_name = 0x7f0f050b;
		public static final int product_sub_title = 0x7f0f0510;
		public static final int pv_suning_toast_ring = 0x7f0f062e;
		public static final int pv_suning_toast_tick = 0x7f0f062f;
		public static final int root_view = 0x7f0f0142;
		public static final int share_barcode = 0x7f0f03b7;
		public static final int share_close = 0x7f0f04e2;
		public static final int share_img = 0x7f0f050f;
		public static final int share_logo = 0x7f0f050c;
		public static final int share_parent = 0x7f0f04df;
		public static final int share_root = 0x7f0f050a;
		public static final int tag_layout_helper_bg = 0x7f0f0055;
		public static final int title_shadow = 0x7f0f050d;
		public static final int tv_cdialog_content = 0x7f0f044a;
		public static final int tv_cdialog_title = 0x7f0f06ca;
		public static final int tv_service_permission_content = 0x7f0f12ef;
		public static final int tv_service_permission_nice = 0x7f0f12f1;
		public static final int tv_service_permission_tip = 0x7f0f12f0;
		public static final int tv_service_permisson_rl_gray = 0x7f0f12ed;
		public static final int tv_service_permisson_rl_yellow = 0x7f0f12ee;
		public static final int tv_suning_toast = 0x7f0f0630;
		public static final int view_cdialog_btn_divider = 0x7f0f044c;
	}
	public static final class layout {
		public static final int activity_share_new = 0x7f040086;
		public static final int bar_code_share_layout = 0x7f0400dc;
		public static final int barcode_share_dialog = 0x7f0400dd;
		public static final int cpt_layout_suning_toast = 0x7f040124;
		public static final int dialog_custom_share = 0x7f04013d;
		public static final int dialog_secret_code_created = 0x7f040151;
		public static final int item_share_gridview = 0x7f04026a;
		public static final int snsdk_layout_permission_denied = 0x7f040493;
	}
	public static final class string {
		public static final int act_about_score = 0x7f08000f;
		public static final int act_cart2_vtf_sms_pattern = 0x7f080050;
		public static final int act_commodity_video_reload = 0x7f080052;
		public static final int act_shake_cloudbox_copy_toast = 0x7f0800e3;
		public static final int act_share_qq_friend = 0x7f0800e7;
		public static final int act_share_send_cancel = 0x7f0800e9;
		public static final int act_share_send_reject = 0x7f0800ea;
		public static final int act_share_send_success = 0x7f0800eb;
		public static final int act_share_text = 0x7f0800ec;
		public static final int act_share_to = 0x7f0800ed;
		public static final int act_share_weixin_circle = 0x7f0800ee;
		public static final int act_share_weixin_friends = 0x7f0800ef;
		public static final int act_shopping_cart2_other = 0x7f0800f7;
		public static final int act_webview_menu_home = 0x7f080112;
		public static final int act_webview_menu_refresh = 0x7f080113;
		public static final int act_webview_menu_share = 0x7f080114;
		public static final int app_dialog_cancel = 0x7f08015e;
		public static final int app_dialog_confirm = 0x7f080160;
		public static final int app_name = 0x7f080168;
		public static final int app_no_sdcard_permission = 0x7f080169;
		public static final int app_share_huawei = 0x7f08016a;
		public static final int app_share_low_weixin = 0x7f08016b;
		public static final int app_share_no_photo = 0x7f08016c;
		public static final int app_share_no_qq_client = 0x7f08016d;
		public static final int app_share_no_weibo = 0x7f08016e;
		public static final int app_share_no_weixin = 0x7f08016f;
		public static final int app_share_title = 0x7f080171;
		public static final int auth_fail = 0x7f0801b9;
		public static final int barcode_activity_over = 0x7f0801d0;
		public static final int barcode_share_title = 0x7f0801d1;
		public static final int category_tab = 0x7f08022a;
		public static final int dialog_msg_go2secure_check = 0x7f0802e5;
		public static final int djh_main_error = 0x7f0802fc;
		public static final int home_tab = 0x7f0803e7;
		public static final int jump_2_3rd_app_fail = 0x7f080409;
		public static final int logon_fail_dialog_confirmbtn_hint = 0x7f0805a9;
		public static final int logon_fail_dialog_content_hint = 0x7f0805aa;
		public static final int msg_center_tab = 0x7f0805bc;
		public static final int network_withoutnet = 0x7f0807f2;
		public static final int permission_no_sdcard = 0x7f080a1e;
		public static final int permission_no_sdcard_to_setting = 0x7f080a1f;
		public static final int product_dialog_dismiss = 0x7f080b1a;
		public static final int pub_confirm = 0x7f080b28;
		public static final int search_tab = 0x7f080d39;
		public static final int secret_code_created_produced = 0x7f080d3b;
		public static final int secret_code_created_to_paste = 0x7f080d3c;
		public static final int secure_check_dialog_cancel = 0x7f080d3d;
		public static final int secure_check_dialog_confirm = 0x7f080d3e;
		public static final int share_cancel = 0x7f080d65;
		public static final int share_title = 0x7f080d70;
		public static final int snsdk_string_permisson_allow = 0x7f080f01;
		public static final int snsdk_string_permisson_set = 0x7f080f02;
		public static final int to_setting = 0x7f080fe5;
	}
	public static final class raw {
		public static final int cpt_toast_ring = 0x7f070017;
		public static final int cpt_toast_tick = 0x7f070018;
	}
	public static final class attr {
		public static final int fillColor = 0x7f010207;
		public static final int horizontalSpacing = 0x7f010085;
		public static final int verticalSpacing = 0x7f010086;
		public static final int autoMatchBlockWidth = 0x7f010087;
		public static final int column_count = 0x7f0102b4;
		public static final int column_count_landscape = 0x7f0102b6;
		public static final int column_count_portrait = 0x7f0102b5;
		public static final int dividerWidth = 0x7f0101a8;
		public static final int needTrans = 0x7f0101a6;
		public static final int needZoom = 0x7f0101a7;
		public static final int pathColor = 0x7f010203;
		public static final int pathWidth = 0x7f010204;
		public static final int svg = 0x7f010205;
		public static final int fill = 0x7f010206;
		public static final int naturalColors = 0x7f010208;
		public static final int item_margin = 0x7f0102b7;
		public static final int grid_paddingLeft = 0x7f0102b8;
		public static final int grid_paddingRight = 0x7f0102b9;
		public static final int grid_paddingTop = 0x7f0102ba;
		public static final int grid_paddingBottom = 0x7f0102bb;
		public static final int yOffsetStep = 0x7f0102bc;
		public static final int alphaOffsetStep = 0x7f0102bd;
		public static final int scaleOffsetStep = 0x7f0102be;
		public static final int drag_flag = 0x7f01030e;
		public static final int progessbar_drawable = 0x7f01030f;
		public static final int appCode = 0x7f010319;
		public static final int textview_dragfinish_text = 0x7f010310;
		public static final int imageview_slider_guider = 0x7f01031b;
		public static final int textview_text = 0x7f010311;
		public static final int textview_text_size = 0x7f010318;
		public static final int textview_textcolor = 0x7f010312;
		public static final int slide_guider_enable = 0x7f01031d;
		public static final int textview_dragfinish_textcolor = 0x7f010313;
		public static final int imageview_background = 0x7f010314;
		public static final int imageview_width = 0x7f01031a;
		public static final int imageview_backgroundColor = 0x7f010316;
		public static final int imageview_dragfinish_background = 0x7f010315;
		public static final int imageview_dragfinish_backgroundColor = 0x7f010317;
		public static final int slide_guider_margin_left = 0x7f01031c;
	}
	public static final class color {
		public static final int line = 0x7f0e019f;
		public static final int black = 0x7f0e0036;
		public static final int transparent = 0x7f0e0360;
		public static final int white = 0x7f0e036a;
		public static final int share_text_666666 = 0x7f0e0343;
		public static final int share_text_333333 = 0x7f0e0342;
		public static final int tab_item_bg = 0x7f0e0349;
		public static final int color_cccccc = 0x7f0e00d7;
		public static final int color_dcdcdc = 0x7f0e00e4;
		public static final int color_999999 = 0x7f0e00bb;
		public static final int pub_color_six = 0x7f0e02fd;
		public static final int pub_color_one = 0x7f0e02fc;
		public static final int pub_color_nine = 0x7f0e02fb;
		public static final int pub_color_fifteen = 0x7f0e02f9;
		public static final int pub_color_twenty_one = 0x7f0e0311;
		public static final int pub_color_twelev = 0x7f0e030f;
	}
	public static final class dimen {
		public static final int storeline_height = 0x7f090279;
		public static final int android_public_space_23px = 0x7f0900ff;
		public static final int android_public_space_26px = 0x7f090103;
		public static final int android_public_space_28px = 0x7f090104;
		public static final int android_public_text_size_22px = 0x7f090123;
		public static final int android_public_textsize_16pt = 0x7f090131;
		public static final int ios_public_space_15px = 0x7f0901cf;
		public static final int ios_public_space_30px = 0x7f0901de;
		public static final int pub_margin_or_padding_space_half_of_one = 0x7f090254;
		public static final int ios_public_space_96px = 0x7f0901f1;
		public static final int ios_public_space_40px = 0x7f0901e2;
		public static final int ios_public_space_80px = 0x7f0901ee;
		public static final int android_public_space_70px = 0x7f09011a;
		public static final int android_public_text_size_24px = 0x7f090124;
		public static final int android_public_space_30px = 0x7f090107;
		public static final int android_public_space_44px = 0x7f09010f;
		public static final int ios_public_space_20px = 0x7f0901d7;
		public static final int ios_public_space_1px = 0x7f0901d5;
		public static final int ios_public_space_32px = 0x7f0901df;
		public static final int ios_public_space_24px = 0x7f0901db;
		public static final int ios_public_space_18px = 0x7f0901d4;
		public static final int ios_public_space_50px = 0x7f0901e7;
		public static final int ios_public_space_71px = 0x7f0901ec;
		public static final int ios_public_space_6px = 0x7f0901eb;
		public static final int ios_public_space_10px = 0x7f0901c9;
		public static final int ios_public_space_60px = 0x7f0901e8;
		public static final int ios_public_space_4px = 0x7f0901e6;
		public static final int android_public_text_size_30px = 0x7f090127;
		public static final int android_public_space_10px = 0x7f0900ec;
		public static final int android_public_text_size_26px = 0x7f090125;
		public static final int android_public_space_25px = 0x7f090102;
		public static final int android_public_space_19px = 0x7f0900f9;
		public static final int android_public_space_24px = 0x7f090100;
		public static final int android_public_space_22px = 0x7f0900fe;
		public static final int android_public_space_16px = 0x7f0900f5;
		public static final int android_public_space_40px = 0x7f09010d;
	}
	public static final class array {
		public static final int share_texts = 0x7f0c0049;
		public static final int share_imgs_new = 0x7f0c0048;
	}
	public static final class styleable {
		public static final int[] BlockView = { 0x7f010085, 0x7f010086, 0x7f010087 };
		public static final int[] GalleryStyle = { 0x7f0101a6, 0x7f0101a7 };
		public static final int[] HorizontalListView = { 0x010100e0, 0x01010129, 0x010103a5, 0x7f0101a8 };
		public static final int[] PathView = { 0x7f010203, 0x7f010204, 0x7f010205, 0x7f010206, 0x7f010207, 0x7f010208 };
		public static final int[] StaggeredGridView = { 0x7f0102b4, 0x7f0102b5, 0x7f0102b6, 0x7f0102b7, 0x7f0102b8, 0x7f0102b9, 0x7f0102ba, 0x7f0102bb };
		public static final int[] SwipCardsView = { 0x7f0102bc, 0x7f0102bd, 0x7f0102be };
		public static final int[] slidingButtonLayout = { 0x7f01030e, 0x7f01030f, 0x7f010310, 0x7f010311, 0x7f010312, 0x7f010313, 0x7f010314, 0x7f010315, 0x7f010316, 0x7f010317, 0x7f010318, 0x7f010319, 0x7f01031a, 0x7f01031b, 0x7f01031c, 0x7f01031d };
		/**
		     * <p>This symbol is the offset where the {@link android.R.attr#divider}
		     * attribute's value can be found in the {@link #HorizontalListView} array.
		     */
		public static final int HorizontalListView_android_divider = 1;
		/**
		     * <p>This symbol is the offset where the {@link android.R.attr#fadingEdgeLength}
		     * attribute's value can be found in the {@link #HorizontalListView} array.
		     */
		public static final int HorizontalListView_android_fadingEdgeLength = 0;
		/**
		     * <p>This symbol is the offset where the {@link android.R.attr#requiresFadingEdge}
		     * attribute's value can be found in the {@link #HorizontalListView} array.
		     */
		public static final int HorizontalListView_android_requiresFadingEdge = 2;
		/**
		     * <p>This symbol is the offset where the {@link com.mivaro.mobile.share.R.attr#dividerWidth}
		     * attribute's value can be found in the {@link #HorizontalListView} array.
		     */
		public static final int HorizontalListView_dividerWidth = 3;
		/**
		     * <p>This symbol is the offset where the {@link com.mivaro.mobile.share.R.attr#horizontalSpacing}
		     * attribute's value can be found in the {@link #BlockView} array.
		     */
		public static final int BlockView_horizontalSpacing = 0;
		/**
		     * <p>This symbol is the offset where the {@link com.mivaro.mobile.share.R.attr#verticalSpacing}
		     * attribute's value can be found in the {@link #BlockView} array.
		     */
		public static final int BlockView_verticalSpacing = 1;
		/**
		     * <p>This symbol is the offset where the {@link com.mivaro.mobile.share.R.attr#autoMatchBlockWidth}
		     * attribute's value can be found in the {@link #BlockView} array.
		     */
		public static final int BlockView_autoMatchBlockWidth = 2;
		/**
		     * <p>This symbol is the offset where the {@link com.mivaro.mobile.share.R.attr#pathColor}
		     * attribute's value can be found in the {@link #PathView} array.
		     */
		public static final int PathView_pathColor = 0;
		/**
		     * <p>This symbol is the offset where the {@link com.mivaro.mobile.share.R.attr#pathWidth}
		     * attribute's value can be found in the {@link #PathView} array.
		     */
		public static final int PathView_pathWidth = 1;
		/**
		     * <p>This symbol is the offset where the {@link com.mivaro.mobile.share.R.attr#svg}
		     * attribute's value can be found in the {@link #PathView} array.
		     */
		public static final int PathView_svg = 2;
		/**
		     * <p>This symbol is the offset where the {@link com.mivaro.mobile.share.R.attr#fill}
		     * attribute's value can be found in the {@link #PathView} array.
		     */
		public static final int PathView_fill = 3;
		/**
		     * <p>This symbol is the offset where the {@link com.mivaro.mobile.share.R.attr#fillColor}
		     * attribute's value can be found in the {@link #PathView} array.
		     */
		public static final int PathView_fillColor = 4;
		/**
		     * <p>This symbol is the offset where the {@link com.mivaro.mobile.share.R.attr#naturalColors}
		     * attribute's value can be found in the {@link #PathView} array.
		     */
		public static final int PathView_naturalColors = 5;
		/**
		     * <p>This symbol is the offset where the {@link com.mivaro.mobile.share.R.attr#needTrans}
		     * attribute's value can be found in the {@link #GalleryStyle} array.
		     */
		public static final int GalleryStyle_needTrans = 0;
		/**
		     * <p>This symbol is the offset where the {@link com.mivaro.mobile.share.R.attr#needZoom}
		     * attribute's value can be found in the {@link #GalleryStyle} array.
		     */
		public static final int GalleryStyle_needZoom = 1;
		/**
		     * <p>This symbol is the offset where the {@link com.mivaro.mobile.share.R.attr#column_count}
		     * attribute's value can be found in the {@link #StaggeredGridView} array.
		     */
		public static final int StaggeredGridView_column_count = 0;
		/**
		     * <p>This symbol is the offset where the {@link com.mivaro.mobile.share.R.attr#column_count_portrait}
		     * attribute's value can be found in the {@link #StaggeredGridView} array.
		     */
		public static final int StaggeredGridView_column_count_portrait = 1;
		/**
		     * <p>This symbol is the offset where the {@link com.mivaro.mobile.share.R.attr#column_count_landscape}
		     * attribute's value can be found in the {@link #StaggeredGridView} array.
		     */
		public static final int StaggeredGridView_column_count_landscape = 2;
		/**
		     * <p>This symbol is the offset where the {@link com.mivaro.mobile.share.R.attr#item_margin}
		     * attribute's value can be found in the {@link #StaggeredGridView} array.
		     */
		public static final int StaggeredGridView_item_margin = 3;
		/**
		     * <p>This symbol is the offset where the {@link com.mivaro.mobile.share.R.attr#grid_paddingLeft}
		     * attribute's value can be found in the {@link #StaggeredGridView} array.
		     */
		public static final int StaggeredGridView_grid_paddingLeft = 4;
		/**
		     * <p>This symbol is the offset where the {@link com.mivaro.mobile.share.R.attr#grid_paddingRight}
		     * attribute's value can be found in the {@link #StaggeredGridView} array.
		     */
		public static final int StaggeredGridView_grid_paddingRight = 5;
		/**
		     * <p>This symbol is the offset where the {@link com.mivaro.mobile.share.R.attr#grid_paddingTop}
		     * attribute's value can be found in the {@link #StaggeredGridView} array.
		     */
		public static final int StaggeredGridView_grid_paddingTop = 6;
		/**
		     * <p>This symbol is the offset where the {@link com.mivaro.mobile.share.R.attr#grid_paddingBottom}
		     * attribute's value can be found in the {@link #StaggeredGridView} array.
		     */
		public static final int StaggeredGridView_grid_paddingBottom = 7;
		/**
		     * <p>This symbol is the offset where the {@link com.mivaro.mobile.share.R.attr#yOffsetStep}
		     * attribute's value can be found in the {@link #SwipCardsView} array.
		     */
		public static final int SwipCardsView_yOffsetStep = 0;
		/**
		     * <p>This symbol is the offset where the {@link com.mivaro.mobile.share.R.attr#alphaOffsetStep}
		     * attribute's value can be found in the {@link #SwipCardsView} array.
		     */
		public static final int SwipCardsView_alphaOffsetStep = 1;
		/**
		     * <p>This symbol is the offset where the {@link com.mivaro.mobile.share.R.attr#scaleOffsetStep}
		     * attribute's value can be found in the {@link #SwipCardsView} array.
		     */
		public static final int SwipCardsView_scaleOffsetStep = 2;
		/**
		     * <p>This symbol is the offset where the {@link com.mivaro.mobile.share.R.attr#drag_flag}
		     * attribute's value can be found in the {@link #slidingButtonLayout} array.
		     */
		public static final int slidingButtonLayout_drag_flag = 0;
		/**
		     * <p>This symbol is the offset where the {@link com.mivaro.mobile.share.R.attr#progessbar_drawable}
		     * attribute's value can be found in the {@link #slidingButtonLayout} array.
		     */
		public static final int slidingButtonLayout_progessbar_drawable = 1;
		/**
		     * <p>This symbol is the offset where the {@link com.mivaro.mobile.share.R.attr#textview_dragfinish_text}
		     * attribute's value can be found in the {@link #slidingButtonLayout} array.
		     */
		public static final int slidingButtonLayout_textview_dragfinish_text = 2;
		/**
		     * <p>This symbol is the offset where the {@link com.mivaro.mobile.share.R.attr#textview_text}
		     * attribute's value can be found in the {@link #slidingButtonLayout} array.
		     */
		public static final int slidingButtonLayout_textview_text = 3;
		/**
		     * <p>This symbol is the offset where the {@link com.mivaro.mobile.share.R.attr#textview_textcolor}
		     * attribute's value can be found in the {@link #slidingButtonLayout} array.
		     */
		public static final int slidingButtonLayout_textview_textcolor = 4;
		/**
		     * <p>This symbol is the offset where the {@link com.mivaro.mobile.share.R.attr#textview_dragfinish_textcolor}
		     * attribute's value can be found in the {@link #slidingButtonLayout} array.
		     */
		public static final int slidingButtonLayout_textview_dragfinish_textcolor = 5;
		/**
		     * <p>This symbol is the offset where the {@link com.mivaro.mobile.share.R.attr#imageview_background}
		     * attribute's value can be found in the {@link #slidingButtonLayout} array.
		     */
		public static final int slidingButtonLayout_imageview_background = 6;
		/**
		     * <p>This symbol is the offset where the {@link com.mivaro.mobile.share.R.attr#imageview_dragfinish_background}
		     * attribute's value can be found in the {@link #slidingButtonLayout} array.
		     */
		public static final int slidingButtonLayout_imageview_dragfinish_background = 7;
		/**
		     * <p>This symbol is the offset where the {@link com.mivaro.mobile.share.R.attr#imageview_backgroundColor}
		     * attribute's value can be found in the {@link #slidingButtonLayout} array.
		     */
		public static final int slidingButtonLayout_imageview_backgroundColor = 8;
		/**
		     * <p>This symbol is the offset where the {@link com.mivaro.mobile.share.R.attr#imageview_dragfinish_backgroundColor}
		     * attribute's value can be found in the {@link #slidingButtonLayout} array.
		     */
		public static final int slidingButtonLayout_imageview_dragfinish_backgroundColor = 9;
		/**
		     * <p>This symbol is the offset where the {@link com.mivaro.mobile.share.R.attr#textview_text_size}
		     * attribute's value can be found in the {@link #slidingButtonLayout} array.
		     */
		public static final int slidingButtonLayout_textview_text_size = 10;
		/**
		     * <p>This symbol is the offset where the {@link com.mivaro.mobile.share.R.attr#appCode}
		     * attribute's value can be found in the {@link #slidingButtonLayout} array.
		     */
		public static final int slidingButtonLayout_appCode = 11;
		/**
		     * <p>This symbol is the offset where the {@link com.mivaro.mobile.share.R.attr#imageview_width}
		     * attribute's value can be found in the {@link #slidingButtonLayout} array.
		     */
		public static final int slidingButtonLayout_imageview_width = 12;
		/**
		     * <p>This symbol is the offset where the {@link com.mivaro.mobile.share.R.attr#imageview_slider_guider}
		     * attribute's value can be found in the {@link #slidingButtonLayout} array.
		     */
		public static final int slidingButtonLayout_imageview_slider_guider = 13;
		/**
		     * <p>This symbol is the offset where the {@link com.mivaro.mobile.share.R.attr#slide_guider_margin_left}
		     * attribute's value can be found in the {@link #slidingButtonLayout} array.
		     */
		public static final int slidingButtonLayout_slide_guider_margin_left = 14;
		/**
		     * <p>This symbol is the offset where the {@link com.mivaro.mobile.share.R.attr#slide_guider_enable}
		     * attribute's value can be found in the {@link #slidingButtonLayout} array.
		     */
		public static final int slidingButtonLayout_slide_guider_enable = 15;
	};
}
