/*
 * Attribute resource ids for custom view attributes; the same values reappear inside the
 * R$styleable arrays, whose index constants are what attribute reading uses.
 */
package com.mivaro.mobile.components;

public final class R$attr
{


    public static final int alphaOffsetStep=0x7f010154;
    public static final int appCode=0x7f0101ff;
    public static final int drag_flag=0x7f0101f4;
    public static final int imageview_background=0x7f0101fa;
    public static final int imageview_backgroundColor=0x7f0101fc;
    public static final int imageview_dragfinish_background=0x7f0101fb;
    public static final int imageview_dragfinish_backgroundColor=0x7f0101fd;
    public static final int imageview_width=0x7f010200;
    public static final int layoutManager=0x7f010120;
    /**
     * needTrans and needZoom are the two entries of R$styleable.GalleryStyle, at indices 0 and 1.
     */
    public static final int needTrans=0x7f0100c3;
    public static final int needZoom=0x7f0100c4;
    public static final int progessbar_drawable=0x7f0101f5;
    /**
     * reverseLayout is listed before spanCount but has the higher value, 0x7f010122 against
     * 0x7f010121, so these ids must be looked up by name rather than by position.
     */
    public static final int reverseLayout=0x7f010122;
    public static final int scaleOffsetStep=0x7f010155;
    public static final int spanCount=0x7f010121;
    public static final int stackFromEnd=0x7f010123;
    public static final int textview_dragfinish_text=0x7f0101f6;
    public static final int textview_dragfinish_textcolor=0x7f0101f9;
    public static final int textview_text=0x7f0101f7;
    public static final int textview_text_size=0x7f0101fe;
    public static final int textview_textcolor=0x7f0101f8;
    public static final int yOffsetStep=0x7f010153;
    }
