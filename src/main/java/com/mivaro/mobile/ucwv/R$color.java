/*
 * Integer IDs of color resources, one per constant. The color itself is read from the resources
 * through the ID, so nothing here holds an actual color. Values are not consecutive: 2131623953
 * follows 2131623947.
 */
package com.mivaro.mobile.ucwv;

public final class R$color {
    public static final int address_manager_address = 2131623947;
    public static final int black = 2131623953;
    public static final int pub_color_eight = 2131624206;
    public static final int pub_color_fifteen = 2131624210;
    public static final int pub_color_six = 2131624213;
    public static final int pub_color_twenty_one = 2131624229;
    public static final int pub_title_text_colour = 2131624234;
    public static final int text_black = 2131624269;
    public static final int transparent = 2131624277;
    public static final int white = 2131624278;
}
