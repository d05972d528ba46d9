/*
 * Holds cart constants: cart type and store status codes, quantity bounds, address, delivery and
 * label codes, intent-style keys, fragment tags and a dialog route. Most values are short strings,
 * so they match only on exact text ("01" is not "1"). The int fields are quantity bounds, a price
 * placeholder and two refresh triggers.
 */
package moblie.msd.transcart.cart1.constants;

/**
 * 购物车常量
 */
public class Cart1Constants {

    /**
     * Cart type codes as two-digit strings; CartResponCode uses ints 4 and 5 for the same two cart
     * kinds.
     */
    public static final String BIG_CART_TYPE = "02";
    public static final String SMALLCART_TYPE = "01";

    /**
     * Both values are key names, not data: each string equals the camel-case field it labels.
     */
    public static final String CART1_BUSINESSMODE = "businessMode";
    public static final String CART1_STORECODE = "storeCode";
    /**
     * Together with the next line, a quantity must stay within 0 to 99 inclusive.
     */
    public static final int MAX_SHOPCART_CMMDTYS_NUM =  99;
    public static final int MIN_SHOPCART_CMMDTYS_NUM =  0;
    public static final int NO_PRICES_CONSTANTS = 0;

    /**
     * Quantity-change direction: "01" for subtract, "02" for add.
     */
    public static final String FLAG_SUB = "01";
    public static final String FLAG_ADD = "02";

    /**
     * Status codes "1" to "5" here run on to "6" below.
     */
    public static final String STORE_STATU_NORMAL = "1";
    public static final String STORE_STATU_REST = "2";
    public static final String STORE_STATU_BOOKING = "3";
    public static final String STORE_STATU_OFFLINE = "4";
    public static final String STORE_STATU_CLOSED = "5";
    //支付平台服务停止
    public static final String STORE_STATU_PLATFORMOUTOFSERVICE = "6";

    /**
     * Key string spelled in lower case with underscores.
     */
    public static final String SHOPCART_STORE_CODE="shopcart_store_code";
    //菜场为默认的标志位的时候
    public static final String STORE_VEGETABLES_MARKET ="-99";
    // 标记购物车跳转过来的类型(必须)
    public static final String CART1_ADDTYPE = "addtype";
    /**
     * Key paired with the required addtype key above.
     */
    public static final String CART1_ADDSOUERCE = "addsource";
    public static final String EBUY_SHOPCART_URL = "EBUY_SHOPCART_URL";

    /**
     * "03" lies outside the two codes in ACTIVITY_TYPE.
     */
    public static final String CMMDTY_ACTIVITY_TYPE_PRE_SPELL = "03";
    public static final String[] ACTIVITY_TYPE = new String[] { "01" , "02" };
    public static final String[] STORE_TYPE = new String[] { "0" , "1" };
    /**
     * Mixed digits and letters; "b" is lower case and matches only exactly.
     */
    public static final String[] STORE_FORMAT = new String[] { "1" , "6" , "7", "9", "C", "D", "b", "E", "J", "Z" };

    /**
     * Address ids run "0" to "2".
     */
    public static final String ADDRESS_ID_HOME = "0";
    public static final String ADDRESS_ID_COMPANY = "1";
    public static final String ADDRESS_ID_SCH = "2";

    /**
     * Two-digit codes, unlike the one-digit codes in FILL_ORDER_TYPE_TRUE.
     */
    public static final String[] FILL_ORDER_TYPE = { "01" , "02" , "03" };
    //页面配送类型(string)
    public static final String[] FILL_ORDER_TYPE_TRUE = { "1" , "2" , "3" ,"4"};
    // 去凑单配送类型：10
    public static final String FILL_ORDER_TYPE_GO_SHOPPING = "10";
    // 满减配送类型：3
    public static final String FILL_ORDER_TYPE_FULL_REDUCATION = "3";

    // 刷新按钮点击
    public static final int REFRESH_PICK_STSTUS = 1;
    // 刷新倒计时点击
    public static final int REFRESH_EBUY_STORE_COUNT_DOWN = 2;

    /**
     * Store origin: "0" convenience, "1" ebuy.
     */
    public static final String STORE_ORIGION_CONVENIENCE = "0";
    public static final String STORE_ORIGION_EBUY = "1";

    /**
     * C-style brackets; this declares an int[] just like int[] TASK_TAKE_TYPE.
     */
    public static final int TASK_TAKE_TYPE[] = new int[] { 1 , 2 , 3 };
    public static final String STAY_OR_LEAVE[] = new String[] { "0" , "1" };
    public static final String STORE_MARKET = "1";
    /**
     * Display labels in fixed order, index 0 to 5.
     */
    public static final String[] STORE_LABLE = new String[] { "1小时达" , "优鲜菜场" , "本地仓发货" ,"预售","明日自提","后日自提"};
    public static final String[] MODULE_TYPE = new String[] { "1" , "2" };

    public static final boolean SUCCESS_MODIFY_SHOW_CART=true;

    /**
     * These keys and tags each equal their own field name.
     */
    public static final String TEMP_SHOPCART_ID="TEMP_SHOPCART_ID";
    public static final String TEMP_HALLFOOD_SHOPCART_ID="TEMP_HALLFOOD_SHOPCART_ID";
    public static final String TAG_STORE_SHOPCART_DETAIL_FRAGMENT="TAG_STORE_SHOPCART_DETAIL_FRAGMENT";
    public static final String TAG_SPELL_ORDERSHOPCART_FRAGMENT="TAG_SPELL_ORDERSHOPCART_FRAGMENT";

    // 公共参数"1"
    public static final String PUBLIC_SHOPCART_VALUE_ONE = "1";

    /**
     * Chinese module name, not a code.
     */
    public static final String MOUDLE_STATIC_CART1 = "购物车1";
    /**
     * 提示框 Activity
     */
    public static final String PATH_DIAGLOG_ERRORS = "/transcart/cart1/ui/PolymerizationDialogActivity";

    // 联合报价---标签名称01选项：9.5折
    // 联合报价---标签名称02选项：整店9折
    // 联合报价---标签名称03选项：跨仓套餐
    // 联合报价---标签名称04选项：满赠/换购
    // 联合报价---标签名称05选项：加价购
    public static final String[] UNITED_TAG_TYPE = new String[] { "01" , "02", "03", "04", "05" };

    // 限时抢，临期特惠，拼团
    public static final String[] TIME_TAG_BACKGROUND = new String[] { "抢" , "临期特惠", "拼团" };

    // 标签数量2，3
    public static final String[] TAG_COUNT = new String[] { "2" , "3" };

    /**
     * Request type codes "0" to "2".
     */
    public static final String[] ARRIVE_HOME_VIP_REQUEST_TYPE = new String[] { "0" , "1" , "2" };

    /**
     * Channel codes "1" to "5".
     */
    public static final String[] ARRIVE_HOME_VIP_CHANNEL = new String[] { "1" , "2" , "3" ,"4","5"};
}
