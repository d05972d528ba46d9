/*
 * Animation resource ids, one int per animation name, all sharing the 0x7f05 prefix and
 * consecutive in name order. As compile-time constants they are copied into callers, so changing a
 * value needs those callers rebuilt.
 */
package com.mivaro.mobile.components;

public final class R$anim
{


    public static final int cpt_activity_slide_left_ins=0x7f050018;
    public static final int cpt_activity_slide_left_out=0x7f050019;
    public static final int cpt_activity_slide_right_ins=0x7f05001a;
    public static final int cpt_activity_slide_right_outs=0x7f05001b;
    public static final int cpt_popup_in=0x7f05001c;
    public static final int cpt_popup_out=0x7f05001d;
    public static final int cpt_ptr_loading_progressbar=0x7f05001e;
    public static final int cpt_slide_left_in=0x7f05001f;
    public static final int cpt_slide_left_out=0x7f050020;
    public static final int cpt_slide_right_in=0x7f050021;
    public static final int cpt_slide_right_out=0x7f050022;
    }
