/*
 * Singleton that runs real-name authentication: a guide page, then either the advanced-auth module
 * or an H5 page. startAuth without a url sets authing and registers a listener, and the listener
 * maps each module result through notifyResult to the stored callback. authing is cleared by
 * notifyResult or closeAdvancedAuth. authEnabled starts true and is set to false by
 * closeAdvancedAuth.
 */
package com.mivaro.mobile.paysdk.kernel;

import android.app.Activity;
import android.content.Intent;

import com.mivaro.mobile.epa.advancedauth.ui.AdvancedAuthProxy;
import com.mivaro.mobile.epa.advancedauth.ui.IAdvancedAuth;
import com.mivaro.mobile.paysdk.kernel.auth.AuthGuideActivity;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.wap.NewAuthWapActivity;

public class PayAuthManager {
    private static String tipMessage = "";

    private static PayAuthManager instance;

    private boolean authing;

    private boolean authEnabled = true;

    public static synchronized PayAuthManager getInstance() {
        if (instance == null) {
            instance = new PayAuthManager();
        }
        return instance;
    }

    public void setAuthing(boolean authing) {
        this.authing = authing;
    }

    /* 是否需要认证 - 正在认证 */
    public boolean isAuthing() {
        return authing;
    }

    private AuthCallBack authCallBack;

    /**
     * 启动认证引导页
     */
    public void startAuthGuide(Activity activity, String tipMsg, String url, String tipMessage, boolean isNewAuth,
                               boolean isVerifying, AuthCallBack callBack) {
        PayAuthManager.tipMessage = tipMessage;
        // Replaces any earlier callback, so only the latest caller receives notifyResult.
        this.authCallBack = callBack;
        Intent mIntent = new Intent(activity, AuthGuideActivity.class);
        mIntent.putExtra("tipMsg", tipMsg);
        mIntent.putExtra("url", url);
        mIntent.putExtra("isNewAuth", isNewAuth);
        mIntent.putExtra("isVerifying", isVerifying);
        // The caller sees request code 1 in its onActivityResult.
        activity.startActivityForResult(mIntent, 1);
    }

    /**
     * 启动认证：无url时走高级实名认证，否则打开H5认证页
     */
    public void startAuth(Activity activity, String url) {
        // A null url selects the advanced-auth module; any other value, including an empty string,
        // opens the H5 page.
        if (url == null) {
            setAuthing(true);
            // The listener is registered before the auth starts, so the result reaches
            // notifyResult.
            AdvancedAuthProxy.instance.setAuthListener(new IAdvancedAuth() {
                @Override
                public void onAuthResult(AuthResult authResult) {
                    // PENGDING_REVIEW is reported as ABORT, the same as a user abort.
                    switch (authResult) {
                        case SUCCESS: // 认证成功
                            notifyResult(KernelConfig.SDKResult.SUCCESS);
                            break;
                        case ABORT:
                        case PENGDING_REVIEW:
                            notifyResult(KernelConfig.SDKResult.ABORT);
                            break;
                        case FAILURE:
                            notifyResult(KernelConfig.SDKResult.FAILURE);
                            break;
                        case NEEDLOGON:
                            notifyResult(KernelConfig.SDKResult.NEEDLOGON);
                            break;
                    }
                }
            });
            AdvancedAuthProxy.instance.startAdvancedAuth("10", activity, "尚未完成高级实名认证，确定放弃当前操作？");
            // The caller is finished right after launch; the result arrives later through the
            // listener.
            activity.finish();
        } else {
            // This branch leaves authing and the listener unchanged.
            Intent mIntent = new Intent(activity, NewAuthWapActivity.class);
            mIntent.putExtra("url", url);
            activity.startActivityForResult(mIntent, 1);
        }
    }

    /**
     * 返回认证结果
     */
    public void notifyResult(KernelConfig.SDKResult result) {
        // Cleared before the callback, so isAuthing() is false inside it.
        setAuthing(false);
        if (authCallBack != null) {
            authCallBack.onAuthCallBack(result);
        }
    }

    /**
     * 关闭认证页
     */
    public void closeAdvancedAuth() {
        setAuthing(false);
        // Closing disables auth until setAuthEnabled(true), and the callback is not invoked.
        setAuthEnabled(false);
        AdvancedAuthProxy.instance.closeAdvancedAuth(PayKernelApplication.getInstance());
    }

    public boolean isAuthEnabled() {
        return authEnabled;
    }

    public void setAuthEnabled(boolean authEnabled) {
        this.authEnabled = authEnabled;
    }

    public interface AuthCallBack {
        void onAuthCallBack(KernelConfig.SDKResult sdkResult);
    }
}
