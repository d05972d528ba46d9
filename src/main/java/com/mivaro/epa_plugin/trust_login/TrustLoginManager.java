/*
 * Runs a two-step trust login on one shared instance: retryLogin sends the ticket request through
 * TrustLoginRequest, whose callbacks post numbered messages to the handler here. Message 1 starts
 * a random-number exchange, and that outcome or any failure code ends in notifyResult. On success,
 * notifyResult copies the request queue's cookies into the payment SDK applications, then calls
 * each registered LoginResultListener and empties the list. The public static flags
 * loginSucceeded, retryPending and dispatching hold state for other code, and TrustLoginRequest
 * also clears retryPending on network errors. An SMS branch hands control to smsCodeListener until
 * loginBySmsCode posts message 1 again.
 */
package com.mivaro.epa_plugin.trust_login;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.mivaro.epa_plugin.EPAFusionProxy;
import com.mivaro.epa_plugin.EPAFusionState;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.utils.DeviceFingerprintManager;
import com.mivaro.epa_plugin.utils.ExchangeRandomNumHelper;
import com.mivaro.epa_plugin.utils.Logger;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.epa_plugin.utils.custom_view.ProgressDialogManager;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRmdNumUtil;
import com.mivaro.mobile.epa.exchangerandomnum.connector.ExchangeRmdNumInterface;
import com.mivaro.mobile.paysdk.pay.CashierApplication;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.client.CookieStore;

public class TrustLoginManager {

    public static boolean loginInProgress = false;
    public static String lastRelateUrl = "";
    public static boolean loginSucceeded = false;// 信任登录是否成功
    public static boolean retryPending = false;// 已提交重试请求但尚未收到回调
    public static boolean dispatching = false;// 正在分发回调，此时不接受新listener

    /**
     * Receives the relate_url text carried by message 5; it may be left null, since the handler
     * checks it before calling.
     */
    public static RelateUrlListener relateUrlListener;

    private static TrustLoginManager instance;

    /**
     * Creates the instance lazily, and the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static TrustLoginManager getInstance() {
        if (instance == null) {
            synchronized (TrustLoginManager.class) {
                if (instance == null) {
                    instance = new TrustLoginManager();
                }
            }
        }
        return instance;
    }

    public interface RelateUrlListener {
        void onRelateUrl(String url);
    }


    private TrustLoginManager() {
    }

    /**
     * Callers waiting on the current attempt. It is filled by addLoginListener and emptied at the
     * end of each notifyResult, so a listener hears at most one result and must register again for
     * the next attempt.
     */
    private List<LoginResultListener> listeners = new LinkedList<>();

    public interface LoginResultListener {
        void onResult(boolean success);
    }

    /**
     * Ends an attempt. It clears retryPending first, so callbacks run after the retry is no longer
     * marked pending. On failure the cookie stores are left as they were.
     */
    private void notifyResult(boolean success) {
        retryPending = false;
        if (success) {
            CookieStore cookieStore = RequestQueueHolder.getRequestController().getCookieStore();
            CashierApplication.setCookies(cookieStore);
            com.mivaro.mobile.paysdk.CashierApplication.setCookies(cookieStore);
            com.mivaro.mobile.transfersdk.pay.CashierApplication.setCookies(cookieStore);
            com.mivaro.mobile.rechargepaysdk.pay.CashierApplication.setCookies(cookieStore);
        }

        // While this stays true, addLoginListener drops listeners added from inside onResult.
        // Otherwise they would change the list during the loop, and clear() would then discard
        // them unheard.
        dispatching = true;
        for (LoginResultListener loginResultListener : listeners) {
            loginResultListener.onResult(success);
        }
        listeners.clear();
        dispatching = false;
    }

    //重新发起信任登录
    public void retryLogin() {
        // The outcome arrives later through handler messages, not as a return value; listeners
        // added beforehand receive it.
        request.requestLoginTicket();
    }

    //交换随机数
    private void requestRandomNum() {
        // Second step after message 1. The helper's result becomes message 3 on SUCCESS or message
        // 4 carrying errorMsg on FAIL, so both are handled on the handler's thread. Any other
        // result value posts nothing.
        ExchangeRandomNumHelper.requestRandomNum(new ExchangeRmdNumUtil.ExchangeRmdNumListener() {
            @Override
            public void callBack(ExchangeRmdNumUtil.ExchangeRmdNumResult result, ExchangeRmdNumInterface exchangeRmdNumInterface, String errorMsg) {
                ProgressHelper.getInstance().dismissProgress();
                switch (result) {
                    case SUCCESS:
                        handler.sendEmptyMessage(3);
                        break;
                    case FAIL:
                        handler.sendMessage(handler.obtainMessage(4, errorMsg));
                        break;
                }
            }
        });
    }

    /**
     * Message codes: 1 ticket accepted, 2 ticket refused, 3 and 4 random-number success or
     * failure, 5 relate URL, 6 network failure or declined relogin, 7 response code 5015, 8 SMS
     * code required, 9 SMS verification failed. Every code except 1, 7 and 8 finishes the attempt
     * through notifyResult.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                Logger.d("Orion", "信任登录接口1成功");
                requestRandomNum();
            } else if (msg.what == 7) {
                Logger.d("Orion", "信任登陆返回5015,易购可能已失效");
                retryPending = false;
                // Asks the host to log in again. On true, a fresh ticket request is sent with
                // retryPending set. On false, message 6 ends the attempt as a failure. Listeners
                // stay registered either way, so they get the outcome of the retried attempt.
                EPAFusionState.getCallback().requestLogin(new EPAFusionProxy.BooleanCallback() {
                    @Override
                    public void onChanged(boolean finish) {
                        if (finish) {
                            retryPending = true;
                            retryLogin();
                        } else {
                            handler.sendEmptyMessage(6);
                        }
                    }
                });

            } else if (msg.what == 2) {
                ProgressHelper.getInstance().dismissProgress();
                ProgressDialogManager.getInstance().dismissDialog();
                Logger.d("Orion", "信任登录接口1失败" + msg.obj);
                ToastUtils.show("系统异常，请重新登录后再尝试(" + msg.obj + ")");
                loginSucceeded = false;
                notifyResult(false);
            } else if (msg.what == 3) {
                ProgressHelper.getInstance().dismissProgress();
                ProgressDialogManager.getInstance().dismissDialog();
                Logger.d("Orion", "信任登录接口2成功");
                loginSucceeded = true;
                notifyResult(true);
            } else if (msg.what == 4) {
                ProgressHelper.getInstance().dismissProgress();
                ProgressDialogManager.getInstance().dismissDialog();
                ToastUtils.show("系统异常，请重新登录后再尝试" + msg.obj);
                Logger.d("Orion", "信任登录接口2失败" + msg.obj);
                loginSucceeded = false;
                notifyResult(false);
            } else if (msg.what == 5) {
                ProgressHelper.getInstance().dismissProgress();
                ProgressDialogManager.getInstance().dismissDialog();
                loginSucceeded = false;
                notifyResult(false);
                // Listeners are told of the failure before the URL is passed on, to the screen
                // that set relateUrlListener while it lives.
                if (relateUrlListener != null) {
                    relateUrlListener.onRelateUrl(msg.obj + "");
                }
            } else if (msg.what == 8) {
                // The flow pauses here. The phone number comes from the bindmobile field, and
                // nothing more happens until the caller uses sendSmsCode and loginBySmsCode or
                // reports failure through onSmsVerifyFailed.
                smsCodeListener.onNeedSmsCode(msg.obj.toString());
            } else if (msg.what == 9) {
                ProgressHelper.getInstance().dismissProgress();
                ProgressDialogManager.getInstance().dismissDialog();
                Logger.d("Orion", "信任登录短信验证失败" + msg.obj);
                loginSucceeded = false;
                notifyResult(false);
            } else if (msg.what == 6) {
                ProgressHelper.getInstance().dismissProgress();
                ProgressDialogManager.getInstance().dismissDialog();
                loginSucceeded = false;
                notifyResult(false);
            }
            super.handleMessage(msg);
        }
    };
    /**
     * This must stay below the handler field, because field initializers run in order and a
     * request built earlier would get a null handler.
     */
    private TrustLoginRequest request = new TrustLoginRequest(handler);

    public interface SmsCodeListener {
        void onNeedSmsCode(String phone);
    }

    public static SmsCodeListener smsCodeListener;


    public void sendSmsCode(Response.Listener<ApiResponse> sendsmsCodelistener) {
        request.sendSmsCode(sendsmsCodelistener);
    }

    public void loginBySmsCode(String smsCode, Activity activity) {
        request.loginBySmsCode(smsCode, activity);
    }

    /**
     * Routes an SMS failure reported by the caller into message 9, so it ends on the handler like
     * any other failure.
     */
    public void onSmsVerifyFailed() {
        handler.sendMessage(handler.obtainMessage(9));
    }

    /**
     * Registration is ignored during dispatch, so a caller that registers from inside onResult
     * will not be told of any later attempt.
     */
    public void addLoginListener(LoginResultListener loginResultListener) {
        // 分发回调期间忽略新增 listener
        if (!dispatching) {
            listeners.add(loginResultListener);
        }
    }

    public String getDeviceInfo() {
        return DeviceFingerprintManager.getRiskToken();
    }
}
