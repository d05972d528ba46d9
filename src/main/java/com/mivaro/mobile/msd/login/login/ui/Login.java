/*
 * Runs login, session restore and logout for the app. Login and status requests share one handler,
 * and on success rspSuccess loads the user info, marks the cookie as saved and notifies the
 * listener. tgcLogin first tries to rebuild the ids_r_me cookie from preferences or the account
 * store and then fetch status, and it falls back to the stored-credential autoLogin. Clearing
 * comes in two parts: session state (the flag, the user info and the network cookies) and
 * persisted state (the stored cookie, the auto-login flag and a cart refresh).
 */
package com.mivaro.mobile.msd.login.login.ui;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.dl.ebuy.utils.PBECoder;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.login.login.accountmanager.AccountCookieHelper;
import com.mivaro.mobile.msd.login.login.request.LoginRequest;
import com.mivaro.mobile.msd.login.login.request.LogoutRequest;
import com.mivaro.mobile.msd.login.login.request.StatusRequest;
import com.mivaro.mobile.msd.shopcart.information.logical.CartOperationManager;
import com.mivaro.mobile.msd.shopcart.information.track.CartTracker;
import com.mivaro.mobile.sdk.logger.LogX;
import com.mivaro.mobile.sdk.network.NetworkManager;
import com.mivaro.mobile.sdk.webview.SNCookieManager;

import java.util.UUID;

import org.apache.http.impl.cookie.BasicClientCookie2;

public class Login {
    static final String TAG = Login.class.getSimpleName();
    /**
     * Static and overwritten by every constructor call; the static clearTGCInfo passes this value,
     * which stays null until some Login has been created.
     */
    private static Context mContext;
    private int mSource = 0;
    private String mFrom = "";
    private boolean isSucessFromRegister = false;

    public Login(Context ctx) {
        mContext = ctx;
    }

    /**
     * Starts the user info load through the shared handler, records in preferences that the cookie
     * is saved, then notifies the listener if one is set.
     */
    final void rspSuccess() {
        new UserInfoLoader(mContext).load(mLoginHandler);
        SuningEBuyConfig.getInstance().putPreferencesVal("is_cookie_saved", true);
        if (mLoginListener != null) {
            mLoginListener.onLoginSuccess();
        }
    }

    public void setSource(int source) {
        this.mSource = source;
    }

    public void setFrom(String from) {
        this.mFrom = from;
    }

    public void setSucessFromRegisterFlag(boolean flag) {
        this.isSucessFromRegister = flag;
    }

    /** 登录处理的handler */
    private Handler mLoginHandler = new LoginHandler(this);

    /**
     * verify and token go to LoginRequest unchanged; the outcome arrives on mLoginHandler, not
     * through a return value.
     */
    public void login(final String username, final String password, final String verify, final String token) {
        LoginRequest mLoingRequest = new LoginRequest(mLoginHandler);
        mLoingRequest.sendRequest(username, password, verify, token);
    }

    /**
     * TGC自动登录，ids_r_me自动登录不需要调用此方法
     */
    @Deprecated
    public boolean autoLogin() {
        // Returns true only when a login request was sent with the decrypted stored password. If
        // either saved value is empty, the auto-login flag is switched off, so later calls go
        // straight to false.
        boolean ret = false;
        boolean autoLogin = SuningEBuyConfig.getInstance().getPreferencesVal("isAutoLogon", false);
        LogX.d(TAG, "autoLogin(): " + autoLogin);
        if (autoLogin) {
            String username = SuningEBuyConfig.getInstance().getPreferencesVal("logonAccount", ""); // 获取记住的账号
            String encripted = SuningEBuyConfig.getInstance().getPreferencesVal("logonPassword", ""); // 获取保存的密码

            if (!TextUtils.isEmpty(encripted) && !TextUtils.isEmpty(username)) {
                LogX.d(TAG, "autoLogin(): " + "PREFS_AUTO_LOGON = true");
                try {
                    // The username is passed to the decrypt call alongside the stored text, and a
                    // fresh random UUID fills the verify argument.
                    login(username, PBECoder.decrypty(username, encripted), UUID
                            .randomUUID().toString(), null);
                    ret = true;
                } catch (Exception e) {
                    LogX.printStackTrace(e);
                    ret = false;
                }
            } else {
                SuningEBuyConfig.getInstance().putPreferencesVal("isAutoLogon", false);
                LogX.d(TAG, "autoLogin(): " + "PREFS_AUTO_LOGON = false");
            }
        }

        return ret;
    }

    /**
     * When a cookie can be restored it is marked saved and the server is asked for status;
     * otherwise autoLogin is tried, and its result is ignored.
     */
    public void tgcLogin() {
        boolean ret = setLoginCookie();
        LogX.d(TAG, "tgcLogin() ret: " + ret);
        if (ret) {
            SuningEBuyApplication.getInstance().isIdRmeSaved = true;
            fetchStatus();
        } else {
            autoLogin();
        }
    }

    /**
     * Field initializers run in text order, so mLoginHandler above is already set here; moving
     * this field above it would hand StatusRequest a null handler.
     */
    private StatusRequest statusRequest = new StatusRequest(mLoginHandler);

    public void fetchStatus() {
        LogX.d(TAG, " fetchStatus sendRequest ");
        statusRequest.sendRequest();
    }

    LoginListener mLoginListener;

    public void setLoginListener(LoginListener loginListener) {
        mLoginListener = loginListener;
    }

    LogoutListener mLogoutListener;

    int logoutType = 0;

    public void setLogoutListener(LogoutListener logoutListener) {
        mLogoutListener = logoutListener;
    }

    public void setLogoutType(int type) {
        this.logoutType = type;
    }

    public void logout() {
        // The logged-in flag is read when the request is built, so the request knows whether a
        // session existed.
        LogoutRequest logoutReq = new LogoutRequest(new LogoutCallback(this));
        logoutReq.setLogined(Login.isLogin());
        logoutReq.sendRequest();
    }

    /** 清除登陆状态和账户信息 */
    public static void clearLoginInfo() {
        // Session state is cleared first, then the persisted cookie, the auto-login flag and the
        // cart state.
        cleanLoginInfo();
        cleanLoginInfoE();
    }

    /** 清除登陆信息 */
    static void cleanLoginInfo() {
        setLogined(false);
        SuningEBuyApplication.getInstance().mUserInfo = null;
         NetworkManager.getInstance(SuningEBuyApplication.getInstance().getBaseContext()).clearCookie();
    }

    /** 清除E时代登陆信息 */
    static void cleanLoginInfoE() {
        clearTGCInfo();
        SuningEBuyConfig.getInstance().putPreferencesVal(
                "isAutoLogon",
                false);
        CartOperationManager.getInstance().setNeedRefresh( true );
        CartTracker.getInstance().reset();
    }

    /**
     * 判断用户是否登陆
     */
    public static boolean isLogin() {
        return SuningEBuyApplication.getInstance().isLogined();
    }
    
    /**
     * An ids_r_me held in preferences takes priority: it is saved to the account store under the
     * remembered account and then wiped from preferences together with TGC, so it is used once.
     * With no remembered account it is dropped and the stored cookie is read instead. Example:
     * prefs holding ids_r_me "x" and logonAccount "" leave ids_r_me empty and the prefs cleared,
     * and getCookie supplies the value.
     */
    public boolean setLoginCookie() {
        boolean ret = false;
        String ids_r_me = SuningEBuyConfig.getInstance().getPreferencesVal("ids_r_me", "");
        if (!TextUtils.isEmpty(ids_r_me)) {
            String logonAccount = SuningEBuyConfig.getInstance().getPreferencesVal("logonAccount", "");
            if (!TextUtils.isEmpty(logonAccount)) {
                AccountCookieHelper.saveCookie(logonAccount, mContext, ids_r_me);
            } else {
                ids_r_me = "";
            }
            SuningEBuyConfig.getInstance().putPreferencesVal("ids_r_me", "");
            SuningEBuyConfig.getInstance().putPreferencesVal("TGC", "");
        }

        if (TextUtils.isEmpty(ids_r_me)) {
            ids_r_me = AccountCookieHelper.getCookie(mContext);
        }

        if (!TextUtils.isEmpty(ids_r_me)) {
            BasicClientCookie2 c2 = new BasicClientCookie2("ids_r_me", ids_r_me);
            // The cookie is scoped to the domain of the HTTPS passport prefix, so requests to that
            // host carry it.
            c2.setDomain(SNCookieManager.getDomain(SuningEBuyConfig.getInstance().mHttpsPassPortPrefix));
            NetworkManager.getInstance(SuningEBuyApplication.getInstance()).addCookie(c2);
            ret = true;
        }

        return ret;
    }

    /**
     * 设置登陆状态
     */
    public static void setLogined(boolean login) {
        if (login) {
            SuningEBuyApplication.getInstance().isLogoning = true;
        } else {
            SuningEBuyApplication.getInstance().isLogoning = false;
        }
    }

    public static void saveTGCInfo() {

    }

    /**
     * 清除TGC
     */
    public static void clearTGCInfo() {
        // With the stored cookie and both saved flags cleared, the next tgcLogin finds nothing to
        // restore unless preferences hold a new ids_r_me.
        AccountCookieHelper.clearCookie(mContext);
        SuningEBuyConfig.getInstance().putPreferencesVal("is_cookie_saved", false);
        SuningEBuyApplication.getInstance().isIdRmeSaved = false;
    }
}
