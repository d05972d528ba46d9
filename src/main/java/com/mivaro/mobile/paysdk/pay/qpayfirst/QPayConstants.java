package com.mivaro.mobile.paysdk.pay.qpayfirst;

/**
 * Keys and result codes of the quick-pay card signing.
 */
public class QPayConstants {

    /** Argument key of the order a card signing created (TempOrderInfo). */
    public static final String QPAY_TEMP_ORDER_INFO_TAG = "tempOrderInfo";

    /** The card signing was accepted and its SMS code sent. */
    public static final String QPAY_SIGNINFO_RESULT_CODE_OK = "0000";

    /** The card can't be signed for this account; the reason is shown in a dialog. */
    public static final String QPAY_SIGNINFO_RESULT_CODE_103540 = "103540";
}
