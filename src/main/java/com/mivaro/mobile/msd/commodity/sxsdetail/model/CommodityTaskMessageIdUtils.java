/*
 * Int message ids shared by the commodity detail code, one per request outcome or event. The
 * constants shown are all distinct, which matters wherever a message is matched by its value. Most
 * sit in the 2000s or 3000s, with a few exceptions noted below.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.model;

public class CommodityTaskMessageIdUtils {

    public static final int MSG_REQUEST_BOOK_GOODS_PARAM_SUCCESS = 2021;
    public static final int MSG_REQUEST_GOODS_PARAM_SUCCESS = 2022;
    public static final int MSG_REQUEST_GOODS_PARAM_FAILED = 2023;
    public static final int MSG_GOODS_RESERVATION_CHECK_FAIL = 2025;
    public static final int MSG_GOODS_CHECK_BOOK_ZIGE_FAIL = 2026;
    public static final int MSG_GOODS_NEAR_STORE_FAIL = 2027;
    public static final int MSG_GOODS_SHOP_TEST_FAIL = 2029;
    public static final int MSG_GOODS_SHOP_TEST_GOODS_FAIL = 2030;
    public static final int MSG_GOODS_FREENEE_PAYE_ABLE_FAIL = 2032;
    public static final int GET_SIMILAR_GOODS_ZERO = 2037;
    public static final int MSG_GOODS_ADD_CAT_SUCCESS = 2039;
    public static final int MSG_GOODS_ADD_CAT_FAIL = 2040;
    public static final int MSG_GOODS_NEAR_STORE_INFO_FAIL = 2041;
    public static final int MSG_FAVORITY_DEL_SUCCESS = 2043;
    public static final int MSG_FAVORITY_DEL_FAIL = 2044;

    /**
     * At 256 this id lies outside the 2000 and 3000 ranges used by the other decimal ids, so
     * range-based grouping would not catch it.
     */
    public static final int GET_QUICK_BUY_SUCCESS = 256;
    public static final int MSG_ADD_DISCOUNTNOTICE_FAIL = 3005;
    public static final int MSG_ADD_GOONSALE_FAIL = 3006;
    public static final int MSG_HISTORY_GUESS_LIKE = 3007;
    public static final int MSG_HISTORY_LIST = 3008;
    public static final int MSG_INTRODUCTION_NO_DATA = 2042;

    public static final int MSG_GOODS_DETAIL_DEM_PRO_ERROE = 3002;
    public static final int MSG_GOODS_DETAIL_FU_SHU_FAIL = 3003;
    /**
     * Hex 0x9000 is 36864, far above every decimal id, so it cannot collide with them.
     */
    public static final int SELLER_LIST_DATA = 0x9000;

    public static final int MSG_GOODS_PROTOTYPE_FAIL = 2028;
    /**
     * 0x1801 is 6145 and its success partner 0x1800 is 6144: adjacent values, neither shared with
     * any decimal id here.
     */
    public static final int MSG_INTRODUCTION_FAIL = 0x1801;
    public static final int MSG_INTRODUCTION_SUCCESS = 0x1800;


    /**
     * 加入收藏成功
     */
    public static final int MSG_GOODS_DETAIL_ADD_FAVOR_SUCCESS = 2007;
    /**
     * 加入收藏失败
     */
    public static final int MSG_GOODS_DETAIL_ADD_FAVOR_ERROR = 2006;
    /**
     * 加入收藏登陆失败
     */
    public static final int MSG_GOODS_DETAIL_ADD_FAVOR_LOGIN_ERROR = 2005;
    /**
     * 商品详情切换城市成功
     */
    public static final int MSG_GOODS_DETAIL_CHANGECITYED = 2008;
    /**
     * 没有切换城市
     */
    public static final int MSG_GOODS_DETAIL__NOT_CHANGECITYED = 2004;
    /**
     * 商品详情加载商品失败
     */
    public static final int MSG_GOODS_DETAIL_LOAD_FAIL = 2001;
    /**
     * 商品详情加载商品无货
     */
    public static final int MSG_GOODS_DETAIL_LOAD_OUT_OF_STOCK = 2000;
}
