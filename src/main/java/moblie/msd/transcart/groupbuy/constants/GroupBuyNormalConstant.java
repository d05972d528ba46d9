/*
 * Shared constants for the cart2 checkout flow: extra and bundle keys, request field names, coded
 * flag values, server error-code groups and display labels. Many arrays list allowed codes, so
 * reordering an array changes what any index into it yields. The array fields are final
 * references, but their elements can still be written by any code, and such a write is seen
 * app-wide. The three O2OCSC error-code groups share no code, so a given code falls into at most
 * one of them.
 */
package moblie.msd.transcart.groupbuy.constants;

public class GroupBuyNormalConstant {

    /**
     * A final String initialized with a literal is a compile-time constant and is inlined into the
     * code that uses it, so changing it means rebuilding those users.
     */
    public static final String KEY_CART2_INFO = "cart2_info";
    /**
     * EXTRA_ADD through EXTRA_MODE are static but not final, so any code can reassign them for the
     * whole app, and they cannot be used as switch case labels.
     */
    public static String EXTRA_ADD = "EXTRA_ADD"; // 添加收货地址
    public static String EXTRA_MODIFY = "EXTRA_MODIFY"; // 修改收货地址
    public static String EXTRA_BEAN = "EXTRA_BEAN";// bean传递的key值
    public static String EXTRA_MODE = "EXTRA_MODE";// 从商品详情过来、从购物车详情过来
    public static final String BUSINESS_SIGN = "0";
    public static final String USE_LIST = "use_list";
    public static final String CHECK_COUPON_SIZE = "check_coupon_size";
    public static final String PROMOTION = "promotion";
    /**
     * Unlike the EXTRA_ keys above, this one is final.
     */
    public static final String TRANS_COUPON_FLAG = "10010";

    /**app名称*/
    public final static String APP = "android";

    /**
     * Not final, like the EXTRA_ keys, so a reassignment anywhere changes the value every later
     * reader sees.
     */
    public static String INVOICETITLETYPE_PERSONAL = "242000000020";//个人
    public static String INVOICETITLETYPE_COMPANY = "242000000010";//公司

    /**
     * IS_PREFERFLAG and NOT_PREFERFLAG are also non-final and can be changed at runtime.
     */
    public static String IS_PREFERFLAG = "100000000010";// 优先标志 默认
    public static String NOT_PREFERFLAG = "100000000020";// 优先标志 非默认

    /**订单ID*/
    public static final String ORDER_ID = "orderId";

    /**是否货到付款*/
    public static final String PAY_TYPE[] = new String[]{"01","02","03"};
    /**支付宝支付状态码*/
    public static final String ALI_PAY_RETUEN[] = new String[]{"9000","8000","6004","6002","6001","5000","4000"};
    /**
     * SDK_PAY_FLAG, APP, ALI_PAY_RETUEN and CART_TERMINAL repeat the values in
     * SuningNormalContact, but PAY_TYPE above lists three codes where that class lists four; an
     * edit to one copy does not reach the other.
     */
    public static final int SDK_PAY_FLAG = 1;


    /**门店服务*/
    public static final String ONLY_ADRESS_INFO[] = new String[]{"0","1"};
    public static final String IS_TODAY = "01";
    /**
     * Field-name keys, final and inlined at compile time like the other final String constants.
     */
    public final static String CMMDTY_SOURCE = "cmmdtySource";
    public final static String OMS_ORDER_ID = "omsOrderId";
    public final static String CART2_NO = "cart2No";
    public final static String CART2_INVOICE_MODEL = "cart2InvoiceModel";
    public final static String STORE_CODE = "storeCode";
    public final static String IS_IMMEDIATELY[] = new String[]{"01","02"};
    public final static String IS_OPEN_INVOICE[] = new String[]{"02","05"};
    public final static String OPERATION_EQUIPMENT  = "01";//操作设备：01：ios  02：Android;
    /**
     * Index 0 is "Y" and index 1 is "N".
     */
    public final static String CART2_IS_SAVED_ADRESS_INFO_SIGN[] = new String[]{"Y","N"};
    /**
     * CART2_DELIVERYTYPE_SIGN and the following flag pairs hold "0" at index 0 and "1" at index 1,
     * so for these arrays the index equals the numeric code.
     */
    public final static String CART2_DELIVERYTYPE_SIGN[] = new String[]{"0","1"};
    public final static String CART2_STORE_TAG[] = new String[]{"01","02"};//01门店 02小店

    public final static String CART2_CMMDTY_SOURCE_SIGN[] = new String[]{"1","0"};//快捷购买、购物车结算 0：快捷购买标识 。 1：购物车；
    public final static String CART2_BILL_SUPPORT_SIGN[] = new String[]{"0","1"};
    public final static String CART2_SERVICE_PRODUCT_OPT_SIGN[] = new String[]{"0","1"};//是否服务类商品
    /**
     * The entries follow the order in the comment, not numeric order: index 1 holds "0", the
     * normal-purchase code.
     */
    public final static String[] ACTIVITY_TYPE = new String[]{"22","0","25"};  //活动类型 22砍价 0正常购买 25拼购
    public final static String ACTIVITY_TYPE_LIMIT[] = new String[]{"01","02"};  //烟草品、铂金卡商品限制01

    /**支付状态*/
    public final static String PAY_STATUS[] = new String[]{"01", "02", "03"};  //01.未支付 02.支付中 03.已支付

    /**是否使用优惠券  0：未使用，1：已使用，2：已失效*/
    public final static String USED_COUPON_STATIES[] = new String[]{"0","1","2"};
    public final static String SNXD_STORE_TYPE = "0000000000";

    public static final String CHECKED_INVOICE = "checked_invoice";
    public static final String FROM_SERVICE_PRODUCT = "from_service_product";

    /**服务类商品是否有服务类型  01:上门维修 02:上门勘察  03:上门自提 04：不涉及服务 00：默认没有*/
    public final static String SHOP_SERVICE_TYPE[] = new String[]{"00", "01", "02", "03", "04"};

    /**o2o返回购物车code码S1*/
    public static final String SUBMIT_ORDER_ERROR_CODE[] = new String[]{"O2OCSC-09-0001","O2OCSC-09-0002","O2OCSC-09-0003"};

    /**o2o返回购物车code 返回购物车S2*/
    public static final String ERROR_BACK_CART_CODE[] = new String[]{"O2OCSC-10-0001","O2OCSC-10-0002","O2OCSC-10-0003","O2OCSC-10-0004","O2OCSC-11-0001",
            "O2OCSC-11-0002","O2OCSC-12-0001","O2OCSC-13-0001","O2OCSC-13-0002","O2OCSC-13-0003","O2OCSC-13-0004"};
    /**o2o返回购物车刷新S3*/
    public static final String ERROR_REFRESH_CART_CODE[] = new String[]{"O2OCSC-14-0002","O2OCSC-14-0006"};

    /**定向优惠券选择日期类型*/
    public static final String DATE[] = new String[]{"01","02","03"};

    /**卡用状态 */
    public static final String CARD_USE_STATUS[] = new String[]{"01","02","03"};

    /**套装级别标识**/
    public static final String LIST_FLAG[] = new String[]{"01", "02","03","04"};//01-页面 02-套装 03-单品 04-返回

    /**vip级别**/
    public static final String VIP_FLAG[] = new String[]{"01","02"};//01-普通vip 02-超级vip

    /**优惠券加载顺序**/
    public static final String COUPON_TAB_INDEX[] = new String[]{"1","2"}; //第一位 pc优先级更高，第二位 app优先级更高
    public static final String KEY_CART2_COUPON_INDEX = "cart2_coupon_tab_index";
    /**快递员性别类型*/
    public static final String ADRESS_SEX[] = new String[]{"1","2"};

    /**地址标签展示标识*/
    public static final String ADRESS_LABEL[] = new String[]{"0","1","2"};
    /**
     * Labels for ADRESS_LABEL in the same order ("0" home, "1" company, "2" school); both arrays
     * hold three entries, and any change must keep their lengths and order matched.
     */
    public static final String ADRESS_LABEL_VALUE[] = new String[]{"家","公司","学校"};

    /**是否推荐*/
    public static final String RECOMMEND_FLAG[] = new String[]{"01","02"};
    /**店铺二级分类*/
    public static final String STORE_SUB_TYPE[] = new String[]{"101","102","103","201","202"};

    /**实体店业态标识**/
    public static final String STORE_FORMAT[] = new String[]{"1","6","7","9","C","D","b","E","J"};
    /**门店配送方式 01：门店配送  02：电子小票 */
    public static final String ALLOCATE_TYPE[] = new String[]{"01","02"};
    public static final String SHOW_CARD_INFO[] = new String[]{"0","1"};
    /**会员属性 H1000010：散户 F2000030NEW：易联会员 使用标准收货地址 F2000030：会员使用会员地址信息
     * F2000020：危化品经营单位
     */
    public static final String MEMBER_ATTRIBUTE[] = new String[]{"H1000010","F2000030NEW","F2000030","F2000020","142000000450","142000000155"};
    public static final String HAS_ADDRESS_INFO[] = new String[]{"0","1"};
    public static final String CART_HEAD_ADRESS_TAG[] = new String[]{"0","1","2"}; //0-默认地址 1-选择地址 2-新建地址
    public static final String PRD_THIRD_TOKEN = "PRD_THIRD_TOKEN_PLACEHOLDER";
    public static final String PRE_THIRD_TOKEN = "PRE_THIRD_TOKEN_PLACEHOLDER";
    /**
     * The same three codes as SuningNormalContact.CART_TERMINAL.
     */
    public static final String CART_TERMINAL[] = new String[]{"01","02","03"};//终端类型， 01：ios  02：Android   03：其他

    public static final String CART_COMMIT_VALIDATE[] = new String[]{"NSTFS-NSPGSC-SUBMIT-0009","NSTFS-NSPGSC-SUBMIT-0010"};

    public static final String CART_VERIFY_SUCCESS[] = new String[]{"0","1"};//data.isChangeFlag 0-无该值提交订单时不需要再次验证 1-需要同时验证购物车缓存接口与券后、券后分享接口
    /**
     * Index 0 holds "0" (single order) and index 1 holds "1" (combined order), so here the index
     * equals the code.
     */
    public static final String ORDER_TYPE[] = new String[]{"0","1"};//1-生成合单 0-生成单个订单
    public static final String AUTO_SAVE_INVOICE[] = new String[]{"0","1"};//是否自动保存发票 0:不需要 1:需要
    /**
     * The codes are not in numeric order: index 0 is "04" and index 3 is "01".
     */
    public static final String EBILL_SUPPORT[] = new String[]{"04","05","02","01"};//电子发票支持的merchantCode
    public static final String STORE_TYPE[] = new String[]{"01","02"}; //门店类型，01-上门自提 02-配送到家
    /**
     * Labels in the order paper, electronic, special invoice.
     */
    public static final String INVOICE_TYPE_NAME[] = new String[]{"纸质","电子","专票"};
    public static final String BUSNIESS_TYPE[] = new String[]{"1","2","3"};//1-自营 2-服务自营 3-开店宝
    public static final String TAX_INVOICE_STATUES[] = new String[]{"234000000010","234000000020","234000000030","234000000040"};//增值税发票审批状态 1-待审批 2-已通过 3-不通过 4-不支持

}
