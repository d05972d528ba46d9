/*
 * Static constants for the cart-4 screens: string arrays of codes and Chinese display labels, one
 * single status string, and the integer item view types for the cart-4 adapter. Nothing here is
 * computed or changed at run time.
 */
package moblie.msd.transcart.cart4.contancts;

/**
 * <p>
 * 常量
 */

public class NomalContants {

    public static final String[] JUMP_SOURCE = new String[]{"0","1"};
    public static final String[] CART2_PAY_INFO = new String[]{"优惠券","苏宁卡","云钻","满减金额"};
    public static final String[] CART3_PAY_INFO = new String[]{"商品金额","苏宁支付优惠","小店奖励金","优惠券","苏宁卡","云钻抵扣","一网通支付优惠","苏宁支付奖励金","直降"};
    public static final String REWARD_STATUS = "1";
    public static final String[] REWARD_AUTOMATIC = new String[]{"1","0"};
    public static final String[] STOREORIGIN = new String[]{"0","1","2","3"};
    public static final String[] SKIP_ORDER_FLAG = new String[]{"0","1"};

    /**
     * The view-type ids are distinct consecutive ints from 0 to 4, so a new item type needs an
     * unused value.
     */
    public static class Cart4AdatperConfig {
        public static final int PAY_SUCCESS_HOLDER = 0;
        public static final int PAY_INFO_HOLDER = 1;
        public static final int GlOD_COIN_EXCHANGE_SINGLE_TASK = 2;
        public static final int GlOD_COIN_EXCHANGE_MUTLI_TASK = 3;
        public static final int ADVER_LIST = 4;
    }

}
