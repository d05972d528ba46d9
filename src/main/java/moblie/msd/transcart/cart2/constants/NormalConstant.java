/*
 * Holds constants for the cart 2.0 code: key strings for intents, bundles and JSON fields, int
 * task and status codes, and String arrays that act as code tables. In those tables the order of
 * meanings in the table's own comment gives the meaning of each index; for example PAY_TYPE[1] is
 * "02", the second entry in its comment. Nothing is computed, and every member is a static value
 * read by name. Final String and int constants are copied into the classes that use them at
 * compile time, so changing a value here needs those classes recompiled. Some keys repeat values
 * found in JSonConstant.
 */
package moblie.msd.transcart.cart2.constants;

/**
 * 购物车2.0常量类
 */
public class NormalConstant {
    /**
     * Android package names of three map applications; each value must match the exact package id,
     * since a single changed character names a different app.
     */
    public static class MapPackagename {
        /**
         * 高德包名
         */
        public static final String PACKAGE_NAME_OF_GAODE = "com.autonavi.minimap";
        /**
         * 百度地图包名
         */
        public static final String PACKAGE_NAME_OF_BAIDU = "com.baidu.BaiduMap";
        /**
         * 腾讯地图包名
         */
        public static final String PACKAGE_NAME_OF_TENCENT = "com.tencent.map";
    }

    /**
     * Task ids run from 1 to 22 with no gaps and no repeats, so each id names one task; a new task
     * takes the next unused value, 23.
     */
    public static class TaskId {
        /**
         * 默认热搜词任务
         */
        public static final int GET_DEFAULT_HOT_SEARCH_TASK = 1;
        /**
         * 获取历史搜索任务
         */
        public static final int GET_HISTORY_SEARCH_TASK = 2;
        /**
         * 添加历史搜索任务
         */
        public static final int ADD_HISTORY_SEARCH_TASK = 3;
        /**
         * 清空历史搜索任务
         */
        public static final int CLEAR_ALL_HISTORY_TASK = 4;
        /**
         * 清空单个历史记录任务
         */
        public static final int CLEAR_ITEM_HISTORY_TASK = 5;
        /**
         * 获取搜索结果商品列表任务
         */
        public static final int GET_SEARCH_RESULT_GOOD_LIST_TASK = 6;
        /**
         * 获取联想词列表任务
         */
        public static final int GET_ASSOCIATE_WORD_LIST_TASK = 7;
        /**
         * 获取店铺搜索列表任务
         */
        public static final int GET_SHOP_SEARCH_LIST_TASK = 8;
        /**
         * 获取规格列表
         */
        public static final int GET_GOOD_SPEC_LIST_TASK = 9;
        /**
         * 获取POI与门店关系
         */
        public static final int DISPLAY_GET_POI_STORE_RELATION_TASK = 10;
        /**
         * 获取商品分类
         */
        public static final int GET_STORE_TYPE_LIST_TASK = 11;
        /**
         * 获取分类搜索结果
         */
        public static final int GET_CATEGORY_SEARCH_RESULT_LIST_TASK = 12;
        /**
         * 获取搜索结果店铺列表任务
         */
        public static final int GET_SEARCH_RESULT_SHOP_LIST_TASK = 13;
        /**
         * 获取过滤规则
         */
        public static final int GET_FILTER_LIST_TASK = 14;
        /**
         * 获取搜索推荐
         */
        public static final int GET_SEARCH_RECOMMEND_TASK = 15;
        /**
         * 获取易购搜索结果
         */
        public static final int GET_EBUY_SEARCH_RESULT_TASK = 16;
        /**
         * 获取易购品类商品
         */
        public static final int GET_EBUY_FILE_RESULT_TASK = 17;
        /**
         * 获取附近门店信息
         */
        public static final int GET_NEARBY_STORE_RESULT_TASK = 18;
        /**
         * 获取品类商品
         */
        public static final int GET_CATEGORY_GOODS_LIST_TASK = 19;
        /**
         * 获取归集单的商品和店铺
         */
        public static final int GET_COLLECT_BILLS_GOODS_LIST_TASK = 20;
        /**
         * 获取卡服务商品
         */
        public static final int GET_CARD_GOOD_LIST_TASK = 21;

        /**
         * 获取超市商品
         */
        public static final int GET_FOOD_MARKET_GOOD_LIST_TASK = 22;
    }

    /**
     * Holds 1, the same int as TaskId.GET_DEFAULT_HOT_SEARCH_TASK, so a handler that received both
     * kinds of code in one channel could not tell them apart by value.
     */
    public static final int SDK_PAY_FLAG = 1;

    /**
     * Zoom level 16.5 kept as a float; the f suffix is required, because an unsuffixed 16.5 is a
     * double and would not compile into a float field.
     */
    public static final float MAP_ZOOM_LEVEL = 16.5f;

    public static final String ONE_PAY_SP_KEY = "onepay";

    public static final String VERSION = "version";

    /**
     * Same 15000 ms (1000 * 15) as JSonConstant.DEFAULT_TIME_OUT_MS; the two fields are
     * independent, so editing one leaves the other at 15 seconds.
     */
    public static final int DEFAULT_TIME_OUT_MS = 1000 * 15;
    /**
     * DATA, CODE and MSG hold the same strings as JSonConstant.RESULT_DATA, RESULT_CODE and
     * RESULT_MSG; the names differ but the keys are identical.
     */
    public static final String DATA = "resultData";
    public static final String CODE = "resultCode";
    public static final String MSG = "resultMsg";
    public static final int PAGE_SIZE = 20;
    /**
     * Compared as text, "10010" is not one of the COUPON_TYPE values "10001" and "10002", so it
     * cannot be confused with them.
     */
    public static final String TRANS_COUPON_FLAG = "10010";
    public static final String SCOPE_DELIVERY = "scopeDelivery";
    public static final String ASSOCIATE_WORD_TYPE = "associate_word_type";
    /**
     * Same "01" as DATE[0], which the DATE comment lists as the current day.
     */
    public static final String IS_TODAY = "01";

    public static final String FROM_PROMOTION = "promotion";
    public static final String STORE_CODE = "storeCode";
    public static final String MERCHANT_CODE = "merchantCode";
    /**
     * These four keys are static but not final, so any code can reassign them while the app runs
     * and every later reader sees the new value; they also cannot serve as case labels in a
     * switch, which needs compile-time constants.
     */
    public static String EXTRA_MODIFY = "EXTRA_MODIFY";
    public static String EXTRA_ADD = "EXTRA_ADD";
    public static String EXTRA_BEAN = "EXTRA_BEAN";
    public static String EXTRA_MODE = "EXTRA_MODE";

    /**
     * Final on an array fixes only the reference; an element such as COUPON_TAB_INDEX[0] can still
     * be overwritten, and all readers of the shared array would see the change. Here array
     * position 0 holds tab "1", so positions and tab values differ by one.
     */
    public static final String[] COUPON_TAB_INDEX={"1","2"};
    /**
     * Five distinct keys share the cart2_ prefix: the coupon tab index, shop info, cart info and
     * two kinds of time info.
     */
    public static final String KEY_CART2_COUPON_INDEX="cart2_coupon_tab_index";
    public static final String KEY_CART2_SHOP_INFO="cart2_shop_info";
    public static final String KEY_CART2_INFO="cart2_info";
    public static final String KEY_CART2_O2O_TIME_INFO="cart2_o2o_time_info";
    public static final String KEY_CART2_B2C_TIME_INFO="cart2_b2c_time_info";
    /**
     * Key "cmmdtySource"; the source codes in CART2_CMMDTY_SOURCE_SIGN are not in numeric order
     * and skip "2" and "6", so index 0 holds "1".
     */
    public static final String CMMDTY_SOURCE = "cmmdtySource";
    public static final String POI_ID = "poiId";
    public static final String FROM_SERVICE_PRODUCT = "from_service_product";
    public static final String BONUS_CHECK = "bonus_check";
    public static final String CART2_NO = "cart2No";

    public static final String STORE_STATUS = "storeStatus";
    public static final String NO_PAY_ORDER = "noPayOrder";
    public static final String ELE_ID = "ele_id";

    /**
     * Key text "buyVipFlag"; the values kept in BUY_VIP_FLAG put "01" before "00", so index 0 is
     * not "00".
     */
    public static final String PIECE_BUY_VIP_FLAG = "buyVipFlag";

    public static final String WHICH_CART2_TYPE="xd_cart_type";
    /**
     * Ten '0' characters as a String; being text, the leading zeros are kept and a match needs
     * equals, not a numeric comparison.
     */
    public static final String SNXD_STORE_TYPE="0000000000";
    public static final String CART2_PICK_PHONE_ID="cart2_pick_phone_id";

    public static final String OPERATION_EQUIPMENT = "01";
    public static final String API = "api";
    /**
     * ANDROID and APP both hold "android", so either name gives an equal string.
     */
    public static final String ANDROID = "android";
    public static final String NOW_STATUS = "nowStatus";
    public static final String PRD_THIRD_TOKEN = "YOUR_PRD_THIRD_TOKEN";
    public static final String PRE_THIRD_TOKEN = "YOUR_PRE_THIRD_TOKEN";
    public static final String APP = "android";

    /**
     * RESULT_TYPE uses camel case ("resultType") while SEARCHTYPE is all lower case
     * ("searchtype"); keys match only with exactly the same case.
     */
    public static final String RESULT_TYPE = "resultType";
    public static final String SEARCHTYPE = "searchtype";
    public static final String ORDER_ID = "orderId";
    public static final String IS_HOME = "is_home";
    public static final String BIZ_STATUS = "bizStatus";
    public static final String SELF_STORE_INFO = "self_store_info";
    public static final String STORE_MAP_INFO = "store_map_info";
    public static final String USE_LIST = "use_list";
    public static final String FOOD_MARKET_STORE_CODE = "food_market_store_code";
    public static final String BIZ_HOURS_END = "bizHoursEnd";
    public static final String BIZ_HOURS_START = "bizHoursStart";
    public static final String CHENNEL_FLAG = "chennel_flag";
    public static final String CHENNEL_TITLE = "chennel_title";
    public static final String DELIVERY_MODEL = "delivery_model";
    public static final String DISCOUNT_ACTIVITY = "discount_activity";
    public static final String CHECKED_INVOICE = "checked_invoice";
    public static final String CATEGORY_CODE = "category_code";
    /**
     * SUCCESS_CODE and CART_VERIFY_SUCCESS below are "0", the same as JSonConstant.CODE_SUCCESS.
     */
    public static final String SUCCESS_CODE = "0";
    public static final String KEY_WORD = "key_word";//搜索关键字
    /**
     * Brackets after the name declare the same String[] type as brackets before it. The codes do
     * not step by one, so index and value differ: BUSINESS_SIGN[1] is "15".
     */
    public static final String BUSINESS_SIGN[] = {"0", "15", "20"};
    public static final String INVOICE_PARAMS = "invoiceParams";

    public static final String CART_VERIFY_SUCCESS = "0";
    /**
     * Both page labels are Chinese display text rather than codes, so a match requires exactly the
     * same characters.
     */
    public static final String CATEGORY_MODEL = "分类页";
    public static final String SEARCH_MODEL = "搜索结果页";
    public static final String CHECK_COUPON_SIZE = "check_coupon_size";
    public static final String FILL_COUPON_LIST = "fill_coupon_list";
    public static final String INVOICE_MODEL_RETURN = "invoiceModelReturn";
    /**
     * A second response layout puts the code under "status" and the data under "rs", and marks
     * success as "200", unlike the "0" success value held in SUCCESS_CODE.
     */
    public static final String MIDDLE_CODE = "status";
    public static final String MIDDLE_DATA = "rs";
    public static final String MIDDLE_SUCCESS_CODE = "200";
    public static final String OMS_ORDER_ID = "omsOrderId";
    public static final String PRE_ORDER_SUPPORT = "preOrderSupport";
    /**
     * Key "returnCode" differs from CODE's "resultCode" by one word, so the two keys are not
     * interchangeable.
     */
    public static final String RETURN_CODE = "returnCode";
    /**
     * Key name "pick_up_flag"; the values it may carry are in PICK_UP_FLAG, where "0" and "1" are
     * the two pick-up kinds.
     */
    public static final String SELF_PICK_UP_FLAG = "pick_up_flag";
    public static final String SELF_STORE_CODE = "self_store_code";
    public static final String SORT_TYPE = "sort_type";
    public static final String SOURCE = "source";

    //是否已保存地址信息
    public static final String CART2_IS_SAVED_ADRESS_INFO_SIGN[] = {"Y", "N"};
    //外卖商品来源
    public static final String CART2_CMMDTY_SOURCE_SIGN[] = {"1", "0", "3", "4", "5", "7"};
    //开发票标志
    public static final String CART2_BILL_SUPPORT_SIGN[] = {"0", "1"};
    //保险商品
    public static final String CART2_SERVICE_PRODUCT_OPT_SIGN[] = {"0", "1"};
    //本地商品商品配送标识
    public static final String CART2_DELIVERYTYPE_SIGN[] = {"0", "1"};
    //是否立即送标志
    public static final String IS_IMMEDIATELY[] = {"01", "02"};
    /**
     * 支付方式：01支付宝,02微信,03现金支付,
     */
    public static final String PAY_TYPE[] = {"01", "02", "03"};

    /**
     * Consecutive ints 0 to 3, one per unavailable state; a new state would take 4 to keep the
     * values distinct.
     */
    public static final int NO_PRICE=0;
    public static final int NO_PRPDUCT=1;
    public static final int SOLD_OUT=2;
    public static final int SHOP_REST=3;

    /**
     * 支付宝状态码
     */
    public static final String ALI_PAY_RETUEN[] = {"9000", "8000", "6004", "6002", "6001", "5000", "4000"};

    /**
     * An int table, unlike most of the String tables here; values run 11 to 13, so
     * RESULT_FINISH_CART2[i] equals 11 + i.
     */
    public static final int RESULT_FINISH_CART2[]={11,12,13};

    /**
     * 是否只有地址信息标志
     */
    public static final String ONLY_ADRESS_INFO[] = {"0", "1"};
    /**
     * 是否可以开发票标志
     */
    public static final String IS_OPEN_INVOICE[] = {"02", "05"};
    /**
     * 活动类型
     */
    public static final String ACTIVITY_TYPE[] = {"22", "0", "25", "26", "s8"};
    /**
     * 限制活动类型
     */
    public static final String ACTIVITY_TYPE_LIMIT[] = {"01", "02", "04"};
    /**
     * 支付状态：01未支付、02支付成功、03正在支付中，
     */
    public static final String PAY_STATUS[] = {"01", "02", "03"};
    /**
     * 优惠券使用状态
     */
    public static final String USED_COUPON_STATIES[] = {"0", "1", "2"};

    /**
     * 业务类型：当前购物车的服务类别：01 一日送系统；02 开店系统；03 外卖APP；04 码上购. 同时用于标识当前商品的来源,标识本地商品
     */
    public static final String SHOP_SERVICE_TYPE[] = {"00", "01", "02", "03", "04"};

    /**
     * 提交订单错误码
     */
    public static final String SUBMIT_ORDER_ERROR_CODE[] = {"O2OCSC-09-0001", "O2OCSC-09-0002", "O2OCSC-09-0003"};

    /**
     * 需要回到购物车时错误码
     */
    public static final String ERROR_BACK_CART_CODE[] = {"O2OCSC-10-0001", "O2OCSC-10-0002", "O2OCSC-10-0003", "O2OCSC-10-0004", "O2OCSC-11-0001", "O2OCSC-11-0002", "O2OCSC-12-0001", "O2OCSC-13-0001", "O2OCSC-13-0002", "O2OCSC-13-0003", "O2OCSC-13-0004", "NSTFS-ORDER-SUBMITORDER0161", "NSTFS-ORDER-SUBMITORDER0162", "NSTFS-ORDER-SUBMITORDER0163"};

    /**
     * 确认订单错误码
     */
    public static final String ERROR_REFRESH_CART_CODE[] = {"O2OCSC-14-0002", "O2OCSC-14-0006", "O2OCSC-02-0002"};

    /**
     * 日期：01当天，02明天，03其它
     */
    public static final String DATE[] = {"01", "02", "03"};

    /**
     * 卡使用状态
     */
    public static final String CARD_USE_STATUS[] = {"01", "02", "03"};
    /**
     * 0：外卖；1：本地商品；2：本地服务 ；3：洗衣
     */
    public static final String LIST_FLAG[] = {"01", "02", "03", "04"};
    /**
     * 是否为会员：01普通用户，02会员用户
     */
    public static final String VIP_FLAG[] = {"01", "02"};
    /**
     * 性别    1 男   2 女
     */
    public static final String ADRESS_SEX[] = {"1", "2"};
    /**
     * 标签    0:家;1:公司;2学校
     */
    public static final String ADRESS_LABEL[] = {"0", "1", "2"};
    /**
     * 地址标签对应名称
     */
    public static final String ADRESS_LABEL_VALUE[] = {"家", "公司", "学校"};
    /**
     * 下单弹框 改地址，换一家
     */
    public static final String RECOMMEND_FLAG[] = {"01", "02"};
    /**
     * 门店标签：0 非活动门店；1 一小时到达；2 苏宁菜场；3 本地入仓商品；4 家乐福
     */
    public static final String STORE_SUB_TYPE[] = {"101", "102", "103", "201", "202"};
    /**
     * 门店类型 1-电器，6生鲜,7-超市，9-服装，C-县镇发货，D-动力商家，b-个人电脑，E-运动户外，J-百货
     */
    public static final String STORE_FORMAT[] = {"1", "6", "7", "9", "C", "D", "b", "E", "J"};
    /**
     * 分配类型
     */
    public static final String ALLOCATE_TYPE[] = {"01", "02"};
    /**
     * 是否展示所有信息 0:不展示；1:展示信息，汇总信息、发票信息、如果有回显类型满足日历和收货时间同时展示
     */
    public static final String SHOW_CARD_INFO[] = {"0", "1"};
    /**
     * 是否购买年费的标志
     */
    public static final String BUY_VIP_FLAG[] = {"01", "00"};
    /**
     * 会员属性编码
     */
    public static final String MEMBER_ATTRIBUTE[] = {"H1000010", "F2000030NEW", "F2000030", "F2000020", "142000000450", "142000000155"};
    /**
     * 是否返回收货地址
     */
    public static final String HAS_ADDRESS_INFO[] = {"0", "1"};
    /**
     * 头部地址标签：无，显示超时提醒，显示没地址
     */
    public static final String CART_HEAD_ADRESS_TAG[] = {"0", "1", "2"};
    /**
     * 外卖：码上购(1)、狮王(2)、店家助手(3)
     */
    public static final String CART_TERMINAL[] = {"01", "02", "03"};
    /**
     * 码上购提交订单校验
     */
    public static final String CART_COMMIT_VALIDATE[] = {"O2OCSC-MINOS-0001", "O2OCSC-MINOS-0002"};
    /**
     * 订单类型
     */
    public static final String ORDER_TYPE[] = {"0", "1"};
    /**
     * 发票默认保存标志0：不默认保存发票 1默认保存发票
     */
    public static final String AUTO_SAVE_INVOICE[] = {"0", "1"};
    /**外卖电子发票发票标志
     * 04：支持电子发票,箱单
     * 05：不支持电子发票,不支持发票
     * 02：电子化,但不支持箱单
     * 01：电子化,支持箱单
     */
    public static final String EBILL_SUPPORT[] = {"04", "05", "02", "01"};
    /**
     * 门店类型(0：代表自营(非物流）  1：第三方)
     */
    public static final String STORE_ORGIN[] = {"0", "1"};
    /**
     * 门店类型(0：狮王    1：定位外部外卖):
     */
    public static final String STORE_TYPE[] = {"0", "1"};
    /**
     * 发票类型
     */
    public static final String INVOICE_TYPE_NAME[] = {"纸质", "电子", "专票"};
    /**
     * 是否购买会员费的标志，0：是；1：否
     */
    public static final String VIP_TICK[] = {"0", "1"};
    /**
     * 包装类型
     */
    public static final String PACKAGE_TYPE[] = {"1", "2", "3"};
    /**
     * 发票请求来源
     * 0:购物车;1:确认订单
     */
    public static final String INVOICE_FROM_TYPE[] = {"0", "1", "2"};
    /**
     * 发票请求服务来源
     */
    public static final String INVOICE_FROM_SERVICE[] = {"01", "02"};
    /**
     * Index and value coincide: CART2_VIEW_TYPE[i] equals i for i from 0 to 2.
     */
    public static final int[] CART2_VIEW_TYPE = {0, 1, 2};
    /**
     * 优惠券类型
     */
    public static final String COUPON_TYPE[] = {"10001", "10002"};
    /**
     * 是否有已保存的方式
     */
    public static final String HAS_SAVED_METHOD[] = {"01", "02"};
    /**
     * 自填单标识
     */
    public static final String SELF_FILL_FLAG[] = {"0", "1"};
    /**
     * 是否自提 0：自提；1：线下自提。
     */
    public static final String PICK_UP_FLAG[] = {"0", "1"};
    /**
     * 是否自提  01 : 外卖送 02：自提
     */
    public static final String TAKE_FOOD_TYPE[] = {"01", "02"};

    /**
     * 跳转至提交订单来源
     * 01:购物车;00:确认订单
     */
    public static final String JUMP_SOURCE[] = {"01", "00"};

    /**
     * 业务类型 1-B2C，2-O2O一日送，3-O2O家服务，4-码上付
     */
    public static final String ADDRESS_BUSINESS_TYPE[] = {"1", "2", "3", "4"};

    /**
     * 税票发票状态
     */
    public static final String TAX_INVOICE_STATUES[] = {"234000000010", "234000000020", "234000000030", "234000000040"};

    /**
     * 品牌标签
     */
    public static final String BRAND_TAG[] = new String[]{"1小时达", "苏宁菜场", "本地仓发货", "家乐福"};

    /**
     * 购物车优惠券业务节点是否展示标签  0：隐藏  1：显示
     */
    public static final String CART2_COUPON_SHOW_TAG[] = {"0", "1"};

    /**不使用优惠券头部标签  0：没地址  1：有地址且可以使用优惠券*/
    public static final String NO_USE_COUPON_HEAD_TAG[] = {"0", "1"};

    /** 是否最优支付(0-选择支付方式 ,1-最优支付)*/
    public static final String PAY_METHOD[] = {"0", "1"};

    /**
     * Holds "0" at index 0 and "1" at index 1, the same pair as several other flag tables here,
     * such as PAY_METHOD.
     */
    public static final String CART2_CONFIRM_ORDER_POPUP[] = {"0", "1"};//用来向商品card中传递参数判断，看看排行榜是否弹出

    /**
     * These four twelve-digit codes are not final, so they are read at run time rather than copied
     * into callers at compile time, and any code may reassign them.
     */
    public static String NOT_PREFERFLAG = "100000000020";//不是优选
    public static String IS_PREFERFLAG = "100000000010";//是优选
    public static String INVOICETITLETYPE_COMPANY = "242000000010";//企业抬头类型
    public static String INVOICETITLETYPE_PERSONAL = "242000000020";//个人抬头类型



}
