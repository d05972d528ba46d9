/*
 * Assigns int IDs to views named in layouts, which code passes to view lookups such as
 * findViewById to reach a widget. These are static final compile-time constants, so their values
 * are copied into each class that reads them. Every value in this class is distinct, so two fields
 * never resolve to the same view.
 */
package com.mivaro.mobile.advancedauth;

public final class R$id {
	/**
	 * Fields are ordered by name in character order, not by value. Upper case sorts first:
	 * Card_success (2131690317) comes before auth_normal_style, and id_No comes before
	 * id_image_back. Values from 2131690307 to 2131690325 form one unbroken run.
	 */
	public static final int Card_success = 2131690317;
	public static final int auth_normal_style = 2131690318;
	public static final int btn_back = 2131689700;
	public static final int btn_right = 2131689718;
	public static final int capture_transparent = 2131691055;
	public static final int cardFail = 2131690319;
	public static final int cause = 2131690324;
	public static final int checkBox = 2131690309;
	public static final int close = 2131690938;
	public static final int confirm = 2131689861;
	/**
	 * The four dialog_ IDs are adjacent: title 2131690334, content 2131690335, leftbtn 2131690336,
	 * rightbtn 2131690337.
	 */
	public static final int dialog_leftbtn = 2131690336;
	public static final int dialog_myhint_content = 2131690335;
	public static final int dialog_myhint_title = 2131690334;
	public static final int dialog_rightbtn = 2131690337;
	public static final int fail = 2131690322;
	public static final int frame = 2131690325;
	public static final int head = 2131691207;
	public static final int head_image_help = 2131689717;
	public static final int id_No = 2131690314;
	public static final int id_image_back = 2131690313;
	public static final int id_image_front = 2131690312;
	public static final int id_validity = 2131690315;
	public static final int idcardscan_layout_indicator = 2131690937;
	public static final int idcardscan_layout_surface = 2131690936;
	public static final int image = 2131689615;
	public static final int img2 = 2131690307;
	public static final int latest_advanced_auth_capture_file = 2131691054;
	public static final int latest_advanced_auth_close = 2131691053;
	public static final int latest_advanced_auth_confirm = 2131691059;
	/**
	 * The latest_advanced_auth_ and textview_certvalidity IDs occupy 2131691052 through 2131691059
	 * with no gaps, and capture_transparent (2131691055) falls inside that range.
	 */
	public static final int latest_advanced_auth_content = 2131691052;
	public static final int latest_advanced_auth_reCapture = 2131691056;
	public static final int layout_frament = 2131689719;
	public static final int layout_header = 2131689716;
	public static final int liveness_layout_facemask = 2131691208;
	public static final int liveness_layout_promptText = 2131691210;
	public static final int liveness_layout_promptText2 = 2131691209;
	public static final int liveness_layout_rootRel = 2131691205;
	public static final int liveness_layout_textureview = 2131691206;
	public static final int next = 2131690939;
	public static final int progress_img = 2131690338;
	public static final int progress_txt = 2131690339;
	public static final int reCapture = 2131690316;
	public static final int retry = 2131690940;
	public static final int success = 2131690321;
	public static final int text1 = 2131690308;
	public static final int textview_certvalidity_end = 2131691058;
	public static final int textview_certvaliditystart = 2131691057;
	public static final int tip = 2131690323;
	public static final int title = 2131689619;
	public static final int toCardId = 2131690311;
	public static final int to_normal_auth = 2131690320;
	public static final int treaty = 2131690310;
	public static final int webView = 2131689720;
}
