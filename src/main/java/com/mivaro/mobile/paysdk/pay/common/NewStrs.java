package com.mivaro.mobile.paysdk.pay.common;

/**
 * Values shared by the new cashier's pages for one payment.
 */
public class NewStrs {

    /**
     * The checkedModel that means "no channel chosen yet": the channel page then closes the
     * cashier instead of going back.
     */
    public static int SDKDEFAULTMODULE = 1001;

    /** Merchant order ids of the payment whose password is being found again. */
    public static String[] merchantOrderIds;
}
