package com.mivaro.mobile.epa.accountmodule.callback;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRmdNumUtil;
import com.mivaro.mobile.epa.exchangerandomnum.connector.ExchangeRmdNumInterface;

/**
 * What the host app offers the wallet modules: the logged-in account (account_interface), login
 * (accountManager) and its own pages (getCallback). A host sets its own parts; until it does, the
 * account is the wallet user of the last exchange, and login and page requests go to the host as
 * broadcasts.
 */
public class EPAModule {

    /** Broadcast to the host asking it to log the user in again. */
    public static final String ACTION_NEED_LOGON = "com.mivaro.mobile.epa.accountmodule.NEED_LOGON";
    /** Broadcast to the host asking it to open a bill; extras "billType" and "orderId". */
    public static final String ACTION_BILL_DETAIL = "com.mivaro.mobile.epa.accountmodule.BILL_DETAIL";

    public interface AccountInterface extends AuthNavigator {
        String getCertNo();
    }

    public interface AccountManager {
        void authenticate(Context context, AuthResult authResult);
    }

    public interface EPACallback {
        void gotoBillDetail(Activity activity, String billType, String orderId);
    }

    private static EPAModule instance;

    public AccountInterface account_interface;
    public AccountManager accountManager;
    private EPACallback callback;

    private EPAModule() {
        account_interface = new ExchangeAccount();
        accountManager = new AccountManager() {
            @Override
            public void authenticate(Context context, AuthResult authResult) {
                if (context != null) {
                    context.sendBroadcast(new Intent(ACTION_NEED_LOGON).setPackage(context.getPackageName()));
                }
            }
        };
        callback = new EPACallback() {
            @Override
            public void gotoBillDetail(Activity activity, String billType, String orderId) {
                if (activity != null) {
                    activity.sendBroadcast(new Intent(ACTION_BILL_DETAIL).setPackage(activity.getPackageName())
                            .putExtra("billType", billType).putExtra("orderId", orderId));
                }
            }
        };
    }

    public static synchronized EPAModule getIntance(Context context) {
        if (instance == null) {
            instance = new EPAModule();
        }
        return instance;
    }

    public AccountManager getAccountManager() {
        return accountManager;
    }

    public void setAccountManager(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    public void setAccountInterface(AccountInterface accountInterface) {
        this.account_interface = accountInterface;
    }

    public EPACallback getCallback() {
        return callback;
    }

    public void setCallback(EPACallback callback) {
        this.callback = callback;
    }

    /**
     * The wallet user of the last exchange: name, logon id (tag), bound mobile (action) and
     * identity number. It has no pages of its own to launch.
     */
    private static class ExchangeAccount implements AccountInterface {

        private ExchangeRmdNumInterface user() {
            return ExchangeRmdNumUtil.getUser();
        }

        @Override
        public String getName() {
            return user() == null ? "" : user().getUserName();
        }

        @Override
        public String getTag() {
            return user() == null ? "" : user().getLogonId();
        }

        @Override
        public String getAction() {
            return user() == null ? "" : user().getBindMobile();
        }

        @Override
        public String getCertNo() {
            return user() == null ? "" : user().getIdNo();
        }

        @Override
        public void launch(Fragment fragment, Context context, boolean tag, int requestCode, Bundle bundle) {
        }

        @Override
        public void notifyResult(Context context, AuthResult authResult) {
            if (authResult != null) {
                if (user() != null) {
                    authResult.onSuccess();
                } else {
                    authResult.onFailure(null);
                }
            }
        }
    }
}
