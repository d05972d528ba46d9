/*
 * Integer codes that identify cart2 network tasks and screen requests. Decimal and hex literals
 * are mixed, but every value in the class is distinct, so each code maps back to one constant.
 */
package moblie.msd.transcart.groupbuy.constants;

public class GroupBuyRequestConstant {
    public static final int REQ_CART2_INFO_ZERO_TASK = 0;
    public static final int REQ_CART2_INFO_ONE_TASK = 1;
    public static final int REQ_CART2_INFO_TWO_TASK = 2;
    public static final int REQ_CART2_COUPON_TASK = 3;
    public static final int REQ_CART2_ADDRESS_TASK = 4;
    public static final int REQ_CART2_ADDRESS_SAVE_TASK = 5;
    public static final int REQ_CART2_SUBMIT_TASK = 6;
    public static final int REQ_CART2_COUPON_SAVE_TASK = 7;
    public static final int REQ_CART2_MODIFY_PRODUCT_TASK = 8;
    public static final int REQ_CART2_AUTO_COUPON_SAVE_TASK = 9;
    /**
     * 34 sits among the hex-written codes below (0x21 is 33, 0x23 is 35), so compare against both
     * notations before adding a value.
     */
    public static final int REQ_CART2_SAVE_TAX_INVOICE_TASK = 34;

    /**潜在停送时间保存**/
    public static final int REQ_CART2_TIME_SAVE_TASK = 16;
    public static final int REQ_CART2_QUERY_CARD_INFO_TASK = 17;
    public static final int REQ_CART2_SAVE_CARD_INFO_TASK = 18;
    /**
     * 0x13 is 19, which fills the gap between 18 and 20; 0x23 is 35.
     */
    public static final int REQ_CART2_SKIP_TO_INVOICE_REQUESTCODE = 0x13;
    public static final int REQ_CART2_SKIP_TO_ADDRESS_REQUESTCODE = 0x23;
    public static final int REQ_CART2_QUERY_INVOICE_TASK = 20;
    public final static int REQ_CART2_ADD_INVOICE_TASK = 21; // 添加发票
    /**
     * 0x16 and 0x17 are 22 and 23, so the add, modify, delete, save and operate invoice codes run
     * 21 through 25 in that order.
     */
    public final static int REQ_CART2_MODIFY_INVOICE_TASK = 0x16; // 修改发票
    public final static int REQ_CART2_DEL_INVOICE_TASK = 0x17; // 删除发票
    public final static int REQ_CART2_SAVE_INVOICE_TASK = 24;
    public final static int REQ_CART2_OPERATE_INVOICE = 25;
    /**
     * 查询专票资质信息接口
     */
    public final static int REQ_CART2_QUERY_TAX_INVOICE_TASK = 0x21;
    /**
     * 保存地址接口
     */
    public final static int REQ_CART2_ADDRESS_SAVE_TASK1 = 0x25;
    /**
     * With 0x21 at 33 and 0x25 at 37, the values 26 to 31 and 36 are free, while 32 to 35 and 37
     * are taken.
     */
    public final static int REQ_CART2_SKIP_ADDRESS_TASK = 38;//门店服务选择地址编辑预加载
    public final static int REQ_CART2_QUERY_VAT_INVOICE_LIST = 71; //获取增值税发票列表信息接口
    public final static int REQ_CART2_QUERY_INVOICE_ALERT = 73;//获取发票提示信息
    public final static int REQ_CART2_INVOICE_QUERY_PHONE = 32;
    /**
     * 开店宝的发票接口
     */
    public final static int REQ_CART2_QUERY_COMPANY_INVOICE_LIST = 70;
}
