/*
 * Integer IDs for eight animation resources. Each value must equal its entry in the compiled
 * resource table. A changed value points code at a different resource or at none.
 */
package com.mivaro.dl.ebuy.dynamicload;

public final class R$anim {
    public static final int activity_slide_left_ins = 2131034124;
    public static final int activity_slide_left_out = 2131034125;
    public static final int activity_slide_right_in = 2131034126;
    public static final int activity_slide_right_ins = 2131034127;
    public static final int activity_slide_right_out = 2131034128;
    public static final int activity_slide_right_outs = 2131034129;
    public static final int activity_slide_up_in = 2131034130;
    public static final int activity_slide_up_out = 2131034131;
}
