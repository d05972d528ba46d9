package moblie.msd.transcart.cart2.constants;

/**
 * Statistics of the order confirmation page (cart2). Each array keeps four entries in a fixed
 * order: the click code and its label go to CartStatistics.onElementClick, and the click code, the page code and the module
 * code go to StatisticsUtils.snpmStat. The fourth entry is always a prefix of the first, so edit
 * them together. Page ns200 is the order page (the group-buy page uses the same codes).
 */
public class StatisticsConstant {

    //地址相关
    public static final String[] CART2_CHOOSE_ADRESS = new String[]{"ns200_2_1", "选择地址", "ns200", "ns200_2"};
    public static final String[] CART2_BUILD_ADRESS = new String[]{"ns200_2_2", "新建地址", "ns200", "ns200_2"};

    //商品数量操作
    public static final String[] CART2_PLUS = new String[]{"ns200_3_1", "加号", "ns200", "ns200_3"};
    public static final String[] CART2_MINUS = new String[]{"ns200_3_2", "减号", "ns200", "ns200_3"};

    //进入卡
    public static final String[] CART2_ENTER_SUNING_CARD = new String[]{"ns200_4_1", "购物卡进入", "ns200", "ns200_4"};

    //进入发票
    public static final String[] CART2_INVOICE_ENTER = new String[]{"ns200_5_1", "发票进入", "ns200", "ns200_5"};

    //优惠券
    public static final String[] CART2_COUPON_USED = new String[]{"ns200_7_1", "已使用优惠券", "ns200", "ns200_7"};
    public static final String[] CART2_HAVE_COUPON_USE = new String[]{"ns200_7_2", "有可用优惠券", "ns200", "ns200_7"};
    public static final String[] CART2_NOT_HAVE_COUPON_USE = new String[]{"ns200_7_3", "无可用优惠券", "ns200", "ns200_7"};

    //配送方式
    public static final String[] CART2_DELIVERY_ARRIVAL = new String[]{"ns200_8_1", "送货上门", "ns200", "ns200_8"};
    public static final String[] CART2_DELIVERY_PICK = new String[]{"ns200_8_2", "到店自提", "ns200", "ns200_8"};
    public static final String[] CART2_EAT_IN_SHOP = new String[]{"ns200_8_3", "堂食", "ns200", "ns200_8"};
    public static final String[] CART2_TAKE_AWAY = new String[]{"ns200_8_4", "外带", "ns200", "ns200_8"};

    //自提
    public static final String[] CART2_CHOOSE_PICK = new String[]{"ns200_9_1", "选择自提点", "ns200", "ns200_9"};
    public static final String[] CART2_INPUT_PICK_PHONE = new String[]{"ns200_9_2", "输入自提手机号", "ns200", "ns200_9"};
    public static final String[] CART2_CHECK_PICK_AGREE = new String[]{"ns200_9_3", "勾选自提协议", "ns200", "ns200_9"};
    public static final String[] CART2_CLICK_PICK_AGREE = new String[]{"ns200_9_4", "查看自提协议", "ns200", "ns200_9"};

    //云钻
    public static final String[] CART2_USE_INTEGRAL = new String[]{"ns200_10_1", "使用云钻", "ns200", "ns200_10"};
    public static final String[] CART2_CHOOSE_INTEGRAL = new String[]{"ns200_10_2", "选择云钻", "ns200", "ns200_10"};
    public static final String[] CART2_CANCLE_USE_INTEGRAL = new String[]{"ns200_10_3", "取消使用云钻", "ns200", "ns200_10"};
    public static final String[] CART2_REVIEW_USE_INTEGRAL_RULE = new String[]{"ns200_10_4", "云钻使用规则", "ns200", "ns200_10"};

    //支付方式
    public static final String[] CART2_PAY_TYPE_TEXT = new String[]{"ns200_11_1", "支付方式", "ns200", "ns200_11"};
    public static final String[] CART2_PAY_TYPE_TEXT_CLICK = new String[]{"ns200_11_2", "切换支付方式", "ns200", "ns200_11"};
    public static final String[] CART2_PAY_TYPE_ONE_KEY_TO_PAY_TEXT = new String[]{"ns200_11_3", "一键付", "ns200", "ns200_11"};
    public static final String[] CART2_PAY_TYPE_ONE_KEY_PAY_CLOSED_TEXT = new String[]{"ns200_11_4", "一键付已关闭", "ns200", "ns200_11"};

    //会员
    public static final String[] CART2_VIP_PURCHASE_CHECK_DAY = new String[]{"ns200_12_1", "勾选日卡", "ns200", "ns200_12"};
    public static final String[] CART2_VIP_PURCHASE_CHECK_MONTH = new String[]{"ns200_12_2", "勾选月卡", "ns200", "ns200_12"};
    public static final String[] CART2_VIP_PURCHASE_CHECK_YEAR = new String[]{"ns200_12_3", "勾选年卡", "ns200", "ns200_12"};
    public static final String[] CART2_VIP_PURCHASE_AGREE = new String[]{"ns200_12_4", "会员协议", "ns200", "ns200_12"};
    public static final String[] CART2_VIP_CHECK_PURCHASE_AGREE = new String[]{"ns200_12_5", "勾选会员协议", "ns200", "ns200_12"};
}
