package com.mivaro.mobile.epa.exchangerandomnum.connector;

/**
 * The wallet user that an exchange gives: account, identity and the state of its real-name
 * authentication and pay password.
 */
public interface ExchangeRmdNumInterface {
    String getLogonId();

    String getAccountNo();

    String getBindMobile();

    String getUserName();

    String getUserIconURL();

    String getIdType();

    String getIdNo();

    /** Name and identity number are both known. */
    boolean isUserInfoFull();

    /** The account's personal data is complete. */
    boolean isCompleteInfo();

    String getAuthFlagSimple();

    /** The user passed the real-name authentication. */
    boolean isAuthStatus();

    boolean isExistsAdvanced();

    String getSimplepwdStatus();

    String getHasPayPwd();

    boolean isSimplepwdLock();

    boolean isAccountFreezeStatus();

    String getLimitLoginStatus();

    String getPlicFlag();

    /** Identity pictures wait for review. */
    boolean isExistRemainPIC();

    String getOpenAuthCode();
}
