/*
 * Int request codes for cart 2.0 tasks and for the requestCode values of screens opened for a
 * result. All 52 values are distinct, so a switch over them has no clashing labels. They fall in
 * runs of ten that start at multiples of 16 (0-9, 16-25, 32-41, 48-57, 64-73), followed by 80-81,
 * and they are declared out of numeric order. A name ending in 1 or 2 is a separate code from the
 * base name; for example, REQ_CART2_TIME_SAVE_TASK is 16, TASK1 is 52 and TASK2 is 55.
 */
package moblie.msd.transcart.cart2.constants;

/**
 * 请求类型常量
 */
public class RequestConstant {

    public static final int REQ_CART2_INFO_ZERO_TASK= 0;
    public static final int REQ_CART2_INFO_ONE_TASK= 1;
    public static final int REQ_CART2_INFO_TWO_TASK= 2;
    public static final int REQ_CART2_TIME_SAVE_TASK= 16;
    public static final int REQ_CART2_TIME_SAVE_TASK1= 52;
    public static final int REQ_CART2_TIME_SAVE_TASK2= 55;
    public static final int REQ_CART2_ADV_TASK=69;

    public static final int REQ_CART2_TAB_TIME_SAVE_TASK= 48;
    public static final int REQ_CART2_TAB_ADDRESS_SAVE_TASK= 41;
    public static final int REQ_CART2_TAB_ADDRESS_SAVE_TASK1= 51;

    public static final int REQ_CART2_NEW_PICK_UP_QUERY_TASK=68;
    public static final int REQ_CART2_PICK_UP_QUERY_TASK= 39;
    public static final int REQ_CART2_PICK_UP_QUERY_TASK1= 54;
    public static final int REQ_CART2_PICK_UP_SEARCH_TASK= 40;

    public static final int REQ_CART2_SAVE_PICK_PHONE_TASK= 49;
    public static final int REQ_CART2_SAVE_PICK_PHONE_TASK1= 53;

    public static final int REQ_CART2_INFO_FOR_SAVE_TIME_TASK=71;

    public static final int REQ_CART2_COUPON_TASK= 3;
    //优惠券保存
    public static final int REQ_CART2_COUPON_SAVE_TASK= 7;
    public static final int REQ_CART2_AUTO_COUPON_SAVE_TASK= 9;
    public static final int REQ_CART2_REMOVE_DISABLE_TASK= 36;
    //礼品卡保存
    public static final int REQ_CART2_AUTO_COUPON_INTEGRAL_CARD_SAVE_TASK= 66;
    public static final int REQ_CART2_AUTO_COUPON_INTEGRAL_CARD_SAVE_TASK1= 67;

    //购物车修改商品数量
    public static final int REQ_CART2_MODIFY_PRODUCT_TASK= 8;
    public static final int REQ_CART2_MODIFY_PRODUCT_TASK1= 50;

    public static final int REQ_CART2_ADDRESS_TASK=4;
    public static final int REQ_CART2_ADDRESS_SAVE_TASK=5;
    public static final int REQ_CART2_SKIP_ADDRESS_TASK=37;
    public static final int REQ_CART2_SUBMIT_TASK=6;
    public static final int REQ_CART2_SAVE_INTEGRAL_TASK= 35;
    public static final int REQ_CART2_QUERY_CARD_INFO_TASK= 17;
    public static final int REQ_CART2_SAVE_CARD_INFO_TASK= 18;


    /** 跳转到发票列表页面的requestCode*/
    public static final int REQ_CART2_SKIP_TO_INVOICE_REQUESTCODE = 19;
    /** 跳转到选择地址页面的requestCode*/
    public static final int REQ_CART2_SKIP_TO_ADDRESS_REQUESTCODE = 57;
   /** 查询发票列表*/
    public static final int REQ_CART2_QUERY_INVOICE_TASK = 20;
   /** 新建发票*/
    public static final int REQ_CART2_ADD_INVOICE_TASK = 21;
   /** 修改发票*/
    public static final int REQ_CART2_MODIFY_INVOICE_TASK = 22;
    /** 删除发票*/
    public static final int REQ_CART2_DEL_INVOICE_TASK = 23;
    /** 选择发票*/
    public static final int REQ_CART2_SAVE_INVOICE_TASK = 24;
    /** 操作发票*/
    public static final int REQ_CART2_OPERATE_INVOICE = 25;

    //发票查询手机号
    public static final int REQ_CART2_INVOICE_QUERY_PHONE = 32;
    /** 购物车购买年费会员*/
    public static final int REQ_CART2_VIP_PURCHASE_TASK = 33;
    /** 购物车修改年费会员*/
    public static final int REQ_CART2_VIP_MODIFY_TASK = 34;

    /**
     * The tax invoice save code, 65, is declared before the query code, 64, so declaration order
     * does not follow value order.
     */
    public static final int REQ_CART2_SAVE_TAX_INVOICE_TASK = 65;
    public static final int REQ_CART2_QUERY_TAX_INVOICE_TASK = 64;
    public static final int REQ_CART2_SAVE_SERVICE_INVOICE_TASK = 38;

    /**
     * 70, 72 and 73 leave 71 to REQ_CART2_INFO_FOR_SAVE_TIME_TASK, declared earlier.
     */
    public static final int REQ_CART2_QUERY_COMPANY_INVOICE_LIST =70;//企业列表
    public static final int REQ_CART2_QUERY_VAT_INVOICE_LIST =72;//增值列表
    public static final int REQ_CART2_QUERY_INVOICE_ALERT =73;//开票范围

    public static final int REQ_CART2_SAVE_NEW_SERVICE_INVOICE_TASK = 56;

    /**
     * 80 and 81 are the highest codes; unused values remain in 10 to 15, 26 to 31, 42 to 47, 58 to
     * 63 and 74 to 79.
     */
    public static final int REQ_CART2_MODIFY_ORIGIN_PRODUCT_TASK  = 80;
    public static final int REQ_CART2_MODIFY_ORIGIN_PRODUCT_TASK1  = 81;

}
