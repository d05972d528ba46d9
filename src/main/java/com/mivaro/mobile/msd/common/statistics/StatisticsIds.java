package com.mivaro.mobile.msd.common.statistics;

/**
 * The click events of the screens under the names their code uses, each one the {code, label}
 * entry of EventCodes for the same click. A name with no entry in EventCodes has an empty code,
 * which StatisticsUtil does not report.
 */
public interface StatisticsIds extends EventCodes {

    // ======HOME======
    String[] HOME_AD = topBigAd;

    // ======CATEGORY======
    String[] CATEGORY_SEARCH_CLICK = searchEntry;
    String[] CATEGORY_ITEM_CLICK = firstLevelCategory;
    String[] CATEGORY_GROUP_IMAGE = secondLevelCategory;
    String[] SERVICE_TYPE_CLICK = businessCategoryTab;
    String[] SEARCH_CLICK = searchEntryAlt;
    String[] FIRST_CATEGORY_CLICK = firstLevelCategoryAlt;
    String[] GROUP_IMAGE_CLICK = secondLevelCategoryAlt;

    // ======COMMODITY DETAIL======
    String[] DETAIL_ADD_CART = addToCart;
    String[] DETAIL_GO_CART = cartEntry;
    String[] DETAIL_BUY = {"", "立即购买"};
    String[] DETAIL_SHARE = share;
    String[] DETAIL_TITLE_SHARE = share;
    String[] DETAIL_PULL_DOWN = productDetailSwipe;
    String[] DETAIL_SCROLL_BACK = jumpToTop;
    String[] SEARCH_SAME_PRODUCT = {"", "找相似"};
    String[] OPEN_CART = cartClickAlt;
    String[] ADD_TO_CART = addToCartAlt2;
    String[] SHOP_HOME = {"", "进店逛逛"};
    String[] SHOP_ALL_GOODS = {"", "全部商品"};

    // ======MEMBER======
    String[] HEADER_CLICK = personalInfo;
    String[] ACCOUNT_CLICK = settings;
    String[] COLLECT_CLICK = {"", "我的收藏"};
    String[] COUPON_CLICK = coupons;
    String[] FAVORITE_CLICK = {"", "我的关注"};
    String[] ORDER_CLICK = allOrders;
    String[] SHARE_CLICK = shareFriend;
    /** The order entries of the member centre: to pay, delivering, to evaluate, refunds. */
    String[][] ENTRY_CLICK_IDS = {pendingPayment, delivering, pendingReview, refundAfterSales};
    String[] MEMBER_USER_INFO = personalInfo;
    String[] MEMBER_POINTS_CARD = memberCard;
    String[] MEMBER_WALLET = {"", "钱包"};
    String[] MEMBER_FAVORITE = {"", "我的收藏"};
    String[] MEMBER_CLOUD_SERVICE = cloudDiamond;
    String[] MEMBER_SHARE = shareFriend;
    String[][] MEMBER_ENTRY_ITEMS = {pendingPayment, delivering, pendingReview, refundAfterSales};
    String[] MEMBER_ORDER_DETAIL = allOrders;
    String[] MEMBER_SHARE_LINK = shareToFriend;

    // ======ORDER======
    String[] REMIND_CLICK = urgeOrder;
    String[] DELETE_CLICK = deleteOrder;
    String[] DIALOG_CANCEL_CLICK = cancelThinkAgain;
    String[] DIALOG_CONFIRM_CLICK = cancelFinalDecision;
    String[] ORDER_OPERATE_CLICK = cancelOrder;
    String[] ORDER_CONTACT_CLICK = contactCourier;
    String[] ORDER_PAY_CLICK = payCancelOrder;
    String[] ORDER_TRAIL_CLICK = orderStatus;
    String[] OTHER_ORDER_CLICK = otherOrderTab;
    String[] CONTINUE_PAY_CLICK = shopContinuePay;
    String[] LEAVE_PAY_CLICK = shopCancelPay;

    // ======CART======
    String[] INPUT_QUANTITY = shopQtyEditBox;
    String[] INCREASE_QUANTITY = warehouseIncreaseQty;
    String[] DECREASE_QUANTITY = warehouseDecreaseQty;
    String[] CHECK_PRODUCT = warehouseRadioButton;
    String[] REMOVE_PRODUCT = warehouseDelete;
    String[] CART_CHECK = shopRadioButton;
    String[] CART_DELETE = shopDelete;
    String[] CART_QTY_PLUS = shopIncreaseQty;
    String[] CART_QTY_MINUS = shopDecreaseQty;
    String[] CLICK_CART_DELETE = freshDelete;
    String[] CLICK_CART_EDIT = freshEdit;
    String[] CLICK_CART_GO_HOME = freshGoShopping;
    String[] CLICK_CART_ITEM_CHECK = freshSelectAll;
    String[] CLICK_CART_SETTLE = freshCheckout;

    // ======COUPON======
    String[] COUPON_USABLE_TAB = usableCouponA;
    String[] COUPON_UNUSABLE_TAB = unusableCouponA;
    String[] CLOUD_COUPON_USABLE_TAB = usableCouponB;
    String[] CLOUD_COUPON_UNUSABLE_TAB = unusableCouponB;
    String[] AVAILABLE_COUPON_TAB = usableCouponB;
    String[] UNAVAILABLE_COUPON_TAB = unusableCouponB;
}
