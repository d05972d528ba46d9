/*
 * Holds fixed arrays of string codes and index values as interface fields, which Java makes
 * implicitly public, static and final; only the array references are fixed, and their elements can
 * still be written.
 */
package com.mivaro.mobile.msd.transaction.constants;

public interface TransactionConstants {
    String[] refundTypes = new String[]{"1", "2", "3"};

    int[] indexes = new int[]{0, 1};

    String[] applyFlags = new String[]{"0", "1"};

    String[] expiredFlags = new String[]{"0", "1"};

    String[] pushFlags = new String[]{"0", "1"};

    String[] visibleFlags = new String[]{"0", "1"};

    String[] applyTypes = new String[]{"1", "2"};

    String[] refundCodes = new String[]{"01", "02", "03", "04", "05"};

    String[] payStatusCodes = new String[]{"9000", "8000", "6004", "6002", "6001", "5000", "4000"};

    String[] enabledFlags = new String[]{"0", "1"};
}
