/*
 * Integer IDs of dimension resources for spacing, text sizes and pull-to-refresh header sizes.
 * Each constant only identifies a resource. The size it names is read through the Android
 * Resources API, and the unit in a name is part of the name, not something applied to the ID.
 */
package com.mivaro.mobile.ucwv;

public final class R$dimen {
    public static final int android_public_space_10px = 2131296532;
    public static final int android_public_space_12px = 2131296533;
    public static final int android_public_space_13px = 2131296534;
    public static final int android_public_space_16dp = 2131296535;
    public static final int android_public_space_16px = 2131296536;
    public static final int android_public_space_20px = 2131296537;
    public static final int android_public_space_24px = 2131296539;
    public static final int android_public_space_25dp = 2131296540;
    public static final int android_public_space_26px = 2131296541;
    public static final int android_public_space_28px = 2131296542;
    public static final int android_public_space_2dp = 2131296543;
    public static final int android_public_space_32px = 2131296544;
    public static final int android_public_space_40px = 2131296545;
    public static final int android_public_space_60px = 2131296546;
    public static final int android_public_space_70px = 2131296548;
    public static final int android_public_space_7px = 2131296549;
    public static final int android_public_text_size_22px = 2131296550;
    public static final int android_public_text_size_30px = 2131296553;
    public static final int android_public_text_size_34px = 2131296554;
    public static final int android_public_textsize_18pt = 2131296556;
    public static final int android_public_textsize_20pt = 2131296557;
    public static final int ios_public_space_96px = 2131296596;
    /**
     * The list is ordered by name, not by value. This ID, 2131296439, is lower than every
     * android_public one above, and the values skip numbers such as 2131296538, so no constant can
     * be worked out from its neighbour.
     */
    public static final int picture_pull_to_refresh_last_update_time_text_size = 2131296439;
    public static final int picture_pull_to_refresh_last_update_time_top_margin = 2131296440;
    public static final int pub_margin_or_padding_space_one = 2131296625;
    public static final int storeline_height = 2131296639;
    public static final int ucwv_youth_loading_header_height = 2131296647;
}
