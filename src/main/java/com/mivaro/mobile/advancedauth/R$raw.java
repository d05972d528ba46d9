/*
 * Int IDs of raw resources, which are packaged without processing and read as byte streams through
 * calls such as Resources.openRawResource.
 */
package com.mivaro.mobile.advancedauth;

public final class R$raw {
	public static final int idcardmodel = 2131165185;
	public static final int meglive_eye_blink = 2131165186;
	public static final int meglive_failed = 2131165187;
	public static final int meglive_mouth_open = 2131165188;
	public static final int meglive_pitch_down = 2131165189;
	public static final int meglive_success = 2131165190;
	public static final int meglive_well_done = 2131165191;
	public static final int meglive_yaw = 2131165192;
	public static final int model = 2131165193;
}
