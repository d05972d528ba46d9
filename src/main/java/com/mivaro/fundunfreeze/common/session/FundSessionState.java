package com.mivaro.fundunfreeze.common.session;

/**
 * The user of the running fund unfreeze, as the login info request gave it.
 */
public class FundSessionState {
    public static String accountNo;
    public static String mobileNo;
    public static String userName;

    public static void clear() {
        accountNo = null;
        mobileNo = null;
        userName = null;
    }
}
