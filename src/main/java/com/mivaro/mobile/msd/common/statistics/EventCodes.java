/*
 * Defines named statistics events, each a String array whose element 0 is a numeric code string
 * and whose element 1 is a Chinese label. Interface fields are implicitly public static final, so
 * callers read them as constants, such as EventCodes.addToCart[0]. That final covers only the
 * array reference, so elements stay writable, and a change is seen by every holder of the array.
 * The last group re-exposes earlier arrays under other names, and a few arrays hold only codes
 * with no label.
 */
package com.mivaro.mobile.msd.common.statistics;

/**
 * Implementing this interface brings every name into scope unqualified; it declares no methods, so
 * it is used only as a holder of constants.
 */
public interface EventCodes {

    // =====MAIN PAGE===========
    String[] homeShopTab = {"0000101", "主按钮小店首页"};
    String[] categoryShopTab = {"0000102", "主按钮小店分类"};
    String[] cartShopTab = {"0000103", "主按钮购物车"};
    String[] mineShopTab = {"0000104", "主按钮我的"};
    String[] homeMegaTab = {"0000105", "主按钮大店首页"};
    String[] takeoutMegaTab = {"0000106", "主按钮大店外卖"};
    String[] categoryMegaTab = {"0000107", "主按钮大店分类"};
    String[] mineMegaTab = {"0000108", "主按钮大店我的"};

    String[] searchEntry = {"0020001", "搜索"};
    String[] firstLevelCategory = {"0020101", "一级分类"};
    String[] secondLevelCategory = {"0020102", "二级分类"};
    String[] thirdLevelCategory = {"0020103", "三级分类"};
    String[] businessCategoryTab = {"0020002", "业态分类TAB"};
    /**
     * searchEntry and searchEntryAlt share the label "搜索" but carry different codes, so a code
     * cannot be found by its label; the same holds for the three category pairs below.
     */
    String[] searchEntryAlt = {"0400001", "搜索"};
    String[] firstLevelCategoryAlt = {"0400101", "一级分类"};
    String[] secondLevelCategoryAlt = {"0400102", "二级分类"};
    String[] thirdLevelCategoryAlt = {"0400103", "三级分类"};

    // ======HOMEPAGE=========
    String[] switchAddress = {"0010001", "切换地址"};
    String[] searchHeader = {"0010002", "搜索"};
    String[] refreshHome = {"0010003", "刷新首页"};
    String[] scanOnce = {"0010005", "扫一扫"};
    String[] homeSlideToBottom = {"0010007", "首页滑动到底部"};
    String[] continueUse = {"0010008", "继续使用"};
    String[] useCurrentLocation = {"0010009", "使用当前位置"};
    /**
     * This code has eleven digits, while its neighbours have seven; across the file, codes have
     * seven, eight, nine or eleven digits, so anything that parses, pads or validates them must
     * not assume a fixed width.
     */
    String[] topBigAd = {"00101010402", "压顶大广告"};

    // ======COMMODITY=======
    String[] productSearchBox = {"0410001", "商品搜索框"};
    String[] pullUpProducts = {"0410011", "上拉商品"};
    String[] jumpToTop = {"0410012", "跳转到顶部"};
    /**
     * This code has eight digits, unlike the seven-digit codes around it.
     */
    String[] productImage = {"04110011", "商品商品图片"};
    String[] productSearchBoxAlt = {"0450001", "商品搜索框"};
    String[] pullUpProductsAlt = {"0450011", "上拉商品"};
    String[] jumpToTopAlt = {"0450012", "跳转到顶部"};
    String[] productImageAlt = {"04510011", "商品商品图片"};
    String[] productSearchResult = {"0450100", "展示商品搜索结果"};

    String[] back = {"0050001", "返回"};
    String[] share = {"0050002", "分享"};
    String[] wechatFriend = {"0050101", "微信好友"};
    String[] wechatMoments = {"0050102", "朋友圈"};
    /**
     * cancel has the same code "0050103" as productDetailSwipeAlt, so a report keyed only on
     * element 0 counts both events together.
     */
    String[] cancel = {"0050103", "取消"};
    /**
     * contactShop's code "0050201" is also used by addToCartAlt2, so element 0 alone cannot tell
     * them apart.
     */
    String[] contactShop = {"0050201", "联系小店"};
    String[] cartEntry = {"0050301", "购物车入口"};
    String[] addToCart = {"0050302", "放入购物车"};
    String[] productDetailView = {"0050401", "展示商品详情"};

    // ======MERCHANT========
    String[] productDetailSwipe = {"0040103", "上滑商品详情"};
    /**
     * addToCart, addToCartAlt and addToCartAlt2 share one label under three codes ("0050302",
     * "0040201", "0050201"); the choice depends on which screen reports the click.
     */
    String[] addToCartAlt = {"0040201", "放入购物车"};
    String[] cartClick = {"0040202", "点击购物车"};

    // ======COMMODITY DETAILS======
    String[] productDetailSwipeAlt = {"0050103", "上滑商品详情"};
    String[] addToCartAlt2 = {"0050201", "放入购物车"};
    String[] cartClickAlt = {"0050202", "点击购物车"};

    // ======COMMODITY SEARCH========
    String[] searchButton = {"0430101", "搜索按钮"};
    String[] historyKeyword = {"0430102", "历史关键字"};
    String[] historyClearButton = {"0430103", "历史清空按钮"};

    // ======SHOPPING CART========
    String[] shopGoShopping = {"00601001", "小店-去逛逛"};
    String[] shopEdit = {"00601002", "小店-编辑"};
    String[] shopSelectAll = {"00601004", "小店-全选"};
    String[] shopDelete = {"00601005", "小店-删除"};
    String[] shopRadioButton = {"00601006", "小店-单选按钮"};
    String[] shopIncreaseQty = {"00601007", "小店-增加商品数量"};
    String[] shopDecreaseQty = {"00601008", "小店-减少商品数量"};
    String[] shopQtyEditBox = {"00601009", "小店-商品数量编辑框"};
    String[] shopCheckout = {"00601010", "小店-去结算"};
    String[] shopOpenVip = {"00601011", "小店-去开通VIP"};

    String[] shopSwitchAddress = {"00701001", "小店-切换地址"};
    String[] shopDeliveryTime = {"00701002", "小店-送达时间"};
    String[] shopCoupon = {"00701003", "小店-优惠券"};
    String[] shopOrderNote = {"00701004", "小店-订单备注"};
    String[] shopSubmitOrder = {"00701005", "小店-提交订单"};

    String[] shopPay = {"00801001", "小店-去支付"};
    String[] shopCancelPay = {"00801002", "小店-取消支付"};
    String[] shopContinuePay = {"00801003", "小店-继续支付"};

    /**
     * Codes in a group are not always consecutive: this run goes from "00602008" to "00602010". A
     * code therefore cannot be derived by incrementing its neighbour.
     */
    String[] warehouseGoShopping = {"00602001", "中心仓-去逛逛"};
    String[] warehouseEdit = {"00602002", "中心仓-编辑"};
    String[] warehouseClearOutOfStock = {"00602003", "中心仓-清空全部无货商品"};
    String[] warehouseSelectAll = {"00602004", "中心仓-全选"};
    String[] warehouseDelete = {"00602005", "中心仓-删除"};
    String[] warehouseRadioButton = {"00602006", "中心仓-单选按钮"};
    String[] warehouseIncreaseQty = {"00602007", "中心仓-增加商品数量"};
    String[] warehouseDecreaseQty = {"00602008", "中心仓-减少商品数量"};
    String[] warehouseCheckout = {"00602010", "中心仓-去结算"};

    String[] warehouseSwitchAddress = {"00702001", "中心仓-切换地址"};
    String[] warehouseDeliveryTime = {"00702002", "中心仓-送达时间"};
    String[] warehouseCoupon = {"00702003", "中心仓-优惠券"};
    String[] warehouseOrderNote = {"00702004", "中心仓-订单备注"};
    String[] warehouseInvoiceInfo = {"00702005", "中心仓-发票信息"};
    String[] warehouseSubmitOrder = {"00702006", "中心仓-提交订单"};

    String[] freshGoShopping = {"02801001", "苏鲜生-去逛逛"};
    String[] freshEdit = {"02801002", "苏鲜生-编辑"};
    String[] freshClearOutOfStock = {"02801003", "苏鲜生-清空全部无货商品"};
    String[] freshSelectAll = {"02801004", "苏鲜生-全选"};
    String[] freshDelete = {"02801005", "苏鲜生-删除"};
    String[] freshCheckout = {"02801006", "苏鲜生-去结算"};

    String[] freshSwitchAddress = {"02901001", "苏鲜生-切换地址"};
    String[] freshDeliveryTime = {"02901002", "苏鲜生-送达时间"};
    String[] freshCoupon = {"02901003", "苏鲜生-优惠券"};
    String[] freshOrderNote = {"02901004", "苏鲜生-订单备注"};
    String[] freshSubmitOrder = {"02901005", "苏鲜生-提交订单"};

    String[] takeoutGoShopping = {"02802001", "外卖-去逛逛"};
    String[] takeoutClearOutOfStock = {"02802003", "外卖-清空全部无货商品"};
    String[] takeoutDelete = {"02802005", "外卖-删除"};
    String[] takeoutCheckout = {"02802006", "外卖-去结算"};

    String[] takeoutSwitchAddress = {"02902001", "外卖-切换地址"};
    String[] takeoutDeliveryTime = {"02902002", "外卖-送达时间"};
    String[] takeoutCoupon = {"02902003", "外卖-优惠券"};
    String[] takeoutOrderNote = {"02902004", "外卖-订单备注"};
    String[] takeoutSubmitOrder = {"02902005", "外卖-提交订单"};

    // ======COUPON========
    String[] usableCouponA = {"01001001", "可用优惠券"};
    String[] unusableCouponA = {"01001002", "不可用优惠券"};
    /**
     * confirmA and confirmB have the same label and differ only in code ("01001003" against
     * "01002003"), as do the other A/B pairs.
     */
    String[] confirmA = {"01001003", "确定"};
    String[] usableCouponB = {"01002001", "可用优惠券"};
    String[] unusableCouponB = {"01002002", "不可用优惠券"};
    String[] confirmB = {"01002003", "确定"};

    // ======ORDER COMMON======
    String[] shopOrderTab = {"0210101", "小店订单"};
    /**
     * otherOrderTab's code "0210102" is also used by orderDetailSwipe, so counts keyed on the code
     * merge the two events.
     */
    String[] otherOrderTab = {"0210102", "其他订单"};

    String[] viewOrder = {"0210201", "查看订单"};
    String[] payOrder = {"0210202", "去支付"};
    String[] urgeOrder = {"0210203", "催单"};
    String[] deleteOrder = {"0210204", "删除订单"};

    // ======ORDER DETAIL SMALL SHOP======
    String[] orderStatus = {"0220101", "订单状态"};
    String[] orderDetailSwipe = {"0210102", "订单详情上滑"};
    String[] cancelOrder = {"0220201", "取消订单"};
    String[] payCancelOrder = {"0220202", "去支付"};
    String[] cancelThinkAgain = {"0220203", "取消时容我三思"};
    String[] cancelFinalDecision = {"0220204", "取消时我意已决"};
    String[] contactCourier = {"0220205", "联系快递员"};
    String[] callCourier = {"0220206", "拨打快递员电话"};
    String[] cancelCallCourier = {"0220207", "取消拨打快递员电话"};

    // ======ADDRESS COMMON======
    String[] cityDropdown = {"0120001", "城市下拉"};
    String[] addressSearch = {"0120002", "地址搜索"};
    String[] myAddressTag = {"0120003", "我的收货地址标签"};
    String[] nearbyDeliveryAddressTag = {"0120004", "附近可配送地址标签"};
    String[] addAddress = {"0120005", "新增地址"};
        // ======SERVICE(ADDRESS SUB-CODES)======
    String[] addressSubCodes = {"0140101", "0140102", "0140103", "0140104"};

    // ======MINE FRAGMENT SERVICES======
    String[] myMessages = {"0110101", "我的消息"};
    String[] personalInfo = {"0110102", "个人信息"};
    String[] settings = {"0110103", "设置"};
    String[] coupons = {"0110104", "优惠券"};
    String[] cloudDiamond = {"0110105", "领云钻"};
    String[] memberCard = {"0110106", "会员卡"};
    String[] allOrders = {"0110107", "全部订单"};
        // order sub-codes
    String[] pendingPayment = {"0140107", "待付款"};
    String[] delivering = {"0140108", "配送中"};
    String[] pendingReview = {"0140109", "待评价"};
    String[] refundAfterSales = {"0140110", "退款/售后"};
    String[] deliveringOrders = {"0140111", "配送中订单"};
    /**
     * Thirteen consecutive codes, "0110108" through "0110120", with no labels; an entry is picked
     * by its index, so index 0 is "0110108" and index 12 is "0110120".
     */
    String[] personalCodes = {"0110108", "0110109", "0110110", "0110111", "0110112","0110113",
            "0110114", "0110115", "0110116", "0110117",
            "0110118", "0110119", "0110120"};

    /**
     * Three codes with no labels; as with addressSubCodes, element 1 is a code, not a label.
     */
    String[] shareCodes = {"0140120", "0140121", "0140122"};
        // share sub-services
    String[] shareFriend = {"0140123", "分享好友"};
    String[] shareToFriend = {"0140124", "分享到好友"};
    String[] shareToMoments = {"0140125", "分享到朋友圈"};

    String[] paidMember = {"0110138", "付费会员"};
    String[] vipMemberIcon = {"0110139", "VIP会员icon"};


    // VIP
    String[] close = {"005001018", "关闭"};
    String[] selectYifubaoPay = {"005001019", "选择易付宝支付"};
    String[] selectAlipay = {"005001020", "选择支付宝支付"};
    String[] useNow = {"005001022", "立即使用"};
    String[] pay = {"005001025", "付款"};
    String[] cancelOrderPay = {"005001026", "取消订单"};

    // Shelf
    String[] scanLocate = {"005001001", "扫码定位"};
    String[] applyEntry = {"005001002", "申请入驻"};
    String[] shelfScanSuccess = {"005201001", "扫货架码触发成功"};
    String[] shelfScanFailure = {"005201002", "扫货架码触发失败提示"};
    String[] locateRecentShelf = {"005201003", "定位最近使用货架"};
    String[] moreShelves = {"005201004", "更多货架"};
    /**
     * helpShelf and helpProduct share the label "帮助" but have different codes.
     */
    String[] helpShelf = {"005201005", "帮助"};
    String[] selectShelfTrigger = {"005301001", "选择货架触发"};
    String[] scanProductSuccess = {"005401001", "扫商品码触发成功"};
    String[] scanProductFailure = {"005401002", "扫商品码触发失败"};
    String[] helpProduct = {"005401003", "帮助"};

    // Coupon
    String[] couponEntry = {"005501001", "优惠券入口"};
    String[] goPay = {"005501002", "去付款"};

    // Done
    String[] viewOrderDetail = {"005601001", "查看订单详情"};
    String[] continueBrowsing = {"005601002", "继续逛逛"};

    // Feedback
    String[] feedback = {"005701001", "意见反馈"};

    // ==================================================================================
    // PAYMENT===========
    String[] confirmPay = {"0510401", "确认支付"};
    String[] cancelPayAlt = {"0510202", "取消支付"};
    String[] continuePay = {"0510201", "继续支付"};
    String[] backAlt = {"0510101", "返回"};
    String[] suningPay = {"0510301", "苏宁支付"};
    String[] alipayPay = {"0510302", "支付宝"};
    // ==================================================================================

    // ======THE SAME CLICKS UNDER THE NAMES OF THE DETAIL, ORDER AND SHELF SCREENS======
    String[] CLICK_BACK = back;
    String[] CLICK_SHARE = share;
    String[] CLICK_CART = cartEntry;
    String[] CLICK_ADD_CART = addToCart;
    String[] CLICK_STORE_PHONE = contactShop;
    String[] SLIDE_UP_TO_DETAIL = productDetailSwipe;
    /**
     * CLICK_SLIDE_UP resolves to productDetailSwipeAlt, whose code "0050103" is also cancel's, so
     * the duplicate carries over to this alias.
     */
    String[] CLICK_SLIDE_UP = productDetailSwipeAlt;
    /**
     * ORDER_DETAIL_CANCEL_DELETE reports the code "0220201", the code of cancelOrder.
     */
    String[] ORDER_DETAIL_CANCEL_DELETE = cancelOrder;
    String[] ORDER_DETAIL_PAY = payCancelOrder;
    String[] ORDER_DETAIL_REMIND = urgeOrder;
    String[] ORDER_DETAIL_TRACK = orderStatus;
    String[] ORDER_DIALOG_CANCEL = cancelThinkAgain;
    String[] ORDER_DIALOG_CONFIRM = cancelFinalDecision;
    /**
     * back_homepage resolves to continueBrowsing, reporting "005601002" with the label "继续逛逛".
     */
    String[] back_homepage = continueBrowsing;
}
