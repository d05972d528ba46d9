/*
 * Color resource ids keyed by name, for calls that resolve a color from resources. The values
 * mostly run from 0x7f0e0022, but the entries are listed by name, not by value.
 */
package com.mivaro.mobile.components;

public final class R$color
{


    public static final int cpt_activity_desc_text=0x7f0e0022;
    public static final int cpt_black_313131=0x7f0e0023;
    public static final int cpt_black_333333=0x7f0e0024;
    public static final int cpt_black_353d44=0x7f0e0025;
    public static final int cpt_color_four=0x7f0e0026;
    public static final int cpt_color_fourteen=0x7f0e0027;
    public static final int cpt_color_twenty_one=0x7f0e0028;
    /**
     * The three cpt_djh_title entries are separate ids; code that switches between them passes a
     * different id rather than a changed value.
     */
    public static final int cpt_djh_color_transparent_100=0x7f0e0029;
    public static final int cpt_djh_title_click=0x7f0e002a;
    public static final int cpt_djh_title_normal=0x7f0e002b;
    public static final int cpt_djh_title_red=0x7f0e002c;
    public static final int cpt_gray_666666=0x7f0e002d;
    public static final int cpt_gray_776d61=0x7f0e002e;
    public static final int cpt_gray_909090=0x7f0e002f;
    public static final int cpt_gray_cacaca=0x7f0e0030;
    public static final int cpt_gray_dcdcdc=0x7f0e0031;
    public static final int cpt_grey_secound=0x7f0e0032;
    public static final int cpt_no_transparent_white=0x7f0e0033;
    /** e59738 橙色
     */
    public static final int cpt_orange_e59738=0x7f0e0034;
    public static final int cpt_red_bl0000=0x7f0e0035;
    /**
     * cpt_text_area_color sits at 0x7f0e0163, far outside the 0x7f0e0022 to 0x7f0e0039 run of its
     * neighbours, so no id here can be inferred from the one before it.
     */
    public static final int cpt_text_area_color=0x7f0e0163;
    public static final int cpt_transparent=0x7f0e0036;
    public static final int cpt_white=0x7f0e0037;
    public static final int cpt_white_f2f2f2=0x7f0e0038;
    public static final int cpt_white_no_alpha=0x7f0e0039;
    }
