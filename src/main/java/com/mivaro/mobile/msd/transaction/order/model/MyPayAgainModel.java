/*
 * Holds the server's reply for paying an existing order again, together with the order-list entry
 * or the order detail it was opened from. The constructor copies every response value into a
 * String field by its JSON key, and the getters hand those strings back unchanged. No value is
 * parsed or combined here, so flags and amounts stay as text. The one piece of logic chooses where
 * recommended product codes come from, preferring the order over the detail.
 */
package com.mivaro.mobile.msd.transaction.order.model;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 重新支付的Model
 *
 */
public class MyPayAgainModel extends MyOrderBaseModel {
    /**
     * Order-list entry this payment was started from; it may be null, and when present it takes
     * priority in getRecommendProductCodes.
     */
    private MyOrder mOrder;

    /**
     * Order detail, used as the fallback source of product codes only when mOrder is null.
     */
    private MyOrderDetail mOrderDetail;

    private String orderId;

    private String sunpackPrice;

    private String orderDiscount;

    private String accountBalance;

    private String productPrice;

    private String paymentLimitInfo;

    private String unSupportCODReason;

    /**
     * Kept as the raw response string with no boolean parsing, so callers compare the text
     * themselves.
     */
    private String isSuccess;

    // 表示是否可以货到付款
    private String supportCOD;

    // 门店是否可以接受货到刷卡
    private String supportPos;

    //门店不可接受货到刷卡的理由
    private String codUnacceptablePOSReason;

    //表示门店是否可以接受货到付现金
    private String supportCash;

    // 门店不可接受货到付现金的理由
    private String codUnacceptableCASHReason;

    //账号状态
    private String accountStatus;

    // 是否需要验证支付密码
    private String needValidate;

    // 本单应支付的总金额
    private String shouldPay;

    //快递费
    private String portage;

    // 是否可以接受门店自提
    private String isStoreAcceptable;

    // 是否可以接受配送上门
    private String isPickUPAcceptable;

    //门店不可接受时对应的错误代码
    private String storeUnacceptableCode;

    //门店不可接受的理由
    private String storeUnacceptableReason;

    private String reserveTime;


    /**
     * Each field is read through the inherited getString helper using a literal key, so the field
     * must match the response key exactly or it will not be filled.
     */
    public MyPayAgainModel(JSONObject data, MyOrder order, MyOrderDetail detail) {

        // Neither reference is checked here; getRecommendProductCodes is where a null order or
        // detail is handled.
        mOrder = order;
        mOrderDetail = detail;
        orderDiscount = getString(data, "orderDiscount");
        sunpackPrice = getString(data, "sunpackPrice");
        accountBalance = getString(data, "accountBalance");
        paymentLimitInfo = getString(data, "paymentLimitInfo");
        unSupportCODReason = getString(data, "unSupportCODReason");
        isSuccess = getString(data, "isSuccess");
        codUnacceptablePOSReason = getString(data, "codUnacceptablePOSReason");
        supportCash = getString(data, "supportCash");
        shouldPay = getString(data, "shouldPay");
        supportCOD = getString(data, "supportCOD");
        accountStatus = getString(data, "accountStatus");
        codUnacceptableCASHReason = getString(data, "codUnacceptableCASHReason");
        supportPos = getString(data, "supportPos");
        portage = getString(data, "portage");
        needValidate = getString(data, "needValidate");
        productPrice = getString(data, "productPrice");
        // The order id comes from the response data, not from mOrder, so it reflects what the
        // server returned.
        orderId = getString(data, "orderId");
        isStoreAcceptable = getString(data, "isStoreAcceptable");
        isPickUPAcceptable = getString(data, "isPickUPAcceptable");
        storeUnacceptableCode = getString(data, "storeUnacceptableCode");
        storeUnacceptableReason = getString(data, "storeUnacceptableReason");
    }

    public MyOrder getmOrder() {
        return mOrder;
    }

    public MyOrderDetail getmOrderDetail() {
        return mOrderDetail;
    }

    public String getOrderDiscount() {
        return orderDiscount;
    }

    public String getSunpackPrice() {
        return sunpackPrice;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public String getPaymentLimitInfo() {
        return paymentLimitInfo;
    }

    public String getUnSupportCODReason() {
        return unSupportCODReason;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public String getCodUnacceptablePOSReason() {
        return codUnacceptablePOSReason;
    }

    public String getSupportCash() {
        return supportCash;
    }

    /**
     * This is the server's figure for the total due. No arithmetic against productPrice, portage
     * or orderDiscount is done in this class.
     */
    public String getShouldPay() {
        return shouldPay;
    }

    public String getSupportCOD() {
        return supportCOD;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public String getCodUnacceptableCASHReason() {
        return codUnacceptableCASHReason;
    }

    public String getSupportPos() {
        return supportPos;
    }

    public String getPortage() {
        return portage;
    }

    public String getNeedValidate() {
        return needValidate;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getIsStoreAcceptable() {
        return isStoreAcceptable;
    }

    public String getIsPickUPAcceptable() {
        return isPickUPAcceptable;
    }

    public String getStoreUnacceptableCode() {
        return storeUnacceptableCode;
    }

    public String getStoreUnacceptableReason() {
        return storeUnacceptableReason;
    }

    /**
     * 优先取订单的商品编码列表，否则取订单详情的
     */
    public ArrayList<BasicNameValuePair> getRecommendProductCodes() {
        // When both sources are present, the order's shop product code list wins and the detail is
        // ignored.
        if (mOrder != null) {
            return mOrder.getShopProductCodeList();
        } else if (mOrderDetail != null) {
            // Reached only when mOrder is null. For example, a model built with (data, null,
            // detail) returns detail.getProductCodes().
            return mOrderDetail.getProductCodes();
        }
        // Null when neither an order nor a detail was supplied, so callers must check before
        // iterating.
        return null;
    }

}
