/*
 * Maps drawable names to the int IDs that Android resource calls and layouts use to load images
 * and shapes. Every field is a static final int, so Java copies the value into each class that
 * reads it at compile time. Editing a number here does not reach classes that were not rebuilt,
 * and it does not change the drawable that the ID resolves to.
 */
package com.mivaro.mobile.advancedauth;

public final class R$drawable {
	public static final int advanced_auth_action1 = 2130837564;
	public static final int advanced_auth_action2 = 2130837565;
	public static final int advanced_auth_action3 = 2130837566;
	public static final int advanced_auth_arrow_left = 2130837567;
	public static final int advanced_auth_bg_rect_wite = 2130837568;
	public static final int advanced_auth_btn = 2130837569;
	public static final int advanced_auth_btn_blue = 2130837570;
	public static final int advanced_auth_btn_grey = 2130837571;
	public static final int advanced_auth_capture = 2130837572;
	public static final int advanced_auth_capture_transparent = 2130837573;
	public static final int advanced_auth_checkbox_bg = 2130837574;
	public static final int advanced_auth_checked = 2130837575;
	public static final int advanced_auth_dialog_btn = 2130837576;
	public static final int advanced_auth_guide = 2130837577;
	public static final int advanced_auth_idcard_fail = 2130837578;
	public static final int advanced_auth_lock_tip = 2130837579;
	public static final int advanced_auth_lodding = 2130837580;
	public static final int advanced_auth_shenfengzheng = 2130837581;
	public static final int advanced_auth_success = 2130837582;
	public static final int advanced_auth_unchecked = 2130837583;
	/**
	 * btn_blue breaks the numeric run: it is 2130837681, far above advanced_auth_unchecked at
	 * 2130837583. Do not compute one drawable ID from another across name groups.
	 */
	public static final int btn_blue = 2130837681;
	/**
	 * The face_id_ entries rise by one each, from 2130837784 to 2130837794.
	 */
	public static final int face_id_bg_white = 2130837784;
	public static final int face_id_close = 2130837785;
	public static final int face_id_dialog_btn_left = 2130837786;
	public static final int face_id_dialog_btn_right = 2130837787;
	public static final int face_id_grey_leftdown_radio = 2130837788;
	public static final int face_id_grey_rightdown_radio = 2130837789;
	public static final int face_id_header_bg_new = 2130837790;
	public static final int face_id_light = 2130837791;
	public static final int face_id_load_progressbar = 2130837792;
	public static final int face_id_white_leftdown_radio = 2130837793;
	public static final int face_id_white_rightdown_radio = 2130837794;
}
