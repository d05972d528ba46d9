/*
 * Dimension resource ids, read through the resources API to get sizes. Each name carries a suffix
 * such as dp or px, but the size itself is held by the resource, not by this int.
 */
package com.mivaro.mobile.components;

public final class R$dimen
{


    /**
     * The cpt_ entries run without a gap from 0x7f09012f to 0x7f090148 in name order, so
     * cpt_space_10px is 0x7f090130, one past cpt_space_10dp; names sort as text, which is why
     * 120dp comes before 12dp.
     */
    public static final int cpt_space_10dp=0x7f09012f;
    public static final int cpt_space_10px=0x7f090130;
    public static final int cpt_space_120dp=0x7f090131;
    public static final int cpt_space_12dp=0x7f090132;
    public static final int cpt_space_13px=0x7f090133;
    public static final int cpt_space_14dp=0x7f090134;
    public static final int cpt_space_14px=0x7f090135;
    public static final int cpt_space_160px=0x7f090136;
    public static final int cpt_space_1px=0x7f090137;
    public static final int cpt_space_20px=0x7f090138;
    public static final int cpt_space_34dp=0x7f090139;
    public static final int cpt_space_40dp=0x7f09013a;
    public static final int cpt_space_43_5dp=0x7f09013b;
    public static final int cpt_space_44dp=0x7f09013c;
    public static final int cpt_space_48dp=0x7f09013d;
    public static final int cpt_space_4dp=0x7f09013e;
    public static final int cpt_space_66px=0x7f09013f;
    public static final int cpt_space_70px=0x7f090140;
    public static final int cpt_space_82px=0x7f090141;
    public static final int cpt_text_size_22px=0x7f090142;
    public static final int cpt_text_size_24px=0x7f090143;
    public static final int cpt_text_size_26px=0x7f090144;
    public static final int cpt_text_size_28px=0x7f090145;
    public static final int cpt_text_size_30px=0x7f090146;
    public static final int cpt_text_size_32px=0x7f090147;
    public static final int cpt_text_size_34px=0x7f090148;
    public static final int ios_public_space_10px=0x7f090151;
    /**
     * The three item_touch_helper ids start at 0x7f090156, apart from the cpt_ run and from
     * ios_public_space_10px.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f090156;
    public static final int item_touch_helper_swipe_escape_max_velocity=0x7f090157;
    public static final int item_touch_helper_swipe_escape_velocity=0x7f090158;
    }
