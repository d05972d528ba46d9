package com.mivaro.mobile.msd.statistics;

import com.mivaro.mobile.msd.common.statistics.EventCodes;

/**
 * Click events of the older shop screens, each the {code, label} of the same click in EventCodes;
 * the screens hand the code ([0]) to StatisticsProcessor.setCustomData. A click with no entry in
 * EventCodes has an empty code.
 */
public interface StatisticsConstants {

    // ======MAIN TABS======
    String[] HOME = EventCodes.homeShopTab;
    String[] SUPERMARKET = EventCodes.categoryShopTab;
    String[] SHOPCART = EventCodes.cartShopTab;
    String[] MY = EventCodes.mineShopTab;

    // ======HOME======
    String[] HOME_SEARCH = EventCodes.searchHeader;
    String[] HOME_ADDRESS = EventCodes.switchAddress;

    // ======GOODS DETAIL======
    String[] GOODS_DETAIL_BACK = EventCodes.back;
    String[] GOODS_DETAIL_ADD = EventCodes.addToCart;
    String[] GOODS_DETAIL_REDUCE = EventCodes.shopDecreaseQty;
    String[] ADD_CART_DATA = EventCodes.addToCart;

    // ======SEARCH======
    /** The search types sent with a search: [0] for a keyword typed in the search box. */
    String[] SEARCH_TYPES = {EventCodes.searchButton[0], EventCodes.historyKeyword[0]};

    // ======CART======
    String[] CART_CHECK_ALL = EventCodes.shopSelectAll;
    String[] CART_SETTLE = EventCodes.shopCheckout;
    String[] CART_DELETE = EventCodes.shopDelete;
    String[] CART_DELETE_CHECKED = EventCodes.shopDelete;
    String[] CART_DELETE_ITEM = EventCodes.shopDelete;
    String[] CART_EDIT = EventCodes.shopEdit;
    String[] CART_EDIT_DONE = EventCodes.shopEdit;
    String[] CART_GO_SHOPPING = EventCodes.shopGoShopping;
    String[] CART_GO_LOGIN = {"", "去登录"};
    /** The delivery-time clicks of the confirm screen, by the index of the chosen day. */
    String[] DELIVERY_DATE_EVENTS = {EventCodes.shopDeliveryTime[0], EventCodes.shopDeliveryTime[0],
            EventCodes.shopDeliveryTime[0]};

    // ======ORDER======
    String[] CLICK_CANCEL_ORDER = EventCodes.cancelOrder;
    String[] CLICK_EVALUATE_ORDER = EventCodes.pendingReview;
    String[] CLICK_PAY_ORDER = EventCodes.payOrder;

    // ======REGISTER======
    String[] REGISTER1_NEXT = {"", "注册下一步"};
    String[] REGISTER2_SUBMIT = {"", "注册提交"};

    // ======MY======
    /** My orders. */
    String[] I = EventCodes.allOrders;
    /** My coupons. */
    String[] O = EventCodes.coupons;
    /** Receiving addresses. */
    String[] P = EventCodes.myAddressTag;
    /** Help centre. */
    String[] T = {"", "帮助中心"};
    /** Feedback. */
    String[] W = EventCodes.feedback;
    /** Log in from the portrait. */
    String[] G = EventCodes.personalInfo;
    String[] HELP_CENTER_SHARE = EventCodes.shareFriend;
    String[] HELP_CENTER_PROBLEMS = {"", "常见问题"};
}
