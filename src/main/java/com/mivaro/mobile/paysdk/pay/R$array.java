/*
 * Fixes an int resource identifier for each named array, all in one unbroken run that rises by one
 * per field in name order, from 2131558407 for paysdk_bank_array to 2131558421 for
 * paysdk_week_change_format.
 */
package com.mivaro.mobile.paysdk.pay;

public final class R$array {
    /**
     * Each field is a static final int set from a literal, which makes it a compile-time constant
     * that Java inlines into every class using it; editing a value here changes nothing in callers
     * that are not recompiled.
     */
    public static final int paysdk_bank_array = 2131558407;
    public static final int paysdk_jobs_arry = 2131558408;
    public static final int paysdk_keyboard_row1_abc_shift_up = 2131558409;
    public static final int paysdk_keyboard_row1_num_shift_up = 2131558410;
    public static final int paysdk_keyboard_row2_abc_shift_up = 2131558411;
    public static final int paysdk_keyboard_row2_num_shift_down = 2131558412;
    public static final int paysdk_keyboard_row2_num_shift_up = 2131558413;
    public static final int paysdk_keyboard_row3_abc_shift_up = 2131558414;
    public static final int paysdk_keyboard_row3_num_shift_down = 2131558415;
    public static final int paysdk_keyboard_row3_num_shift_up = 2131558416;
    public static final int paysdk_sign_row1_array = 2131558417;
    public static final int paysdk_sign_row2_array = 2131558418;
    public static final int paysdk_sign_row3_array = 2131558419;
    public static final int paysdk_uppercase_letters = 2131558420;
    public static final int paysdk_week_change_format = 2131558421;
}
