package com.mivaro.mobile.paysdk.kernel;

import android.app.Activity;
import android.text.TextUtils;

import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;

/**
 * Takes a payer whose account the server reported frozen to the freeze guide and on to
 * unfreezing (FundFreezeManager); the listener gets the outcome.
 */
public class AccountFreezeHelper {

    private static AccountFreezeHelper instance;

    public static synchronized AccountFreezeHelper getInstance() {
        if (instance == null) {
            instance = new AccountFreezeHelper();
        }
        return instance;
    }

    /**
     * tipMsg is the text of the guide, tipTitle the text used when tipMsg is empty; with both
     * empty the guide keeps its own text.
     */
    public void checkNewAccountFreeze(Activity activity, String tipMsg, String tipTitle, boolean needChangePhone,
                                      final AccountFreezeListener listener) {
        FundFreezeManager.getInstance().startAccountFreeze(activity, TextUtils.isEmpty(tipMsg) ? tipTitle : tipMsg,
                needChangePhone, false, new FundFreezeManager.FreezeCallBack() {
                    @Override
                    public void onFundFreezeCallBack(KernelConfig.SDKResult sdkResult) {
                        if (listener != null) {
                            listener.onNewAccountFreezeCallBack(sdkResult);
                        }
                    }
                });
    }

    public interface AccountFreezeListener {
        void onNewAccountFreezeCallBack(KernelConfig.SDKResult result);
    }
}
