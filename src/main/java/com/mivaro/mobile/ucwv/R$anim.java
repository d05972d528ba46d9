/*
 * Integer IDs of the animation resources this package refers to, one public constant per resource.
 * Code hands these IDs to the Android resource and animation APIs, and the values have meaning
 * only to the resource table the app is built with.
 */
package com.mivaro.mobile.ucwv;

public final class R$anim {
    public static final int activity_slide_left_ins = 2131034124;
    public static final int activity_slide_left_out = 2131034125;
    public static final int activity_slide_right_in = 2131034126;
    public static final int activity_slide_right_ins = 2131034127;
    public static final int activity_slide_right_out = 2131034128;
    public static final int activity_slide_right_outs = 2131034129;
    public static final int activity_slide_up_in = 2131034130;
    public static final int activity_slide_up_out = 2131034131;
    public static final int cpa_rule_popup_in = 2131034134;
    public static final int cpa_rule_popup_out = 2131034135;
    public static final int ucwv_update_loading_progressbar_anim = 2131034215;
}
