package com.mivaro.mobile.msd.transaction.constants;

/**
 * Payment module essential data
 *
 */
public interface PaymentConstants {
    /** Pay type. */
    String[] payTypes = {"1","2","3"};

    /**
     * Payment flow : Mode
     */
    int[] modes = { 0,1};

    /**
     * Flag
     */
    String[] statusFlags = { "0","1"};

    /**
     * Switch flag
     */
    String[] switchFlags = { "0","1"};

    /**
     * Visibility flag
     */
    String[] visibilityFlags = { "0","1"};

    /**
     * Used status.
     */
    String[] checkFlags = { "0","1"};

    /**
     * Step type.
     */
    String[] stepTypes = { "1","2"};

    /**
     * Payment channel code.
     */
    String[] channelCodes = { "01","02","03","04","05"};

    /**
     * Result code of online payment.
     */
    String[] resultCodes = { "9000","8000","6004","6002","6001","5000","4000"};
}
