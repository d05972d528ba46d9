/*
 * Int IDs of string resources, resolved to text through calls such as getString or setText. Code
 * stores and passes these numbers rather than the text itself, so the text can change without
 * touching callers. Like every static final int, each value is copied into the classes that read
 * it at compile time.
 */
package com.mivaro.mobile.advancedauth;

public final class R$string {
	public static final int advanced_auth_idno = 2131231053;
	public static final int advanced_auth_idvalidity = 2131231054;
	public static final int app_name = 2131231089;
	public static final int aufail = 2131231100;
	public static final int authok = 2131231101;
	public static final int blink_detection = 2131231107;
	public static final int facelost = 2131231417;
	public static final int id_card_upload = 2131231483;
	public static final int liveness_common_default = 2131231523;
	public static final int liveness_detection_failed = 2131231524;
	public static final int liveness_detection_failed_action_blend = 2131231525;
	public static final int liveness_detection_failed_not_video = 2131231526;
	public static final int liveness_detection_failed_timeout = 2131231527;
	public static final int loading_confirm = 2131231529;
	public static final int loading_text = 2131231530;
	public static final int mouth_detection = 2131231566;
	public static final int netowrk_parse_failed = 2131231614;
	public static final int network_error = 2131231618;
	public static final int novalidframe = 2131231661;
	public static final int pos_detection = 2131232083;
	/**
	 * The sn_ fields rise by one each, from 2131232478 to 2131232487. For example, sn_300407
	 * equals 2131232478 + 4 = 2131232482. Arithmetic like this holds only while the run stays
	 * unbroken.
	 */
	public static final int sn_300403 = 2131232478;
	public static final int sn_300404 = 2131232479;
	public static final int sn_300405 = 2131232480;
	public static final int sn_300406 = 2131232481;
	public static final int sn_300407 = 2131232482;
	public static final int sn_300408 = 2131232483;
	public static final int sn_300409 = 2131232484;
	public static final int sn_300410 = 2131232485;
	public static final int sn_300411 = 2131232486;
	public static final int sn_300412 = 2131232487;
	public static final int steps = 2131232500;
	public static final int timeout = 2131232573;
	public static final int tipblink = 2131232574;
	public static final int tippose = 2131232575;
	public static final int tipsmouth = 2131232576;
	public static final int verify_error = 2131232691;
	public static final int verify_success = 2131232692;
}
