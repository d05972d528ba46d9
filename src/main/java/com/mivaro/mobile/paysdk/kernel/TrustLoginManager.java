/*
 * Runs the one-tap login flow. It shows a loading view on the given activity, then asks
 * TrustLoginNetHelper for a login with the chosen cookie type. When the listener's onUpdate fires,
 * it hides the loading view and passes SUCCESS and the returned cookie string to the callback.
 */
package com.mivaro.mobile.paysdk.kernel;

import android.app.Activity;

import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.config.SNPayCookieType;
import com.mivaro.mobile.paysdk.kernel.trustlogin.net.TrustLoginNetHelper;
import com.mivaro.mobile.paysdk.kernel.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetDataListener;
import com.mivaro.mobile.paysdk.kernel.view.LoadingViewManager;

/**
 * 新一键登陆流程控制类
 */
public class TrustLoginManager {

    private static TrustLoginManager instance;

    public static synchronized TrustLoginManager getInstance() {
        if (instance == null) {
            instance = new TrustLoginManager();
        }
        return instance;
    }

    /**
     * 新一键登陆
     */
    public void trustLogin(final Activity activity, SNPayCookieType cookieType,
                           final TrustLoginCallBack callBack) {
        // Shown before the request starts; only onUpdate below dismisses it.
        LoadingViewManager.getInstance().showLoading(activity, ResourceUtils.getString5(R.string.paysdk_loading), false);
        new TrustLoginNetHelper().requestTrustLogin(cookieType, new NetDataListener() {
            @Override
            public void onUpdate(Object obj) {
                // The listener's object must be a String, or this cast throws.
                String cookie = (String) obj;
                LoadingViewManager.getInstance().dismissLoading();
                // A null callback is allowed; the loading view is still dismissed.
                if (callBack != null) {
                    callBack.onTrustLoginCallBack(KernelConfig.SDKResult.SUCCESS, cookie);
                }
            }
        });
    }

    public interface TrustLoginCallBack {
        void onTrustLoginCallBack(KernelConfig.SDKResult sdkResult, String cookie);
    }
}
