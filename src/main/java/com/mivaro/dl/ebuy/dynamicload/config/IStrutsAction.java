/*
 * Collects, as interface constants, the request action names and relative paths the client uses to
 * address server operations: account login and logout, orders, delivery addresses, coupons, the
 * cloud cart, location searches and home page data. As interface fields every value is implicitly
 * public, static and final, so callers read them as IStrutsAction.NAME or inherit them by
 * implementing the interface. Some values are bare action names and others are relative paths
 * ending in .do or .html. MTSSWITCH ends in a query prefix and POSTAL_CODE in an underscore, so
 * the caller appends the rest before use.
 */
package com.mivaro.dl.ebuy.dynamicload.config;

/**
 * Declares no methods. The String values are compile-time constants, so code that uses them gets
 * them inlined and must be rebuilt when one changes.
 */
public interface IStrutsAction {
    
    /**
     * 退出账号
     */
    String LOGOUT_PASSPORT = "logout" ;
    
    /**
     * 登录账号
     */
    String LOGIN_PASSPORT = "login" ;
    
    /**
     * 登录是否需要验证码
     */
    String ISNEEDVERIFY_PASSPORT = "needVerifyCode" ; 
    
    /**
     * 更新切换开关
     */
    String MTSSWITCH = "switch/appswitch.html?v=" ;
    
    /**
     * 默认盐值
     */
    String DEFAULTSALT = "sn201209" ;
    
    /**
     * 易购券详情
     */
    String EBUY_TICKET_DETAIL_ACTION = "SNiPhoneAppGiftTicketDetail";

    
    /**
     * 我的喜爱的查询列表
     */
    String FAVORITECOMMLIST = "comm/favoriteCommList.do";
    
    /**
     * 查看余额（新）
     */
    String BALANCE_NEW_VIEW = "SNiPhoneAppBalanceViewNew";

    /**
     * 我的易果券 
     */
    String YIGOU_TICKET_ACTION = "SNiPhoneAppMyGiftTicket";
   
    /**
     * 绑定手机
     */
    String BIND_MOBILE = "SNiPhoneBindMobileCmd";

    
    /**
     * 输入确认码
     */
    String CONFIRM_MOBILE_REGISTER = "SNiPhoneConfirmMobileAccount";
    
    /**
     *  验证手机确认码
     */
    String ACQUIRE_CONFIRM_CODE = "SNmobileSendActMsgCmd";
    
    /**
     *  使义付宝生效
     */
    String ACTIVATE_YFB_ACCOUNT = "SNmobileActiveEppCmd";
    
    /**
     * 订单再次支付
     */
    String PAY_AGAIN = "SNMobilePaymentCheck" ;
    
    /**
     *  订单确认收货
     */
    String ORDER_COMFIRM_ACCIEPT_CSHOP = "SNiPhoneConfirmReceipt";
    
    /**
     * 订单取消
     */
    String ORDER_CANCEL = "SNiPhoneAppOrderCancel";
    
    /**
     * 获取订单状态
     */
    String ORDER_STATUS_VIEW = "SNiPhoneAppOrderStatusView";

    
    /**
     * 我的易购券
     */
    String YOUHUIQUAN_ACTION = "SNiPhoneMySuningIndexAjaxView" ;

    
    /**
     * 地址添加
     */
    String ADDRESS_ADD = "create.do";
    
    /**
     * 地址修改
     */
    String ADDRESS_UPDATE = "update.do" ;
    
    /**
     * 地址列表查询
     */
    String ADDRESS_SEARCH = "getInterestPoints.do";
    
    /**
     * 地址查询
     */
    String ADDRESS_VIEW = "queryAddress.do";
    
    /**
     * 配送地址获取邮编
     */
    String POSTAL_CODE = "address/queryZipCode_";
    
    /**
     * 配送地址删除
     */
    String DELETE_DELIVER_ADDRESS = "delete.do" ;
    
    /**
     * 获取省份城市列表信息
     */
    String PROVINCE_VIEW = "SNiPhoneProvinceView" ;
    
    /**
     * 货到付款取消订单
     */
    String COD_ORDER_CANCEL = "SNMobileRetCashOnDelivery";
    

    /**
     * A bare action name like the SN-prefixed constants above, with no .do suffix or path segment.
     */
    String ISSUECOUPON = "SNMobileIssueCouponForActivity";
    
    /**
     * 获取订单数
     */
    String ORDER_NUM = "SNiPhoneAppGetTabCountView";

    
    /**
     * 下单接口
     */
    String ORDER_PAYMENT_NEW = "SNMobilePaySubmit" ;

    /**
     * 查询门店
     */
    String GET_SHOPS_VIEW = "SNiPhoneAppGetShopsView" ;
    
    /**
     * 查询location
     */
    String SEARCHSOURCEBYLOCATION = "searchSourceByLocation.do";

    /**
     * 查询interests
     */
    String SEARCHSOURCEBYINTRST = "searchSourceByIntrst.do";
    
    /**
     * 获取Plage Suggestion
     */
    String GETPLAGESUGGESTION = "getPlageSuggestion.do";
    

    /**
     * 获取Plage Suggestion By RegeoPoi
     */
    String GET_PLAGESUGGESTIONBYREGEOPOI = "getPlageSuggestionByRegeoPoi.do";

    /**
     * This path and the next coupon path sit under a private segment, as does CLOUD_CART_SETTLE,
     * while the cart query, update and merge paths sit under gateway.
     */
    String RECCOUPONINFO = "cardcoupon/private/recCouponInfo.do";

    String QUERYCOUPONLISTINFO = "cardcoupon/private/queryCouponListInfo.do";
    
    /**
     * Lives under app/coupon rather than cardcoupon, so it does not share the prefix of the two
     * coupon paths above.
     */
    String QUERYACCOUNTCOUPONLISTINFO = "app/coupon/queryAccountCouponListInfo.do";

    /**
     * lbs获取城市频道列表
     */
    String LBS_GETCITYS = "lbs/getCitys.do";
    
    /**
     * Kept beside HOMEPAGEINFO_NEW; the two differ only in the endpoint name, so the caller picks
     * the variant by which constant it passes.
     */
    String HOMEPAGEINFO = "homePage/getHomePageInfo.do";

    /**
     * 新首页接口
     */
    String HOMEPAGEINFO_NEW = "homePage/getNewHomePageInfo.do";
    
    /**
     * 云购物车-购物车商品查询
     */
    String CLOUD_CART_SHOW = "cart1/gateway/showTempCartInfo.do";
    
    /**
     * 云购物车-购物车商品结算
     */
    String CLOUD_CART_SETTLE = "cart1/private/settlement.do";
    
    /**
     * 云购物车-购物车商品数量更新
     */
    String CLOUD_CART_UPDATE = "cart1/gateway/synchronizeCmmdty.do";
    
    /**
     * 云购物车-购物车合并
     */
    String CLOUD_CART_MERGE = "cart1/gateway/mergeShoppingCart.do";
    
    /**
     * 首页楼层版本查询
     */
    String HOMEFLOORVERSION = "data-v.do";
    
    
}
