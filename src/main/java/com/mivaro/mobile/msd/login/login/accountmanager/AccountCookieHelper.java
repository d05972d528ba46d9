package com.mivaro.mobile.msd.login.login.accountmanager;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

/**
 * Keeps the "remember me" cookie (ids_r_me) of the signed-in account in the system's account
 * store, under the app's account type, so that it outlives the app's own preferences.
 */
public final class AccountCookieHelper {

    static final String ACCOUNT_TYPE = "com.mivaro.mobile.msd";
    private static final String KEY_COOKIE = "ids_r_me";

    private AccountCookieHelper() {
    }

    public static void saveCookie(String logonAccount, Context context, String cookie) {
        AccountManager manager = AccountManager.get(context);
        clearCookie(context);
        Account account = new Account(logonAccount, ACCOUNT_TYPE);
        manager.addAccountExplicitly(account, null, null);
        manager.setUserData(account, KEY_COOKIE, cookie);
    }

    /** The kept cookie, or "" when no account holds one. */
    public static String getCookie(Context context) {
        AccountManager manager = AccountManager.get(context);
        for (Account account : manager.getAccountsByType(ACCOUNT_TYPE)) {
            String cookie = manager.getUserData(account, KEY_COOKIE);
            if (cookie != null && cookie.length() > 0) {
                return cookie;
            }
        }
        return "";
    }

    public static void clearCookie(Context context) {
        AccountManager manager = AccountManager.get(context);
        for (Account account : manager.getAccountsByType(ACCOUNT_TYPE)) {
            manager.removeAccountExplicitly(account);
        }
    }
}
