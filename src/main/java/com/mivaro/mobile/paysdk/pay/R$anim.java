/*
 * Maps each animation name to a fixed int resource identifier; the class holds nothing but these
 * constants, so callers read them directly and no call needs to run first.
 */
package com.mivaro.mobile.paysdk.pay;

public final class R$anim {
    public static final int paysdk_down_up = 2131034157;
    public static final int paysdk_marquee_in = 2131034158;
    public static final int paysdk_marquee_out = 2131034159;
    public static final int paysdk_push_bottom_in = 2131034160;
    public static final int paysdk_push_bottom_out = 2131034161;
    public static final int paysdk_push_down_out = 2131034162;
    public static final int paysdk_push_up_in = 2131034163;
    /**
     * Values climb by one per field from 2131034157 to 2131034163, then resume at 2131034180, so
     * no entry's identifier can be found by adding an offset to a neighbour's across that jump.
     */
    public static final int sheet_pay_horizontal_left_in = 2131034180;
    public static final int sheet_pay_horizontal_left_out = 2131034181;
    public static final int sheet_pay_horizontal_right_in = 2131034182;
    public static final int sheet_pay_horizontal_right_out = 2131034183;
    public static final int sheet_pay_sdk_alpha = 2131034184;
    public static final int sheet_pay_sdk_down_up = 2131034185;
    public static final int sheet_pay_sdk_scale = 2131034186;
}
