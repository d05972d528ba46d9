/*
 * Defines int message codes for commodity-detail outcomes, such as load failure or out of stock,
 * favorite add and remove, add to cart, parameter loading, nearby and physical stores,
 * introduction text, and lists of similar goods, guesses and history. Every value differs from
 * every other, so one switch can tell the codes apart. Most sit in the 2000 and 3000 ranges, with
 * a few far outside them.
 */
package com.mivaro.mobile.msd.commodity.detail.model;

public class CommodityTaskMessageIdUtils {

    /**
     * 紧急提示成功
     */
    public static final int GET_QUICK_BUY_SUCCESS = 256;
    /**
     * 缺货
     */
    public static final int MSG_GOODS_DETAIL_LOAD_OUT_OF_STOCK = 2000;
    /**
     * 失败
     */
    public static final int MSG_GOODS_DETAIL_LOAD_FAIL = 2001;
    public static final int MSG_GOODS_DETAIL__NOT_CHANGECITYED = 2004;
    /**
     * 收藏取消，未登录
     */
    public static final int MSG_GOODS_DETAIL_ADD_FAVOR_LOGIN_ERROR = 2005;
    /**
     * 收藏取消失败
     */
    public static final int MSG_GOODS_DETAIL_ADD_FAVOR_ERROR = 2006;
    /**
     * 收藏取消成功
     */
    public static final int MSG_GOODS_DETAIL_ADD_FAVOR_SUCCESS = 2007;
    /**
     * 用户确认切换城市
     */
    public static final int MSG_GOODS_DETAIL_CHANGECITYED = 2008;

    /**
     * 商品闪购时间校验未通过
     */
    public static final int MSG_GOODS_DETAIL_DEM_PRO_ERROE = 3002;
    public static final int MSG_GOODS_DETAIL_FU_SHU_FAIL = 3003;

    public static final int MSG_ADD_DISCOUNTNOTICE_FAIL = 3005;
    public static final int MSG_ADD_GOONSALE_FAIL = 3006;

    /**
     * 预约资格校验请求失败
     */
    public static final int MSG_GOODS_RESERVATION_CHECK_FAIL = 2025;
    /**
     * 预约资格校验请求失败
     */
    public static final int MSG_GOODS_CHECK_BOOK_ZIGE_FAIL = 2026;
    /**
     * 商品附近店面
     */
    public static final int MSG_GOODS_NEAR_STORE_FAIL = 2027;
    /**
     * 商品实体店面
     */
    public static final int MSG_GOODS_PROTOTYPE_FAIL = 2028;
    /**
     * 商品地点- 店面
     */
    public static final int MSG_GOODS_SHOP_TEST_FAIL = 2029;
    /**
     * 商品地点- 店面商品
     */
    public static final int MSG_GOODS_SHOP_TEST_GOODS_FAIL = 2030;
    /**
     * These two sit outside the 2000 and 3000 ranges and differ by one, success first and then
     * failure.
     */
    public static final int MSG_INTRODUCTION_SUCCESS = 6144;
    public static final int MSG_INTRODUCTION_FAIL = 6145;
    /**
     * 物流与运费
     */
    public static final int MSG_GOODS_FREENEE_PAYE_ABLE_FAIL = 2032;

    public static final int GET_SIMILAR_GOODS_ZERO = 2037;

    /**
     * Values are not in declaration order: 2043 and 2044 are declared before 2039 to 2042. Adding
     * a code therefore needs a check of the whole list, not only of its neighbors.
     */
    public static final int MSG_FAVORITY_DEL_SUCCESS = 2043;
    public static final int MSG_FAVORITY_DEL_FAIL = 2044;

    public static final int MSG_GOODS_ADD_CAT_SUCCESS = 2039;
    public static final int MSG_GOODS_ADD_CAT_FAIL = 2040;

    public static final int MSG_GOODS_NEAR_STORE_INFO_FAIL = 2041;

    //介绍
    public static final int MSG_INTRODUCTION_NO_DATA = 2042;

    /**
     * 配件商品参数
     */
    public static final int MSG_REQUEST_BOOK_GOODS_PARAM_SUCCESS = 2021;

    public static final int MSG_REQUEST_GOODS_PARAM_SUCCESS = 2022;
    public static final int MSG_REQUEST_GOODS_PARAM_FAILED = 2023;

    /**
     * The largest code here, far above all the others.
     */
    public static final int SELLER_LIST_DATA = 36864;
    /**
     * 商品详情-猜你喜欢
     */
    public static final int MSG_HISTORY_GUESS_LIKE = 3007;
    /**
     * 商品详情-浏览历史
     */
    public static final int MSG_HISTORY_LIST = 3008;
}
