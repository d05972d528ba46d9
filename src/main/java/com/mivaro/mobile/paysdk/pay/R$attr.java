/*
 * Binds each attribute name to an int identifier. The 35 values fill three unbroken runs:
 * 2130772084 to 2130772097, 2130772166 to 2130772169, and 2130772218 to 2130772234. The fields are
 * listed in name order, so a field's place in the file says nothing about its value.
 */
package com.mivaro.mobile.paysdk.pay;

public final class R$attr {
    /**
     * checked_bkg is 2130772167, but default_state, listed after it, is 2130772166, and
     * unchecked_bkg at the end is 2130772168, so these four entries interleave by value rather
     * than following the listing.
     */
    public static final int checked_bkg = 2130772167;
    public static final int checked_disabled = 2130772169;
    public static final int default_state = 2130772166;
    /**
     * mlpb_arrow_height (2130772225) is one above mlpb_arrow_width (2130772224) even though it
     * comes first; the same swap appears with mlpb_max and mlpb_progress, with mvAnimDuration and
     * mvInterval, and with mvTextColor and mvTextSize.
     */
    public static final int mlpb_arrow_height = 2130772225;
    public static final int mlpb_arrow_width = 2130772224;
    public static final int mlpb_background_color = 2130772219;
    public static final int mlpb_enable_circle_background = 2130772223;
    public static final int mlpb_inner_radius = 2130772218;
    public static final int mlpb_max = 2130772227;
    public static final int mlpb_progress = 2130772226;
    public static final int mlpb_progress_color = 2130772220;
    public static final int mlpb_progress_stoke_width = 2130772221;
    public static final int mlpb_progress_text_color = 2130772229;
    public static final int mlpb_progress_text_size = 2130772228;
    public static final int mlpb_progress_text_visibility = 2130772230;
    public static final int mlpb_show_arrow = 2130772222;
    public static final int mvAnimDuration = 2130772232;
    public static final int mvInterval = 2130772231;
    public static final int mvTextColor = 2130772234;
    public static final int mvTextSize = 2130772233;
    /**
     * The paysdk entries hold the lowest run, from 2130772084 for paysdk_layout_bg up to
     * 2130772097 for this field, with each of those 14 values used exactly once.
     */
    public static final int paysdk_del_img_type = 2130772097;
    public static final int paysdk_digits = 2130772096;
    public static final int paysdk_edit_type = 2130772094;
    public static final int paysdk_hint_txt = 2130772088;
    public static final int paysdk_inputType = 2130772095;
    public static final int paysdk_layout_bg = 2130772084;
    public static final int paysdk_maxLenth = 2130772093;
    public static final int paysdk_noti_img = 2130772085;
    public static final int paysdk_noti_txt = 2130772086;
    public static final int paysdk_show_img = 2130772087;
    public static final int paysdk_sn_textColor = 2130772089;
    public static final int paysdk_textHintColor = 2130772090;
    public static final int paysdk_text_Size = 2130772091;
    public static final int paysdk_text_color_type = 2130772092;
    public static final int unchecked_bkg = 2130772168;
}
