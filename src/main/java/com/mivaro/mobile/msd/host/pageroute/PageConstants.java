/*
 * Holds the numeric IDs the app uses to name destination pages and entry points, plus two
 * parameter keys. The int values fall into separate ranges: four-digit page IDs mostly from 1001
 * up (with 1888, 1889, BARCODE_PAY at 1000 and BARCODE_PAY_TV at 2000 outside that run), 101–105
 * for the ad slots, and small codes from 12 to 30 with 204 and 399 among them. No two int
 * constants here share a value. Declaration order does not follow numeric order, so a value must
 * be found by name, not by position. AD_TYPE_CODE and AD_ID hold the same keys that
 * PageRouterUtils reads from URLs and MsgBean reads from push payloads.
 */
package com.mivaro.mobile.msd.host.pageroute;

/**
 * 页面ID常量
 */
public interface PageConstants {
    /* ####### ############注意： 请勿修改下面常量的整型值，可追加！ ############# ####### */

    /**
     * Wap页面
     */
    int PAGE_WAP = 1002;
    /**
     * 8位广告页面
     */
    int PAGE_EIGHT_ADVS = 1003;
    /**
     * 分类
     */
    int PAGE_CATEGORY = 1004;
    /**
     * 分类搜索结构
     */
    int PAGE_CATEGORY_RESULT = 1005;
    /**
     * 充值中心
     */
    int PAGE_RECHARGE = 1006;
    /**
     * 抽奖页
     */
    int PAGE_LOTTERY = 1007;

    /**
     * 支付凭证
     */
    int PAGE_BARCODE_PAY = 1017;
    /**
     * Declared below PAGE_BARCODE_PAY yet one lower in value (1016 against 1017). Numbers such as
     * 1020 and 1049 are unused, so a new ID can take a free number without shifting any existing
     * one.
     */
    int PAGE_BARCODE_PAY_CLOUD = 1016;
    /**
     * 热卖页面
     */
    int PAGE_SELL_WELL = 1018;
    /**
     * 商品列表页
     */
    int PAGE_GOODS_LIST = 1019;
    /**
     * 签到
     */
    int PAGE_SIGNIN = 1021;
    /**
     * 搜索
     */
    int PAGE_SEARCH = 1022;
    /**
     * 搜索结果
     */
    int PAGE_SEARCH_RESULT = 1023;
    /**
     * 购物车
     */
    int PAGE_SHOPPINGCART = 1024;
    /**
     * 我的
     */
    int PAGE_MYEBUY = 1025;
    /**
     * 我要养房宝
     */
    int PAGE_MYYFB = 1026;
    /**
     * 我的积分
     */
    int PAGE_MYINTEGRAL = 1027;
    /**
     * 我的票券-优惠券
     */
    int PAGE_MYTICKET_DISCOUNT = 1028;
    /**
     * 我的票券-代金券
     */
    int PAGE_MYTICKET_CASH = 1029;
    /**
     * 会员卡绑定页
     */
    int PAGE_MEMBERSHIP_CARD = 1030;
    /**
     * 全部订单
     */
    int PAGE_ORDER_ALL = 1031;
    /**
     * 待支付订单
     */
    int PAGE_ORDER_WAIT_PAY = 1032;
    /**
     * 订单详情
     */
    int PAGE_ORDER_DETAIL = 1033;
    /**
     * 待收货订单
     */
    int PAGE_ORDER_WAIT_RECEIPT = 1034;
    /**
     * 物流详情
     */
    int PAGE_LOGISTICS_DETAIL = 1035;
    /**
     * 待评价订单
     */
    int PAGE_ORDER_WAIT_EVALUATE = 1036;
    /**
     * 晒单
     */
    int PAGE_ORDER_PUBLISH = 1037;
    /**
     * 评价
     */
    int PAGE_ORDER_EVALUATE = 1038;
    /**
     * 退货列表
     */
    int PAGE_ORDER_RETURNING = 1039;
    /**
     * CPA页面
     */
    int PAGE_CPA = 1040;
    /**
     * CPA奖励页面
     */
    int PAGE_CPA_S_REWARD = 1041;

    /**
     * 浏览历史
     */
    int PAGE_BROWSE_HISTORY = 1042;
    /**
     * 地址管理
     */
    int PAGE_ADDRESS_MANAGER = 1043;
    /**
     * 用户反馈
     */
    int PAGE_USER_FEEDBACK = 1044;
    /**
     * 升级服务验证页
     */
    int PAGE_UPGRADE = 1045;
    /**
     * 摇一摇
     */
    int PAGE_SHAKEGAME = 1046;
    /**
     * 积分中心
     */
    int PAGE_INTEGRAL_CENTER = 1047;
    /**
     * 扫码摇奖
     */
    int PAGE_SHAKEGAME_INTEGRAL = 1048;
    /**
     * 设置
     */
    int PAGE_SETTING = 1051;
    /**
     * 账户登录
     */
    int PAGE_LOGON = 1052;
    /**
     * 注册
     */
    int PAGE_REGISTER = 1053;
    /**
     * 门店活动
     */
    int PAGE_STORE_ACTIVITY = 1054;
    /**
     * 我的预约
     */
    int PAGE_MY_APPOINT = 1055;
    /***
     * 掌上登录
     */
    int PAGE_BARCODE_LOGON = 1888;
    /***
     * 掌上注册
     */
    int PAGE_BARCODE_REGISTER = 1889;

    /**
     * 绑定会员卡
     */
    int PAGE_BIND_MEMBERCARD = 1060;

    /**
     * 趣逛首页
     */
    int PAGE_QU_SHOW_HOME = 1057;

    /**
     * 趣逛最近列表页
     */
    int PAGE_QU_SHOW_LIST = 1058;
    /**
     * 趣逛帖子详情页
     */
    int PAGE_QU_SHOW_DETAIL = 1059;
    /**
     * 趣逛频道分栏排行榜
     */
    int PAGE_QU_SHOW_RECOMMEND = 1061;
    /**
     * 趣逛专题详情页
     */
    int PAGE_QU_SHOW_TOPIC_DETAIL = 1062;
    /***
     * 名场面
     */
    int PAGE_FAMOUS_SALE = 1063;
    /***
     * 趣逛首页发现页
     */
    int PAGE_QU_SHOW_FOUND = 1064;
    /***
     * 趣逛专题首页
     */
    int PAGE_QU_SHOW_TOPIC_HOME_PAGE = 1069;
    /***
     * 优惠券详情页
     */
    int PAGE_COUPON_DETIAL = 1070;
    /***
     * 待评价订单
     */
    int PAGE_TO_BE_EVALUATED_ORDER = 1071;
    /***
     * 趣逛频道页面
     */
    int PAGE_DAODAO_CHANNEL = 1072;

    /***
     * 趣逛搜索页面
     */
    int PAGE_DAODAO_SEARCH_PAGE = 1074;

    /***
     * 趣逛消息中心
     */
    int PAGE_MSG_CENTER_LOGISTICS_ASSISTANT = 1075;
    /**
     * 物流神器
     */
    int PAGE_LOGISTICS = 1009;
    /**
     * 消息
     */
    int PAGE_NEWS = 1008;
    /**
     * 附近
     */
    int PAGE_NEAR = 1011;
    /**
     * 门店首页
     */
    int PAGE_SHOP_HOME = 1012;
    /**
     * 拼购详情
     */
    int PAGE_QUICKBUY_DETAIL = 1015;
    /**
     * 商品详情
     */
    int PAGE_GOOD_DETAIL = 1013;
    /**
     * 拼购列表
     */
    int PAGE_QUICKBUY_LIST = 1014;
    /**
     * With this entry at 1010, every value from 1001 to 1019 is taken, so 1020 is the next free
     * number in that stretch.
     */
    int PAGE_FAVORITE = 1010;
    /**
     * 首页
     */
    int PAGE_HOME = 1001;

    /**
     * 排队预约
     */
    int PAGE_ORDER_RESERVE = 1068;
    /**
     * 特色Tab
     */
    int PAGE_UION_SPECIAL = 1050;

    /**
     * 8位广告页面1
     */
    int EIGHT_ADVS_1 = 101;
    /**
     * 8位广告页面2
     */
    int EIGHT_ADVS_2 = 102;
    /**
     * 8位广告页面3
     */
    int EIGHT_ADVS_3 = 103;
    /**
     * 8位广告页面4
     */
    int EIGHT_ADVS_4 = 104;
    /**
     * 8位广告页面5
     */
    int EIGHT_ADVS_5 = 105;

    /**
     * Start of the small entry codes. None of them shares a value with the four-digit page IDs or
     * the 101–105 ad slots, so a value alone tells which group it belongs to.
     */
    int BANG_DAN = 13;
    int QUICK_BUY = 12;
    /**
     * SHAKE_GAME (399) and VOICE_LISTEN (204) break the 12–30 run, and 17 and 19 inside that run
     * are unused.
     */
    int SHAKE_GAME = 399;
    int CATEGORY = 14;
    int LOTTERY = 15;
    int VOICE_LISTEN = 204;
    int PHONE_RECHARGE = 16;
    int LOGISTICS = 18;
    int SCAN_HISTORY = 20;
    /**
     * FAVORITE (21) and PAGE_FAVORITE (1010) are different values in different ranges, so a code
     * from one group is not interchangeable with its namesake in the other.
     */
    int FAVORITE = 21;
    /**
     * 应用商店
     */
    int APP_STORE = 22;
    /**
     *搜索tab
     */
    int SEARCH_TAB = 23;

    /**
     * 购物车tab
     */
    int SHOP_CART_TAB = 24;

    /**
     * 我的tab
     */
    int MYEBUY_TAB = 25;

    /**
     * 商品详情
     */
    int GOODS_DETAIL = 26;

    /**
     *原生生活频道
     */
    int NATIVE_LIFE = 27;

    /**
     *原生生活相册
     */
    int NATIVE_LIFE_DETAIL = 28;

    /**
     *全部订单
     */
    int ALL_ORDER = 29;
    /**
     *搜索结果页
     */
    int SEARCH_RESULT = 30;
    /**
     *实物卡/优惠扫码
     */
    int BARCODE_PAY = 1000;
    /**
     *电视版扫码
     */
    int BARCODE_PAY_TV = 2000;

    /**
     *弹框搜索跳商详页
     */
    int PAGE_HAIGOU_DETAIL_PAGE = 1077;

    /**
     *弹框搜索跳海购首页
     */
    int PAGE_HAIGOU_HOME_PAGE = 1076;

    /**
     *弹框搜索跳客服渠道选择页
     */
    int PAGE_SELCET_CHANNEL_CUSTOM_SERVICE = 1078;

    /**
     * 钱包
     */
    int PAGE_WALLET_PAGE = 1079;

    /**
     * 搜索跳转参数使用ADtypecode
     */
    String AD_TYPE_CODE = "adTypeCode";
    /**
     * 搜索跳转参数使用adId
     */
    String AD_ID = "adId";

}
