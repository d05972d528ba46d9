/*
 * Int IDs of layout files, which code passes to calls such as setContentView or
 * LayoutInflater.inflate to build a screen or dialog. The auth_dialog_ and face_id_dialog_ layouts
 * are separate entries with distinct IDs.
 */
package com.mivaro.mobile.advancedauth;

public final class R$layout {
	public static final int activity_advanced_auth = 2130968612;
	public static final int activity_advanced_auth_treaty = 2130968613;
	public static final int advanced_auth_1 = 2130968702;
	public static final int advanced_auth_2 = 2130968703;
	public static final int advanced_auth_3 = 2130968704;
	public static final int advanced_auth_idcard_fail = 2130968705;
	public static final int advanced_auth_success = 2130968706;
	public static final int auth_dialog_myhint = 2130968709;
	public static final int auth_dialog_progress = 2130968710;
	public static final int face_id_dialog_myhint = 2130968813;
	public static final int face_id_dialog_progress = 2130968814;
	public static final int idcardscan_layout = 2130968907;
	public static final int latest_advancedauth_activity = 2130968944;
	public static final int latest_advancedauth_capture = 2130968945;
	public static final int liveness_layout = 2130968993;
}
