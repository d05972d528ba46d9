package com.mivaro.service.ebuy.service.user.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

/**
 * The sign-in that earlier versions kept in the system's account manager: an account of the
 * app's type whose user data "ids_r_me" holds the remember-me cookie.
 */
public final class AccountManagerUtil {

    private static final String ACCOUNT_TYPE = "com.mivaro.mobile.msd.account";
    private static final String KEY_IDS_R_ME = "ids_r_me";

    private AccountManagerUtil() {
    }

    /**
     * The ids_r_me that an earlier version kept, or "" when there is none.
     */
    public static String getAccountInfoOld(Context context) {
        try {
            AccountManager manager = AccountManager.get(context);
            Account[] accounts = manager.getAccountsByType(ACCOUNT_TYPE);
            if (accounts != null && accounts.length > 0) {
                String idrme = manager.getUserData(accounts[0], KEY_IDS_R_ME);
                return idrme == null ? "" : idrme;
            }
        } catch (RuntimeException e) {
            SuningLog.e("AccountManagerUtil", e);
        }
        return "";
    }

    /**
     * Removes the accounts that an earlier version kept.
     */
    public static void clearAccountInfo(Context context) {
        try {
            AccountManager manager = AccountManager.get(context);
            for (Account account : manager.getAccountsByType(ACCOUNT_TYPE)) {
                manager.removeAccountExplicitly(account);
            }
        } catch (RuntimeException e) {
            SuningLog.e("AccountManagerUtil", e);
        }
    }
}
