/*
 * Holds integer identifiers for animation resources, each a public static final int that callers
 * read by name instead of by value. Every value shares the upper half 0x7f05, which marks them as
 * one resource type. The lower 16 bits count up by one per line, from 0x0000 at abc_fade_in to
 * 0x006a at zoommout. The class has no methods and no state beyond these constants, so nothing
 * needs calling or setting up, and there is no call order.
 */
package com.mivaro.mobile.msd;

public final class R$anim {
	/**
	 * Entry 0x0000 of this type. Because the field is a constant variable, javac copies 0x7f050000
	 * straight into every class that names abc_fade_in. A value changed here therefore reaches a
	 * caller only after that caller is recompiled too.
	 */
	public static final int abc_fade_in = 0x7f050000;
	public static final int abc_fade_out = 0x7f050001;
	public static final int abc_grow_fade_in_from_bottom = 0x7f050002;
	public static final int abc_popup_enter = 0x7f050003;
	public static final int abc_popup_exit = 0x7f050004;
	public static final int abc_shrink_fade_out_from_bottom = 0x7f050005;
	public static final int abc_slide_in_bottom = 0x7f050006;
	public static final int abc_slide_in_top = 0x7f050007;
	public static final int abc_slide_out_bottom = 0x7f050008;
	public static final int abc_slide_out_top = 0x7f050009;
	/**
	 * Callers refer to these fields by the identifiers exactly as spelled, so renaming one, such
	 * as activity_slide_dwon_in, breaks compilation of each class that uses it, while its int
	 * value stays the same.
	 */
	public static final int activity_slide_dwon_in = 0x7f05000a;
	public static final int activity_slide_dwon_out = 0x7f05000b;
	public static final int activity_slide_left_ins = 0x7f05000c;
	public static final int activity_slide_left_out = 0x7f05000d;
	public static final int activity_slide_right_in = 0x7f05000e;
	public static final int activity_slide_right_ins = 0x7f05000f;
	public static final int activity_slide_right_out = 0x7f050010;
	public static final int activity_slide_right_outs = 0x7f050011;
	public static final int activity_slide_up_in = 0x7f050012;
	public static final int activity_slide_up_out = 0x7f050013;
	public static final int alpha_in = 0x7f050014;
	public static final int alpha_out = 0x7f050015;
	public static final int cpa_rule_popup_in = 0x7f050016;
	public static final int cpa_rule_popup_out = 0x7f050017;
	public static final int cpt_activity_slide_left_ins = 0x7f050018;
	public static final int cpt_activity_slide_left_out = 0x7f050019;
	public static final int cpt_activity_slide_right_ins = 0x7f05001a;
	public static final int cpt_activity_slide_right_outs = 0x7f05001b;
	public static final int cpt_popup_in = 0x7f05001c;
	public static final int cpt_popup_out = 0x7f05001d;
	public static final int cpt_ptr_loading_progressbar = 0x7f05001e;
	public static final int cpt_slide_left_in = 0x7f05001f;
	public static final int cpt_slide_left_out = 0x7f050020;
	public static final int cpt_slide_right_in = 0x7f050021;
	public static final int cpt_slide_right_out = 0x7f050022;
	public static final int fab_in = 0x7f050023;
	public static final int fab_out = 0x7f050024;
	public static final int in_bottomtop = 0x7f050025;
	/**
	 * Worked example of the position rule: 0x26 is 38 and 38 lines precede this one, so lion is
	 * the 39th constant. Checking an entry against its position this way shows at once whether a
	 * value was skipped or duplicated.
	 */
	public static final int lion = 0x7f050026;
	public static final int liveness_leftout = 0x7f050027;
	public static final int liveness_rightin = 0x7f050028;
	public static final int load_lion = 0x7f050029;
	public static final int login_rule_popup_in = 0x7f05002a;
	public static final int login_rule_popup_out = 0x7f05002b;
	public static final int out_bottomtop = 0x7f05002c;
	public static final int paysdk_down_up = 0x7f05002d;
	public static final int paysdk_marquee_in = 0x7f05002e;
	public static final int paysdk_marquee_out = 0x7f05002f;
	public static final int paysdk_push_bottom_in = 0x7f050030;
	public static final int paysdk_push_bottom_out = 0x7f050031;
	public static final int paysdk_push_down_out = 0x7f050032;
	public static final int paysdk_push_up_in = 0x7f050033;
	public static final int popup_fall_in = 0x7f050034;
	public static final int popup_fall_out = 0x7f050035;
	public static final int pull_arrow_down = 0x7f050036;
	public static final int pull_arrow_up = 0x7f050037;
	public static final int push_bottom_in = 0x7f050038;
	public static final int push_bottom_out = 0x7f050039;
	public static final int push_top_in = 0x7f05003a;
	public static final int push_top_out = 0x7f05003b;
	public static final int recharge_push_down_out = 0x7f05003c;
	public static final int rechargesdk_push_bottom_in = 0x7f05003d;
	public static final int rechargesdk_push_bottom_out = 0x7f05003e;
	public static final int rechargesdk_push_up_in = 0x7f05003f;
	/**
	 * Each value must stay unique within this class. If scale_anim and scale_anim_out shared
	 * 0x7f050040, code that turns an id back into a resource could not tell them apart.
	 */
	public static final int scale_anim = 0x7f050040;
	public static final int scale_anim_out = 0x7f050041;
	public static final int sdk_push_bottom_in = 0x7f050042;
	public static final int sdk_push_bottom_out = 0x7f050043;
	public static final int sheet_pay_horizontal_left_in = 0x7f050044;
	public static final int sheet_pay_horizontal_left_out = 0x7f050045;
	public static final int sheet_pay_horizontal_right_in = 0x7f050046;
	public static final int sheet_pay_horizontal_right_out = 0x7f050047;
	public static final int sheet_pay_sdk_alpha = 0x7f050048;
	public static final int sheet_pay_sdk_down_up = 0x7f050049;
	public static final int sheet_pay_sdk_scale = 0x7f05004a;
	public static final int sheet_recharge_horizontal_left_in = 0x7f05004b;
	public static final int sheet_recharge_horizontal_left_out = 0x7f05004c;
	public static final int sheet_recharge_horizontal_right_in = 0x7f05004d;
	public static final int sheet_recharge_horizontal_right_out = 0x7f05004e;
	public static final int sheet_recharge_sdk_alpha = 0x7f05004f;
	public static final int sheet_recharge_sdk_down_up = 0x7f050050;
	public static final int sheet_recharge_sdk_scale = 0x7f050051;
	public static final int sheet_transfer_horizontal_left_in = 0x7f050052;
	public static final int sheet_transfer_horizontal_left_out = 0x7f050053;
	public static final int sheet_transfer_horizontal_right_in = 0x7f050054;
	public static final int sheet_transfer_horizontal_right_out = 0x7f050055;
	public static final int sheet_transfer_sdk_alpha = 0x7f050056;
	public static final int sheet_transfer_sdk_down_up = 0x7f050057;
	public static final int sheet_transfer_sdk_scale = 0x7f050058;
	public static final int slide_down_in = 0x7f050059;
	public static final int slide_down_out = 0x7f05005a;
	public static final int slide_in_bottom = 0x7f05005b;
	public static final int slide_in_from_bottom = 0x7f05005c;
	public static final int slide_in_from_top = 0x7f05005d;
	public static final int slide_out_bottom = 0x7f05005e;
	public static final int slide_out_to_bottom = 0x7f05005f;
	public static final int slide_out_to_top = 0x7f050060;
	public static final int slide_up_in = 0x7f050061;
	public static final int slide_up_out = 0x7f050062;
	/**
	 * snackbar_in and snackbar_out take 0x63 and 0x64, which are 99 and 100, so pairs of in and
	 * out animations sit next to each other only because their names sort together, not by any
	 * rule in the values.
	 */
	public static final int snackbar_in = 0x7f050063;
	public static final int snackbar_out = 0x7f050064;
	public static final int transfersdk_push_down_out = 0x7f050065;
	public static final int transfersdk_push_up_in = 0x7f050066;
	public static final int ucwv_update_loading_progressbar_anim = 0x7f050067;
	public static final int update_loading_progressbar_anim = 0x7f050068;
	public static final int zoommin = 0x7f050069;
	/**
	 * Closes the range at 0x006a, which is 106, so the class holds 107 constants. The next unused
	 * value in this sequence is 0x7f05006b.
	 */
	public static final int zoommout = 0x7f05006a;
}
