/*
 * Coordinates the SDK's identity-authorisation flows through one lazily created shared instance.
 * startAuth stores the return URL and the callback, then opens AuthGuideActivity. The wap methods
 * open web-based auth screens. startNewAuthWap with a null URL hands off to AdvancedAuthProxy
 * instead. Results funnel through onAuthResult, which clears the authing flag and then notifies
 * the stored callback. abort clears the flag, disables the manager and cancels the proxy flow.
 */
package com.mivaro.mobile.paysdk.kernel;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.RequestQueue;
import com.mivaro.mobile.epa.advancedauth.ui.AdvancedAuthProxy;
import com.mivaro.mobile.epa.advancedauth.ui.IAdvancedAuth;
import com.mivaro.mobile.paysdk.kernel.auth.AuthGuideActivity;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestController;
import com.mivaro.mobile.paysdk.kernel.wap.AuthWapActivity;
import com.mivaro.mobile.paysdk.kernel.wap.NewAuthWapActivity;

/**
 * 授权进程管理类
 */
public class AuthManager {

    /**
     * Created on the first getInstance call; getInstance is synchronized, so concurrent first
     * calls still produce a single instance.
     */
    private static AuthManager instance = null;

    /**
     * Static even though it is assigned and read through the instance, so every instance shares
     * one value. It is empty until startAuth runs.
     */
    private static String returnUrl = ""; //授权完成跳转地址

    public static synchronized AuthManager getInstance() {
        if (instance == null)
            instance = new AuthManager();

        return instance;
    }

    public void setAuthing(boolean authing) {
        this.authing = authing;
    }

    public boolean isAuthing() {
        return authing;
    }

    //标记全局是否已进入授权界面
    private boolean authing = false;

    //存储全局的授权回调接口
    private AuthCallback callback;

    /***
     * 设置授权全局的回调
     * @param tipMsg  授权界面提示语
     * @param url  授权地址
     * @param returnUrl 授权完成跳转地址
     * @param isNewAuth 使用新的授权控件
     * @param isVerifying 是否验证中
     */
    public void startAuth(Activity activity, String tipMsg, String url, String returnUrl, boolean isNewAuth, boolean isVerifying, AuthCallback callback) {
        // Both are stored before the guide activity starts, so they are in place when a result
        // arrives. A later startAuth replaces the previous callback.
        this.returnUrl = returnUrl;
        this.callback = callback;
        Intent intent = new Intent(activity, AuthGuideActivity.class);
        intent.putExtra("tipMsg", tipMsg); //提示信息
        intent.putExtra("url", url);//上传数据与url
        intent.putExtra("isNewAuth", isNewAuth);
        intent.putExtra("isVerifying", isVerifying);
        // Request code 1 is also used by both wap launches, so the caller's onActivityResult
        // cannot tell these screens apart by code.
        activity.startActivityForResult(intent, 0x01);
    }

    /**
     * Unlike startAuth, this leaves the callback and the return URL untouched. A later
     * onAuthResult reaches whichever callback was stored last.
     */
    public void startAuthWap(Activity activity, String url) {
        Intent intent = new Intent(activity, AuthWapActivity.class);
        intent.putExtra("url", url);//上传数据与url
        activity.startActivityForResult(intent,0x01);
    }

    public void startNewAuthWap(final Activity activity, final String url) {
        // A null url selects the native advanced-auth flow and marks authing as active; a non-null
        // url opens NewAuthWapActivity instead.
        if(null == url) {
            setAuthing(true);


            // The adapter maps proxy results onto SDKResult and routes them through onAuthResult.
            // ABORT and PENGDING_REVIEW both become ABORT; any other value produces no callback.
            AdvancedAuthProxy.INSTANCE.setAuthCallback(new IAdvancedAuth() {
                // AuthView may or may not ask for this; kept for the pages that do.
                public RequestQueue getRequestQueue() {
                    return RequestController.getInstance().getRequestQueue();
                }

                // AuthView may or may not ask for this; kept for the pages that do.
                public String getToken() {
                    return KernelConfig.getEnvironment();
                }

                @Override
                public void onAuthResult(AuthResult result) {
                    switch (result) {
                        case SUCCESS: //实名认证成功
                            AuthManager.this.onAuthResult(KernelConfig.SDKResult.SUCCESS);
                            break;
                        case FAILURE: //系统异常
                            AuthManager.this.onAuthResult(KernelConfig.SDKResult.FAILURE);
                            break;
                    case ABORT: //实名认证中断或者实名认证审核中
                        case PENGDING_REVIEW:
                            AuthManager.this.onAuthResult(KernelConfig.SDKResult.ABORT);
                            break;
                        case NEEDLOGON: //session过期，需要重新登录
                            AuthManager.this.onAuthResult(KernelConfig.SDKResult.NEEDLOGON);
                            break;
                    }
                }
            });

            AdvancedAuthProxy.INSTANCE.startAuth(activity, "尚未完成高级实名认证，确定放弃当前操作？");
            // The calling activity finishes right after the proxy flow starts, so the outcome
            // comes back only through the adapter, not through onActivityResult.
            activity.finish();

        } else {
            Intent intent = new Intent(activity, NewAuthWapActivity.class);
            intent.putExtra("url", url);//上传数据与url
            activity.startActivityForResult(intent,0x01);
        }

    }

    public String getReturnUrl(){
        return this.returnUrl;
    }

    /**
     * The flag is cleared before the callback runs, so the callback already sees isAuthing() as
     * false. With no stored callback, only the flag changes.
     */
    public void onAuthResult(KernelConfig.SDKResult result){
        //回调结果给用户，并修改全局授权状态
        setAuthing(false);
        if(callback != null) { callback.onAuthCallBack(result); }
    }

    /**
     * Cancels using the Application held in AppGlobals. enabled stays false until someone calls
     * setEnabled(true), because nothing in this class sets it back.
     */
    public void abort() {
        setAuthing(false);
        setEnabled(false);
        AdvancedAuthProxy.INSTANCE.cancelAuth(AppGlobals.getApplication());
    }

    /**
     * Starts true; in this class only abort or setEnabled changes it.
     */
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
