/*
 * Groups the constants used by the cart code: new and old cart flags, pay-mode codes with their
 * display names, order fill types, payment endpoint paths, statistics ID and label pairs, and
 * guide-layer control names. Interface fields are implicitly public, static and final, so any
 * class can read them directly or through a static import.
 */
package moblie.msd.transcart.newcart3.constants;

public interface NewCart3Constants {

    //新购物车
    String NEWCART3 = "1";

    String REQUEST_SAVE_USERINFO = "saveUserInfo";

    /**
     * Values are in milliseconds, so 15000 means 15 seconds and the image timeout below means 65
     * seconds.
     */
    int DEFAULT_TIME_OUT_MS = 15000;

    int IMG_DEFAULT_TIME_OUT_MS = 65000;

    //支付方式
    String PAY_SN = "01";// 苏宁支付
    String PAY_ALPAY = "02";// 支付宝
    String PAY_WX = "03";// 微信
    String PAY_ZS = "04";// 招商支付

    /**
     * These display names follow the same order as the codes above, one name for each code from 01
     * to 04.
     */
    String PAY_SUNING = "苏宁支付";// 苏宁支付
    String PAY_ZFB = "支付宝";// 支付宝
    String PAY_WXZF = "微信支付";// 微信
    String PAY_ZSZF = "一网通支付";// 招商支付

    //支付类型
    String[] PAY_TYPE = {"01", "02", "03"};

    //免邮标签
    String REWARD_MONEY = "1";

    //订单号
    String ORDER_ID = "orderId";
    String OMS_ORDER_ID = "omsOrderId";

    //发源地标识
    String[] STOREORIGIN = {"0", "1", "2", "3"};
    String CMMDTY_SOURCE = "cmmdtySource";

    String SOURCE = "source";
    String PROMOTION = "promotion";
    String CART2_NO = "cart2No";

    String DEFALUT_UOM_CODE = "xd-xq-100000";

    String JUMP_FLAG = "jump_flag";

    String CANNOT_UES_RXF = "此支付方式暂不可用";

    String OLDCART3 = "0"; //新老购物车标记 0老购物车 1新购物车

    //填充订单类型
    String ROUNDTYPE_NORMAL = "1";//常规商品
    String ROUNDTYPE_TOP = "2";//填充在顶部的常规商品
    String ROUNDTYPE_BOTTON = "3";//填充在底部的常规商品
    String ROUNDTYPE_ALL = "4";//全车都是拼团商品

    //支付接口
    String URL_QUERY_LIST = "nstfs-web/center-repo/cart3Pay/queryPayModeList.do";//收银台可用支付方式查询
    /**
     * These paths carry no scheme or host, so they are read relative to some base address.
     */
    String URL_PAY_CHECK = "nstfs-web/center-repo/cart3Pay/getToPaySign.do";//支付前置条件判断
    String URL_ADDBANK_CHECK = "nstfs-web/center-repo/cart3Pay/getAddCardSign.do";//添加银行卡前置条件

    //APP统计ID及文字说明
    // 老款顶部结算栏
    String[] STATIS_ns114_1 = {"ns114_1_1", "返回"};
    /**
     * Each statistics array holds an event ID at index 0 and its display label at index 1.
     */
    String[] STATIS_ns114_2_SURE = {"ns114_2_1", "确认"};
    String[] STATIS_ns114_2_CANCEL = {"ns114_1_2", "取消"};
    //支付页
    String[] STATIS_ns114_3 = {"ns114_3_1", "易付宝"};
    String[] STATIS_ns114_3_ZFB = {"ns114_3_2", "支付宝"};
    String[] STATIS_ns114_3_WX = {"ns114_3_3", "微信"};
    String[] STATIS_ns114_4 = {"ns114_4_1", "确认支付"};
    String[] STATIS_ns114_5 = {"ns114_5_1", "选择添加新卡"};
    String[] STATIS_ns114_5_ZK = {"ns114_5_2", "展开列表"};
    String[] STATIS_ns114_5_SQ = {"ns114_5_3", "收起列表"};
    String[] STATIS_ns114_6 = {"ns114_6_1", "一键付"};

    //任性付
    String[] STATIS_REN_XIN_FU_STAGE = {"ns471_7_%s", "选择任性付%s分期"};
    String[] STATIS_REN_XIN_FU_PAY = {"ns471_8_1", "同意协议并支付"};
    String[] STATIS_REN_XIN_FU_ITEM_CHOICE = {"ns471_8_2", "选择任性付"};


    //金额变化广播
    String[] ACTION_END_FLAG = {"0", "1"}; //变化动作接收结果标记

    //向导蒙层的控件名
    String[] REWARD_TAG = {"sbsn_cart3_ad", "sbsn_cart3_txt", "sbsn_cart3_bonus", "sbsn_cart3_cmb", "sbsn_rxf", "sbsn_cart3_rxf"};

    //统计跳转来源
    String[] JUMP_SOURCE = {"01", "00"};

}
