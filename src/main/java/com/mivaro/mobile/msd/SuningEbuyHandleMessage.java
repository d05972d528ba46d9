/*
 * Gives names to int values that mark what kind of result or event a message carries, such as a
 * request's success or failure, a login outcome, a payment result or a UI step. Codes mostly come
 * as success and failure pairs or short runs, but some are written in decimal and others in hex,
 * so neighbours in the source are often far apart in value. The class holds no state, and every
 * field is a static final int set from a literal. Java therefore copies each value into every
 * class that uses it, and a changed value reaches a user only after that user is recompiled.
 */
package com.mivaro.mobile.msd;

/**
 * 放置msg参数的常用类
 * 
 */
public final class SuningEbuyHandleMessage {

    /**
     * This is the only negative code, so it sits outside every positive range in the class; -1000
     * is named for a JSON parse error rather than for the outcome of a request.
     */
    public static final int NUMBER_PARSERJSON_ERROR = -1000;
    /**查询购物车失败 */
    public static final int QUERY_CART_FAILURE = 0x200;
    /**获取快捷购买成功 */
    public static final int GET_QUICK_BUY_SUCCESS = 0x100;
    /** 账户注销成功 */
    public static final int LOG_OFF_SUCCESS = 270;
    /** 账户注销失败 */
    public static final int LOG_OFF_FAILURE = 271;
    /** 发送注销消息成功 */
    public static final int SEND_LOGON = 269;
    /** 注销后，未跳转界面 */
    public static final int CANCEL_LOGIN_UNJUMP = 291;
    /** 注销后，返回到主界面 */
    public static final int INITIAL_TO_HOME = 330;
    /** 登录层跳转消息 */
    public static final int MSG_JUMPACTIVITY = 285;
    /** 扫码登录成功 */
    public static final int MSG_SCAN_LOGON_SUCESS = 286;
    /** 扫码登录失败 */
    public static final int MSG_SCAN_LOGON_FAIL = 287;
    /** 鉴权登录成功 */
    public static final int MSG_AUTHO_LOGON_SUCCESS = 289;
    /** 鉴权登录失败 */
    public static final int MSG_AUTHO_LOGON_FAIL = 288;

    /** AquireCode成功和失败 */
    public static final int AQUIRE_CODE_SUCCESS = 526;
    /**
     * Here the failure is the success plus one (526, 527), but that order is not kept throughout.
     * MSG_AUTHO_LOGON_SUCCESS is 289 with its failure at 288, and MEMBER_NICKNAME_SUCCESS is 335
     * with its failure at 331. A failure code can't be worked out from its success code, so read
     * each pair as written.
     */
    public static final int AQUIRE_CODE_FAILURE = 527;
    /** Cpa 填写成功 */
    public static final int CPA_INVITE_FRIEND_SUCESS = 37200;
    /** Cpa 填写失败 */
    public static final int CPA_INVITE_FRIEND_FAIL = 37201;
    /** 获得收货地址列表失败 */
    public static final int FAIL_MSG = 0x202;

    /** 登录成功 */
    public static final int LOGON_SUCCESS = 0x122;
    /** 自动登录未联网会员 */
    public static final int LOGIN_NOT_ONLINE_MEMBER = 329;
    /**
     * The login codes run from 323 to 329. 326 is assigned to SEND_EPP_LOGIN and 327 to
     * LOGIN_ERROR_VERIFYCODE, so a handler receives them as different values.
     */
    public final static int LOGIN_SERVER_ERROR = 325;
    /** toast 消息 */
    public static final int SEND_EPP_LOGIN = 326;

    /** 自动登录失败 */
    public static final int AUTO_LOGIN_FAIL = 328;

    /** 登录判断是否输密码是失败 失败原因未知*/
    public static final int LOGIN_ISNEEDVERIFYCODE_FAIL = 324;

    /** 注册--点击提交（登录）直接输入三次错误登录密码异常（20091） */
    public static final int LOGIN_ERROR_VERIFYCODE = 327;

    /** 登录判断是否输密码是是否成功  成功 */
    public static final int LOGIN_ISNEEDVERIFYCODE_SUCCESS = 323;

    /** 机票详情查询成功 */
    public static final int GET_FLIGHT_TICKET_SUCCESS = 2304;

    /** 易付宝 预激活成功 */
    public static final int EBUY_PRE_ACTIVITE_SUCCESS = 5891;
    /** 易付宝 预激活失败 */
    public static final int EBUY_PRE_ACTIVITE_FAILURE = 5892;

    /** 易付宝查询余额成功 */
    public static final int MSG_QUERY_YFB_BALANCE_SUCCESS = 5893;

    /** 易付宝查询余额失败 */
    public static final int MSG_QUERY_YFB_BALANCE_FAIL = 5894;
    /** 获取昵称成功 */
    public static final int MEMBER_NICKNAME_SUCCESS = 335;
    /** 获取昵称失败*/
    public static final int MEMBER_NICKNAME_FAILED = 331;

    /** 更改性别成功 */
    public static final int MEMBER_SEX_SUCCESS = 332;
    /** 更改性别失败 */
    public static final int MEMBER_SEX_FAILED = 333;
    /** 获取性别的回调函数失败 */
    public static final int MEMBER_NICKNAME_SEX_FAILED = 334;
    /** 邮政编码信息列表获取成功 */
    public static final int OBTAIN_POSTAL_CODE_SUCCESS = 4112;

    /** 获得城市成功 */
    public static final int GETCITYS_SUCCESS = 4106;

    /** 获得城市失败 */
    public static final int GETCITYS_FAIL = 4107;

    /** 邮政编码信息列表获取失败 */
    public static final int OBTAIN_POSTAL_CODE_FAIL = 4113;
    /** 删除收货地址成功 */
    public static final int DELETE_ADDRESS_SUCCESS = 4102;

    /** 删除收货地址失败 */
    public static final int DELETE_ADDRESS_FAILURE = 4103;

    /** 删除收货地址超时 */
    public static final int DELETE_ADDRESS_TIME_OUT = 4104;

    /** 取消订单成功*/
    public static final int SHOPCAER_ORDER_CANCEL_SUCCESS = 0x1000;

    /** 取消订单失败*/
    public static final int SHOPCAER_ORDER_CANCEL_FAIL = 0x1001;

    /** 取消订单网络连接超时*/
    public static final int SHOPCAER_ORDER_NET_TIME_OUT = 0x1002;

    /** 获取收藏夹品类信息成功 */
    public static final int GET_CATEGORY_DATA = 0x134;
    /** 获取收藏夹品类信息失败 */
    public static final int GET_CATEGORY_DATA_CATCHEXCEPTION = 0x13a;

    /** 订单中心支付成功 */
    public static final int MSG_ORDERDETAIL_PAY_AGAIN_SUCCESS = 549;
    /** 订单中心支付失败 */
    public static final int MSG_ORDERDETAIL_PAY_AGAIN_FAIL = 550;

    /** 支付失败处理*/
    public static final int EBUY_PAYMENT_FAILURE = 534;

    /** 没有拉起易付宝支付的情况*/
    public static final int EBUY_PAYMENT_ERROR = 535;

    /** 支付成功*/
    public static final int EBUY_PAYMENT_SUCCESS = 533;
    /**
     * 538 and 539 sit in the payment and order band, along with 532 to 535 above and 542 to 544
     * below. Within this class, 536, 537, 540 and 541 are the only unused values between 532 and
     * 544, so a new code placed here must take one of those.
     */
    public static final int EBUY_PAYMENT_REQUEST_CODE_NO_BIND = 539;
    public static final int EBUY_PAYMENT_REQUEST_CODE_BIND = 538;

    /** 易付宝支付成功 */
    public static final int MSG_VIRTUAL_SDK_PAY_SUCCESS = 4889;

    /**易付宝支付失败 */
    public static final int MSG_VIRTUAL_SDK_PAY_FAILURE = 4890;

    /** 用户进入游戏界面 */
    public static final int MSG_GAME_FAILUE = 0x2000;

    /** 获取订单金额*/
    public static final int TOTAL_AMOUNT = 532;
    /** 订单的详情 */
    public static final int SHOW_ORDER_DETAIL = 542;
    /** 订单详情查询失败*/
    public static final int GET_ORDER_DETAIL_FAIL = 543;

    /**订单详情查询 没有数据返回 */
    public static final int GET_ORDER_DETAIL_ERROR = 544;

    /**
     * 5376 is 0x1500. The update codes around it are 5378 for switch one, 5380 for version-switch
     * failure, 5381 for download failure, 5384 for progress and 5385 for finish, leaving 5377,
     * 5379, 5382 and 5383 unused in this class.
     */
    public static final int MSG_GET_VERSION_SUCCESS = 5376;

    /** 检查客户端发送服务器验证码*/
    public static final int MSG_GET_VERIFICAION_CODE = 5120;

    /** 获取开关一 */
    public static final int MSG_GET_SWITCH_ONE_SUCCESS = 5378;

    /**
     * Progress and finish are consecutive (5384, 5385), while the download failure declared a few
     * lines later is 5381, below both.
     */
    public static final int MSG_DOWNLOAD_UPDATE_PROGRESS = 5384;

    public static final int MSG_DOWNLOAD_FINISH = 5385;

    /** 获取版本切换失败，此时仍可以使用原有apk版本，但有安全隐患 */
    public static final int MSG_GET_VERSION_SWITCH_FAIL = 5380;
    public static final int MSG_DOWNLOAD_FAIL = 5381;

    /**
     * These values, 1 and 2, equal ONE and TWO at the end of the class. A Java switch can't list
     * two case labels of equal value, so these codes and those number constants can't appear as
     * cases in the same switch.
     */
    public static final int MSG_SEND_DEVICE_INFO_SUCESS = 0x01;
    public static final int MSG_SEND_DEVICE_INFO_FAIL = 0x02;

    /**
     * Likewise, 7 and 8 equal SEVEN and EIGHT, and the contact codes 9 to 12 that follow equal
     * NINE, TEN, ELEVEN and TWELVE.
     */
    public static final int MSG_ADD_TOKEN_SUCESS = 0x07;
    public static final int MSG_ADD_TOKEN_FAIL = 0x08;

    /** 读取联系人接口成功 */
    public static final int MSG_GET_CUST_MSG_SUCESS = 9;
    /** 读取联系人接口失败 */
    public static final int MSG_GET_CUST_MSG_FAIL = 10;

    /** 读取联系人群组接口成功 */
    public static final int MSG_GET_GROUP_MSG_SUCESS = 11;
    /** 读取联系人群组接口失败 */
    public static final int MSG_GET_GROUP_MSG_FAIL = 12;

    /** 交易版本强制更新接口成功 */
    public static final int FORCE_UPDATE_VERSION_SUCESS = 10000;
    /** 交易版本强制更新接口失败 */
    public static final int FORCE_UPDATE_VERSION_FAILED = 10001;
    /** 渠道支付成功 第三方支付 */
    public static final int MSG_PHONE_SDK_PAY_SUCCESS = 4887;
     /** 渠道支付失败 第三方支付 */
    public static final int MSG_PHONE_SDK_PAY_FAILURE = 4888;
    /**
     * 5889 and 5890 fall between MSG_ACTIVATE at 5888 and the wallet pre-activation and balance
     * codes 5891 to 5894, making 5888 to 5894 one unbroken run of values.
     */
    public static final int MSG_BIND_SUCCESS = 5889;
    public static final int MSG_BIND_FAIL = 5890;
    /** WAP 银联支付获取信息成功*/
    public static final int MSG_EPPWAP_PAY_GET_INFO_SUCCESS = 5129;
    /** 翼支付获取信息成功*/
    public static final int MSG_CYBER_PAY_GET_INFO_SUCCESS = 5130;
    /**银联get信息成功*/
    public static final int MSG_UNION_PAY_GET_INFO_SUCCESS = 4872;
    /**
     * 4873 is the failure matching the 4872 success above. The info successes 5129, 5130 and 5135
     * have no failure codes in this class.
     */
    public static final int MSG_UNION_PAY_GET_INFO_FAIL = 4873;
    /** WAP 购物券 红包 MIFI支付获取信息成功*/
    public static final int MSG_EPPSDK_PAY_GET_INFO_SUCCESS = 5135;

    /** 发起更改请求 */
    public final static int UPDATE_ORDER_DETAIL = 0x907;
    /** 显示加载界面 */
    public final static int DISPLAY_LOAD_VIEW_IN_ORDER = 0x233;
    /** 隐藏加载界面 */
    public final static int HIND_LOAD_VIEW_IN_ORDER = 0x231;
    /** 易付宝支付失败后更改订单的状态 */
    public final static int MSG_ORDER_NUM_FAIL = 0x235;

    /** 注册成功 */
    public static final int MSG_REGISTER_SUCCESS = 0x300;
    /** 注册失败……*/
    public static final int MSG_REGISTER_FAILER = 0x304;
    /** 获取验证码成功 */
    public static final int MSG_REGISTER_GET_CODE_SUCESS = 0x315;
    /** 获取验证码失败 */
    public static final int MSG_REGISTER_GET_CODE_FAIL = 0x314;
    /** 注册检查验证码正确 */
    public static final int MSG_REGISTER_CHECK_CODE_SUCESS = 0x316;
    /** 注册检查验证码错误 */
    public static final int MSG_REGISTER_CHECK_CODE_FAIL = 0x317;
    /** 信用支付设置头像成功 */
    public static final int MSG_SET_HEADER_PIC_SUCCESS = 0x318;
    /** 信用支付设置头像失败 */
    public static final int MSG_SET_HEADER_PIC_FAIL = 0x319;
    /** 点评成功 */
    public static final int MSG_ORDER_EVALUATE_SUCCESS = 20000;
    /**点评失败 */
    public static final int MSG_ORDER_EVALUATE_FAILED = 20001;

    /** 自动登入高风险用户   卖场*/
    public static final int MSG_LOGIN_HIGH_RISK = 779;
    /** 恶意注册用户 */
    public static final int MSG_LOGIN_MALICIOURSS_REGISTER = 780;
    /** 跳转忘保登录*/
    public static final int MSG_LOGIN_LOGON_PROTECT = 781;

    /**领取卖场优惠券成功 */
    public static final int MSG_ISSUE_COUPON_SUCCESS = 774;
    /**领取卖场优惠券失败 */
    public static final int MSG_ISSUE_COUPON_FAILE = 782;

    /**首次设备激活 */
    public static final int MSG_ACTIVATE = 5888;
    /**获取推荐商品数据失败 */
    public static final int NO_DATA_TO_GET_RECOMMEND_GOODS = 4608;
    /**
     * The failure, 4623, is declared before the success, 4622, but is the larger value. Both share
     * the band that starts at 4608, the recommend-goods failure, which is 0x1200.
     */
    public static final int REQUSET_HOT_WORD_FAILD = 4623;
    public static final int REQUSET_HOT_WORD_SUCCESS = 4622;

    /**
     * 520 and 521 form a success and failure pair just below the code pair 526 and 527.
     */
    public static final int INTERGRALUSER_SUCESS_MSG = 520;
    public static final int INTERGRALUSER_FAIL_MSG = 521;

    /** 查询商品列表成功 */
    public static final int QUERY_COMMODITY_SUCCESS = 60000;

    /** 查询商品列表失败 */
    public static final int QUERY_COMMODITY_FAILED = 60001;
    /** 查询商品详情成功 */
    public static final int QUERY_COMMODITY_DETAIL_SUCCESS = 70000;

    /** 查询商品详情失败 */
    public static final int QUERY_COMMODITY_DETAIL_FAILED = 70001;

    /** 查询推荐商品列表成功 */
    public static final int QUERY_RECOMMEND_COMMODITY_SUCCESS = 60002;

    /** 查询推荐商品列表失败 */
    public static final int QUERY_RECOMMEND_COMMODITY_FAILED = 60003;

    /** 查询超市商品价格成功 */
    public static final int QUERY_SUPERMARKET_COMMODITY_PRICE_SUCCESS = 80000;

    /** 查询超市商品价格失败 */
    public static final int QUERY_SUPERMARKET_COMMODITY_PRICE_FAILED = 80001;

    /** 查询超市商圈商品列表成功 */
    public static final int QUERY_SUPERMARKET_BUSINESS_SUCCESS = 90000;

    /** 查询超市商圈商品列表失败 */
    public static final int QUERY_SUPERMARKET_BUSINESS_FAILED = 90001;
    /** 定单的待评价商品查询成功(暂未发货) */
    public static final int MSG_ORDER_NUM_SUCCESS = 564;
    /** 门店信息获取成功 */
    public static final int GETSTOREINFO_SUCCESS = 0x2100;

    /** 反馈信息获取成功 */
    public static final int GETFEEDBACK_SUCCESS = 8456;
    /** 反馈信息获取失败 */
    public static final int GETFEEDBACK_FAILURE = 8457;

    /** 会员基本信息获取成功 */
    public static final int GET_MEMBER_BASIC_INFO_SUCCESS = 0x2009;
    /** 会员基本信息获取失败 */
    public static final int GET_MEMBER_BASIC_INFO_FAILUE = 0x200A;

    /** 获得选中促销中用户的优惠券成功*/
    public static final int GET_YOUHUIQUAN_SUCCESSS = 0x2005;
    /** 获得选中促销中用户的优惠券失败*/
    public static final int GET_YOUHUIQUAN_FAIL = 0x2006;

    /** 商品详情 */
    public static final int MSG_GOODS_DETAIL_FOUR = 28672;
    /** 商品详情切换城市成功 */
    public static final int MSG_GOODS_DETAIL_CHANGECITY_SUCCESS = 28681;
    /** 商品详情切换城市失败 */
    public static final int MSG_GOODS_DETAIL_CHANGECITY_FAIL = 28682;

    /** 货到付款提交 */
    public static final int MSG_COD_SUBMIT_FAILURE = 4881;
    /**
     * Success is 4880, one below the failure 4881 declared above it. Next come 4882 to 4886 for
     * the value-added-service prompts, then 4887 to 4890 for the two SDK pay pairs, so 4880 to
     * 4890 is fully used.
     */
    public static final int MSG_COD_SUBMIT_SUCCESS = 4880;

    /** 易付宝增值服务点到服提交-跳转中收网关 */
    public static final int MSG_INCOUPON_INFO_FAIL = 4882;
    /** 易付宝增值服务-商品数量不足-提醒 */
    public static final int MSG_BIG_PARTY_PRODUCT_NUM_OVER = 4883;
    /** 易付宝增值服务-库存由货，购买不方便-提醒 */
    public final static int MSG_BIG_PARTY_PRODUCT_NUM_DWON = 4884;

    /**
     * 4885 sits between the quantity prompts 4883 and 4884 and the parameter prompt 4886, in the
     * same value-added-service run.
     */
    public static final int MSG_BIG_PARTY_EVENT_FINISHED = 4885;
    /**易付宝增值商品信息参数异常提示弹出框确认事件 */
    public static final int MSG_BIG_PARTY_PARAM_EXCEPTION = 4886;

    /**
     * 0x4111 is 16657, far from OBTAIN_POSTAL_CODE_SUCCESS at decimal 4112, even though the digits
     * look alike. Compare these codes by value, not by how they are written.
     */
    public final static int GET_HOMEFLOOR_SUCCESS = 0x4111;

    /**
     * 0x4113 and 0x4114 are 16659 and 16660, leaving 16658 (0x4112) unused between them and
     * GET_HOMEFLOOR_SUCCESS.
     */
    public final static int GET_HOMEFLOORVERSION_SUCCESS = 0x4113;
    public final static int GET_HOMEFLOORVERSION_FAIL = 0x4114;

    /**
     * 0x08000 is 32768. The leading zero after the prefix does not make it octal, because the 0x
     * prefix alone sets the base.
     */
    public final static int FINDID_UPD_DATA = 0x08000;

    /**
     * From here on, constants are named after their own values, one to twelve and the tens from
     * twenty to seventy, rather than after messages. They are declared out of numeric order.
     */
    public static final int SIX = 6;

    public static final int TEN = 10;

    public static final int NINE = 9;

    public static final int EIGHT = 8;

    public static final int FOUR = 4;

    public static final int FIVE = 5;

    public static final int SEVEN = 7;

    public static final int TWELVE = 12;

    public static final int ELEVEN = 11;

    public static final int TWO = 2;

    public static final int ONE = 1;

    public static final int THREE = 3;

    public static final int TWENTY = 20;

    public static final int THIRTY = 30;

    public static final int FORTY = 40;

    public static final int FIFTY = 50;

    public static final int SIXTY = 60;

    public static final int SEVENTY = 70;

    /**
     * This favourites code is written in decimal, unlike the hex favourites codes above; for
     * comparison, 0x134 is 308.
     */
    public static final int FAVORITY_REFRESH_COMPLETE = 314;
    /** 海淘-确认下单-跳转商品详情*/
    public static final int CONFIRM_ACCIEPT_CSHOP_SKIP_TO_DETAIL = 559;
    /**易付宝返回订单退货状况完毕（已经获得订单最新状况）*/
    public static final int GET_ORDER_RETURN_STATE_SUCCESS = 565;
    /**易付宝返回订单退货失败  不能进行退货*/
    public static final int GET_ORDER_RETURN_STATE_FAILURE = 566;
    //易付宝返回订单详情错误
    public static final int ORDERDETAIL_FAIL_MSG_PARCEERROR = 569;
    //易付宝返回订单列表完毕
    public static final int ORDER_LIST_SUCCESS = 567;
    //易付宝没有订单
    public static final int ORDER_LIST_EMPTY = 568;
    //易付宝删除订单完毕
    public static final int MSG_DELETE_ORDER_SUCCESS = 571;
    //易付宝删除订单失败
    public static final int MSG_DELETE_ORDER_FAILURE = 573;
    /**易付宝团购**/
    /**易付宝团购支付成功*/
    public static final int EBUY_TICKET_DETAIL_SUCCESS = 340;
    /**易付宝团购支付失败*/
    public static final int EBUY_TICKET_DETAIL_FAILED = 341;

    //获取M版缓存规则-获取服务器模板版本
    public static final int GET_COSTOM_SERVICE_STATUS = 0x9100;

    /**
     * 37141 and 37142 pair as the success and failure of an image upload. They lie near the CPA
     * codes 37200 and 37201 but are not next to them.
     */
    public static final int UPLOAD_IMAGE_SUCCESS = 37141;

    /**
     * The failure is the success plus one here, 37142 after 37141, so this pair follows the +1
     * order.
     */
    public static final int UPLOAD_IMAGE_FILED = 37142;
    /**易付宝APP接口-修改登录密码成功*/
    public final static int UPDATE_QUEST_ACCOUNT_SUCCESS = 0x1300;
    /**易付宝APP接口-返回在线客服信息完毕*/
    public static final int GET_MSG_SUCC = 0x9109;
    /**易付宝APP接口-在线客服信息返回超时或异常*/
    public static final int GET_MSG_FAIL = 0x910A;

}
