/*
 * Holds behaviour-tracking entries for back-button recommendation slots in cart1's bill-gathering
 * flow, one four-element String array per action. Each array holds a code, a Chinese label, a base
 * code and a second code that extends the base. The first element is the fourth plus "_1", except
 * for item, add and minus, whose first element ends in a bare underscore.
 */
package moblie.msd.transcart.cart1.constants;

/**
 * Only static arrays; nothing here is read or changed.
 */
public class StatisticsConstant {


    // 用户行为记录---点击返回键推荐位1
    public static final String[] CART1_COLLECTBILL_BACK_FIRST = new String[] { "ns292_5_1" , "返回", "ns292", "ns292_5" };
    // 用户行为记录---点击返回键推荐位2
    public static final String[] CART1_COLLECTBILL_BACK_SECOND = new String[] { "ns293_5_1" , "返回", "ns293", "ns293_5" };
    // 用户行为记录---点击返回键推荐位3
    public static final String[] CART1_COLLECTBILL_BACK_THIRD = new String[] { "ns294_5_1" , "返回", "ns294", "ns294_5" };
    // 用户行为记录---点击返回键推荐位返回
    public static final String[] CART1_COLLECTBILL_BACK_COUPON = new String[] { "ns577_5_1" , "返回", "ns577", "ns577_5" };
    // 用户行为记录---点击返回键推荐位商品
    public static final String[] CART1_COLLECTBILL_CMMDTY_ITEM = new String[] { "ns577_1_" , "商品", "ns577", "ns577_1" };
    // 用户行为记录---点击返回键推荐位去购物车
    public static final String[] CART1_COLLECTBILL_TO_CART1 = new String[] { "ns577_2_1" , "去购物车", "ns577", "ns577_2" };
    // 用户行为记录---点击返回键推荐位加购
    public static final String[] CART1_COLLECTBILL_ADD_CMMDTY = new String[] { "ns577_3_" , "加购", "ns577", "ns577_3" };
    // 用户行为记录---点击返回键推荐位减购
    public static final String[] CART1_COLLECTBILL_MINUS_CMMDTY = new String[] { "ns577_4_" , "减购", "ns577", "ns577_4" };
}
