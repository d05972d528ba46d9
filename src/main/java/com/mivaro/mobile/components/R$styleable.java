/*
 * Attribute lists for custom views: each int array holds attribute ids, almost all of them R$attr
 * values, and each Name_attr constant is that attribute's index into its array, as used with the
 * TypedArray from obtainStyledAttributes. Each array here lists its ids in ascending order and
 * each index constant points at the matching attr, so changing an array means renumbering its
 * index constants.
 */
package com.mivaro.mobile.components;

public final class R$styleable
{


    /** 组件自定义属性
     */
    public static final int[] GalleryStyle={
            0x7f0100c3, 0x7f0100c4};
    /**
     * GalleryStyle_needTrans, index 0, picks 0x7f0100c3, the same value as R$attr.needTrans.
     */
    public static final int GalleryStyle_needTrans=0x00000000;
    public static final int GalleryStyle_needZoom=0x00000001;
    public static final int[] RecyclerView={
            0x010100c4, 0x7f010120, 0x7f010121, 0x7f010122, 0x7f010123};
    /**
     * Index 0 holds 0x010100c4, the array's lowest value; reverseLayout is index 3 and spanCount
     * index 2, matching 0x7f010122 and 0x7f010121.
     */
    public static final int RecyclerView_android_orientation=0x00000000;
    public static final int RecyclerView_layoutManager=0x00000001;
    public static final int RecyclerView_reverseLayout=0x00000003;
    public static final int RecyclerView_spanCount=0x00000002;
    public static final int RecyclerView_stackFromEnd=0x00000004;
    public static final int[] SwipCardsView={
            0x7f010153, 0x7f010154, 0x7f010155};
    public static final int SwipCardsView_alphaOffsetStep=0x00000001;
    public static final int SwipCardsView_scaleOffsetStep=0x00000002;
    public static final int SwipCardsView_yOffsetStep=0x00000000;
    public static final int[] slidingButtonLayout={
            0x7f0101f4, 0x7f0101f5, 0x7f0101f6, 0x7f0101f7, 0x7f0101f8, 0x7f0101f9, 0x7f0101fa, 0x7f0101fb,
            0x7f0101fc, 0x7f0101fd, 0x7f0101fe, 0x7f0101ff, 0x7f010200};
    /**
     * appCode is index 11, and slidingButtonLayout[11] is 0x7f0101ff, the same value as
     * R$attr.appCode; imageview_width at index 12 reads the last entry, 0x7f010200.
     */
    public static final int slidingButtonLayout_appCode=0x0000000b;
    public static final int slidingButtonLayout_drag_flag=0x00000000;
    public static final int slidingButtonLayout_imageview_background=0x00000006;
    public static final int slidingButtonLayout_imageview_backgroundColor=0x00000008;
    public static final int slidingButtonLayout_imageview_dragfinish_background=0x00000007;
    public static final int slidingButtonLayout_imageview_dragfinish_backgroundColor=0x00000009;
    public static final int slidingButtonLayout_imageview_width=0x0000000c;
    public static final int slidingButtonLayout_progessbar_drawable=0x00000001;
    public static final int slidingButtonLayout_textview_dragfinish_text=0x00000002;
    public static final int slidingButtonLayout_textview_text=0x00000003;
    public static final int slidingButtonLayout_textview_text_size=0x0000000a;
    public static final int slidingButtonLayout_textview_textcolor=0x00000004;
    public static final int slidingButtonLayout_textview_dragfinish_textcolor=0x00000005;
    }
