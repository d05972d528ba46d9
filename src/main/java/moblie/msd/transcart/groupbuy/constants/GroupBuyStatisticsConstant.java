/*
 * Two-element statistics arrays: index 0 is an event id and index 1 is its display label. Ids take
 * the form ns<section>_<group>_<item>, with ns200 used under the cart heading and ns323 under the
 * invoice heading; for example CART2_INVOICE_TAX is ns323_2_4, the fourth item of group 2. Every
 * id in the class is distinct.
 */
package moblie.msd.transcart.groupbuy.constants;

public class GroupBuyStatisticsConstant {

    /** 购物车 **/
    //页面返回
    public static final String[] CART2_RETURN_BACK = {"ns200_1_1", "返回"};

    //地址相关
    public static final String[] CART2_CHOOSE_ADRESS = {"ns200_2_1", "选择地址"};
    /**
     * Items in the same commented group share the middle number and count up: the address group is
     * ns200_2_1 through ns200_2_3.
     */
    public static final String[] CART2_BUILD_ADRESS = {"ns200_2_2", "新建地址"};
    public static final String[] CART2_ENTRE_ADRESS = {"ns200_2_3", "进入地址"};

    //商品数量操作
    public static final String[] CART2_ADD_CMMDTY = {"ns200_3_1", "加号"};
    public static final String[] CART2_MINUS_CMMDTY = {"ns200_3_2", "减号"};

    //进入卡
    public static final String[] CART2_ENTER_SUNING_CARD = {"ns200_4_1", "苏宁卡进入"};

    //进入发票
    public static final String[] CART2_INVOICE_ENTER = {"ns200_5_1", "发票进入"};

    //确认下单
    public static final String[] CART2_SUBMIT_ORDER = {"ns200_6_1", "提交订单"};

    /** 确认发票 **/
    //返回
    public static final String[] CART2_INVOICE_RETURN = {"ns323_1_1", "返回"};

    /**
     * Item 2 of group 1 in the invoice section, next to CART2_INVOICE_RETURN at ns323_1_1.
     */
    public static final String[] CART2_INVOICE_NOTICE= {"ns323_1_2", "发票须知"};

    //不需要发票
    public static final String[] CART2_INVOICE_NONE = {"ns323_2_1", "勾选不需要发票"};
    //电子发票
    public static final String[] CART2_INVOICE_ELEC = {"ns323_2_2", "勾选电子发票"};
    //纸质发票
    public static final String[] CART2_INVOICE_PAPER = {"ns323_2_3", "勾选纸质发票"};
    //增值税专用发票
    public static final String[] CART2_INVOICE_TAX = {"ns323_2_4", "勾选增值税专用发票"};

    //公司名称
    public static final String[] CART2_INVOICE_COMPANY_NAME = {"ns323_3_1", "公司名称"};
    //纳税人识别号
    public static final String[] CART2_INVOICE_TAX_NO = {"ns323_3_2", "纳税人识别号"};
    //注册电话
    public static final String[] CART2_INVOICE_REGISTER_PHONE = {"ns323_3_3", "注册电话"};
    //注册地址
    public static final String[] CART2_INVOICE_REGISTER_ADDRESS = {"ns323_3_4", "注册地址"};
    //开户银行
    public static final String[] CART2_INVOICE_OPEN_BANK = {"ns323_3_5", "开户银行"};
    //开户账号
    public static final String[] CART2_INVOICE_OPEN_ACCOUNT = {"ns323_3_6", "开户账号"};

    //选择/新增发票地址
    public static final String[] CART2_INVOICE_CHOOSE_OR_ADD_ADDRESS = {"ns323_4_1", "选择/新增发票地址"};
}
