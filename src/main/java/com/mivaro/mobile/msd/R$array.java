/*
 * Lists integer identifiers for array resources as compile-time int constants that callers use by
 * name. All fifty values share the upper half 0x7f0d, a different type byte from the animation
 * constants' 0x7f05, so no id here equals one in that class. The lower 16 bits count from 0x0000
 * at address_tab_titles to 0x0031 at transpaysdk_jobs_arry, one per line.
 */
package com.mivaro.mobile.msd;

public final class R$array {
	/**
	 * javac inlines these values into referencing classes, so code built against an older copy
	 * keeps the old number until it is rebuilt.
	 */
	public static final int address_tab_titles = 0x7f0d0000;
	public static final int custom_tab_colors = 0x7f0d0001;
	public static final int deliver_time = 0x7f0d0002;
	public static final int detect_result = 0x7f0d0003;
	public static final int detect_type = 0x7f0d0004;
	public static final int invoice_hint = 0x7f0d0005;
	public static final int invoice_title = 0x7f0d0006;
	public static final int paysdk_bank_array = 0x7f0d0007;
	public static final int paysdk_jobs_arry = 0x7f0d0008;
	public static final int paysdk_keyboard_row1_abc_shift_up = 0x7f0d0009;
	public static final int paysdk_keyboard_row1_num_shift_up = 0x7f0d000a;
	public static final int paysdk_keyboard_row2_abc_shift_up = 0x7f0d000b;
	public static final int paysdk_keyboard_row2_num_shift_down = 0x7f0d000c;
	public static final int paysdk_keyboard_row2_num_shift_up = 0x7f0d000d;
	public static final int paysdk_keyboard_row3_abc_shift_up = 0x7f0d000e;
	public static final int paysdk_keyboard_row3_num_shift_down = 0x7f0d000f;
	public static final int paysdk_keyboard_row3_num_shift_up = 0x7f0d0010;
	public static final int paysdk_sign_row1_array = 0x7f0d0011;
	public static final int paysdk_sign_row2_array = 0x7f0d0012;
	public static final int paysdk_sign_row3_array = 0x7f0d0013;
	public static final int paysdk_uppercase_letters = 0x7f0d0014;
	public static final int paysdk_week_change_format = 0x7f0d0015;
	/**
	 * province is 0x7f0d0016, entry 22 and the 23rd line. Each entry number equals the field's
	 * position minus one.
	 */
	public static final int province = 0x7f0d0016;
	public static final int rechargesdk_jobs_arry = 0x7f0d0017;
	public static final int rechargesdk_keyboard_row1_abc_shift_up = 0x7f0d0018;
	public static final int rechargesdk_keyboard_row1_num_shift_up = 0x7f0d0019;
	public static final int rechargesdk_keyboard_row2_abc_shift_up = 0x7f0d001a;
	public static final int rechargesdk_keyboard_row2_num_shift_down = 0x7f0d001b;
	public static final int rechargesdk_keyboard_row2_num_shift_up = 0x7f0d001c;
	public static final int rechargesdk_keyboard_row3_abc_shift_up = 0x7f0d001d;
	public static final int rechargesdk_sign_row1_array = 0x7f0d001e;
	public static final int rechargesdk_sign_row2_array = 0x7f0d001f;
	public static final int rechargesdk_sign_row3_array = 0x7f0d0020;
	public static final int rechargesdk_week_change_format = 0x7f0d0021;
	/**
	 * sdk_bank_array at 0x22, which is 34, is distinct from paysdk_bank_array at 0x07. Similar
	 * names still map to separate ids.
	 */
	public static final int sdk_bank_array = 0x7f0d0022;
	public static final int sdk_uppercase_letters = 0x7f0d0023;
	public static final int share_imgs = 0x7f0d0024;
	public static final int share_texts = 0x7f0d0025;
	public static final int transfersdk_keyboard_row1_abc_shift_up = 0x7f0d0026;
	public static final int transfersdk_keyboard_row1_num_shift_up = 0x7f0d0027;
	public static final int transfersdk_keyboard_row2_abc_shift_up = 0x7f0d0028;
	public static final int transfersdk_keyboard_row2_num_shift_down = 0x7f0d0029;
	public static final int transfersdk_keyboard_row2_num_shift_up = 0x7f0d002a;
	public static final int transfersdk_keyboard_row3_abc_shift_up = 0x7f0d002b;
	public static final int transfersdk_keyboard_row3_num_shift_up = 0x7f0d002c;
	public static final int transfersdk_sign_row1_array = 0x7f0d002d;
	public static final int transfersdk_sign_row2_array = 0x7f0d002e;
	public static final int transfersdk_sign_row3_array = 0x7f0d002f;
	public static final int transfersdk_week_change_format = 0x7f0d0030;
	/**
	 * Last entry, 0x31 or 49, giving 50 constants in all.
	 */
	public static final int transpaysdk_jobs_arry = 0x7f0d0031;
}
