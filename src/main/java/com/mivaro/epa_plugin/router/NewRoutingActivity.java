/*
 * Routes the PayCode extra once the user is logged in to the host and trust login has succeeded.
 * onCreate sets the statistics page, then calls initPage and startPayFlow. startPayFlow goes
 * through requireTrustLogin, which ends in trustLoginCallback. There, "9999" answers a fingerprint
 * request chosen by jsType through EPAFusionState's listener, and "9998" verifies the pay password
 * and starts the RxdUtil entrance. Any other code opens the guest-deal H5 page, the payment-code
 * page or a real-name prompt. onActivityResult carries that last choice on after the H5 page (145)
 * or real-name auth (117) returns.
 */
package com.mivaro.epa_plugin.router;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.EPAPluginBaseActivity;
import com.mivaro.epa_plugin.EPAFusionProxy;
import com.mivaro.epa_plugin.EPAFusionState;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.account.bind.FingerprintStatusRequest;
import com.mivaro.epa_plugin.account.model.FingerprintSwitchInfo;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.config.ChannelCodes;
import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.epa_plugin.h5.GuestDealH5Activity;
import com.mivaro.epa_plugin.paymentcode.PaymentCodeActivity;
import com.mivaro.epa_plugin.retrievePayPwd.PayPwdVerifier;
import com.mivaro.epa_plugin.trust_login.TrustLoginManager;
import com.mivaro.epa_plugin.utils.AccountUtils;
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.epa_plugin.utils.ExchangeRandomNumHelper;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.epa_plugin.utils.custom_view.DialogUtils;
import com.mivaro.epa_plugin.utils.custom_view.LoginDialogHelper;
import com.mivaro.epa_plugin.utils.custom_view.PluginHelper;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRmdNumUtil;
import com.mivaro.mobile.epa.exchangerandomnum.connector.ExchangeRmdNumInterface;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.rxdcommonsdk.session.AppSettings;
import com.mivaro.mobile.epa.rxdmainsdk.RxdUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class NewRoutingActivity extends EPAPluginBaseActivity {
    /**
     * Read once in onCreate; startPayFlow stops on null or empty, so the equals calls in
     * trustLoginCallback never run on null.
     */
    private String payCode;
    /**
     * Created only on the "9999" path. It receives isSupport for jsType 1 and 2, or status for
     * jsType 3, and is sent as a string.
     */
    private JSONObject resultJson; // 回调参数
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payCode = getIntent().getStringExtra("PayCode");

        // 免密或急速登录
        if("9999".equals(payCode) || "9998".equals(payCode)){
            // Both "9999" and "9998" share one statistics name; every other pay code uses the
            // second one.
            setStatisticsPageName(getString(R.string.statisticsdata10058));
            setStatisticsPageTitle(getString(R.string.statisticsdata10058));
        }else {
            setStatisticsPageName(getString(R.string.statisticsdata10078));
            setStatisticsPageTitle(getString(R.string.statisticsdata10078));
        }

        initPage();
        startPayFlow();
    }

    // 检查支付码后登录
    private void startPayFlow() {
        // TextUtils.isEmpty treats null and "" alike, so a missing PayCode extra is rejected with
        // a toast and the activity finishes.
        if(!TextUtils.isEmpty(payCode)){
            requireTrustLogin(trustLoginCallback);
        }else{
            ToastUtils.show("pay code is not right");
            finish();
        }
    }

    // 保证已登录
    private void requireTrustLogin(final TrustLoginManager.LoginResultListener listener){
        if(!PluginHelper.isLogin()){
            // When the host is not logged in, it is asked to log in and this method calls itself
            // on success, so the trust-login check below runs only once host login holds.
            EPAFusionState.getCallback().requestLogin(new EPAFusionProxy.BooleanCallback() {
                @Override
                public void onChanged(boolean isSucceed) {
                    if(isSucceed){
                        // login succeed
                        requireTrustLogin(listener);
                    }else{
                        // login failed or canceled
                        finish();
                    }
                }
            });
        }else{
            // loginSucceeded is a static flag on TrustLoginManager that RoutingActivity also
            // resets on a channel change; when it is set, the listener runs at once on this
            // thread.
            if(TrustLoginManager.loginSucceeded){
                listener.onResult(true);
            }else{
                // Otherwise a progress spinner is shown, the listener is registered and a retry
                // starts; trustLoginCallback dismisses the spinner first thing when the result
                // arrives.
                ProgressHelper.getInstance().showProgress(activity);
                TrustLoginManager.getInstance().addLoginListener(listener);
                TrustLoginManager.getInstance().retryLogin();
            }
        }
    }

    /**
     * Shared by requireTrustLogin, the NEED_LOGON case of fingerprint opening, and request code
     * 114 in onActivityResult, so it can run more than once for one activity.
     */
    private TrustLoginManager.LoginResultListener trustLoginCallback = new TrustLoginManager.LoginResultListener(){
        @Override
        public void onResult(boolean isSucceed) {
            // Called on every result, including the immediate path where loginSucceeded was
            // already true and no spinner was shown here.
            ProgressHelper.getInstance().dismissProgress();
            // A result that arrives after the activity is destroyed only finishes, so no dialog,
            // launch or SDK call is started on it.
            if(ActivityUtils.isDestroyed(activity)){
                // 页面销毁
                finish();
                return;
            }

            if(!isSucceed){
                finish();
                return;
            }

            if(payCode.equals("9999")){

                resultJson = new JSONObject();
                // 免密
                int type = getIntent().getIntExtra("jsType", 0);
                switch (type){
                    case 1:
                        boolean isFP;
                        // For jsType 1 the answer comes from the device alone, with no request:
                        // e.g. a supported sensor with an enrolled finger sends
                        // {"isSupport":true}.
                        if(FpProxyUtils.getInstance().supportedAndhasEnrolled()){
                            isFP = true;
                        }else{
                            isFP = false;
                        }
                        try {
                            resultJson.put("isSupport", isFP);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if(EPAFusionState.getListener() != null){
                            EPAFusionState.getListener().onResult(resultJson.toString());
                        }
                        finish();
                        break;

                    case 2: //查询开通状态
                        // The status request runs asynchronously; this case breaks out at once and
                        // its callback sends the answer and finishes.
                        ProgressHelper.getInstance().showProgress(activity);
                        new FingerprintStatusRequest().queryFingerprintStatus(new FingerprintStatusRequest.StatusCallback() {
                            @Override
                            public void onResult(FingerprintSwitchInfo fingerprintInfo) {
                                if(ActivityUtils.isDestroyed(activity)) return;
                                // The chain reduces to switchStatus "1" and isOpen "-1":
                                // switchStatus "1" with isOpen "-1" gives true, while isOpen "0"
                                // or "1", or any other switchStatus, gives false.
                                boolean isPay = !"0".equals(fingerprintInfo.switchStatus)
                                        && !"0".equals(fingerprintInfo.isOpen)
                                        && !"1".equals(fingerprintInfo.isOpen)
                                        && "1".equals(fingerprintInfo.switchStatus)
                                        && "-1".equals(fingerprintInfo.isOpen);
                                try {
                                    resultJson.put("isSupport",isPay);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if(EPAFusionState.getListener() != null){
                                    EPAFusionState.getListener().onResult(resultJson.toString());
                                }
                                finish();
                            }
                        });
                        break;

                    case 3:// 开通指纹
                        // Passes the request controller's cookie store and the device id along
                        // with the source type and the "2.8.2" version string that the RxdUtil
                        // builders below also use.
                        FpProxyUtils.getInstance().openFpPay(
                                FpProxyUtils.SourceType.SN_ANDROID,
                                "2.8.2",
                                activity,
                                RequestQueueHolder.getRequestController().getCookieStore(),
                                PluginHelper.getDeviceId(),
                                new FpProxyUtils.OpenFpPayListener() {
                                    @Override
                                    public void callBack(FpProxyUtils.OpenFpPayResult openFpPayResult, String message) {
                                        if(ActivityUtils.isDestroyed(activity)) return;
                                        // Each outcome maps to a status value: SUCCESS "0", CANCEL
                                        // "2", and FAIL, FIND_PAY_PWD and NOENROLLED "1". Only
                                        // FAIL (showing the SDK message) and SUCCESS show a toast.
                                        String result = "";
                                        switch (openFpPayResult){
                                            case CANCEL:
                                                result = "2";
                                                break;
                                            case FAIL:
                                                ToastUtils.show(message);
                                                result = "1";
                                                break;
                                            case SUCCESS:
                                                ToastUtils.show("开通成功");
                                                result = "0";
                                                break;
                                            case FIND_PAY_PWD:
                                                result = "1";
                                                break;
                                            case NEED_LOGON:
                                                // NEED_LOGON sets no status value and instead
                                                // restarts the login check with trustLoginCallback.
                                                requireTrustLogin(trustLoginCallback);
                                                break;
                                            case NOENROLLED:
                                                result = "1";
                                                break;
                                            default:
                                                break;
                                        }

                                        try {
                                            resultJson.put("status", result);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        if(EPAFusionState.getListener() != null){
                                            EPAFusionState.getListener().onResult(resultJson.toString());
                                        }
                                        finish();
                                    }
                                });
                        break;
                }
                //免密
            }else if(payCode.equals("9998")){
                //急速登录
                Bundle extras = getIntent().getExtras();
                final String channel = extras.getString("channel");
                final String channelType = extras.getString("channelType");
                final String channelCode = extras.getString("channelCode");
                final String cooCode = extras.getString("cooCode");

                // verify ends in one of three callbacks or in the FinishListener. Success and skip
                // both configure and start the RxdUtil entrance; failure and cancel only finish.
                PayPwdVerifier.getInstance().verify(activity, new PayPwdVerifier.PayPwdVerifyCallback() {
                    @Override
                    public void onVerifyResult(boolean isSucceed) {
                        if(isSucceed) {
                            // Success records the pay-password flag as "1" and failure as "-1";
                            // the skip path leaves it untouched.
                            AccountUtils.setPayPwdFlag("1");
                            // login
                            RxdUtil.Companion.getInstanceBuilder()
                                    // the builder takes no app code: the loan SDK keeps its own
                                    .setChannel(channel)
                                    .setChannelType(channelType)
                                    .setChannelCode(channelCode)
                                    .setCooCode(cooCode)
                                    .setSourceType(SourceConfig.SourceType.SN_ANDROID)
                                    .setTestMode(Environment_Config.NetType.PREJB.equals(Environment_Config.mNetType) || Environment_Config.NetType.PRE.equals(Environment_Config.mNetType))
                                    .setAppVersion("2.8.2")
                                    .setAppId(EPAFusionState.getToken())
                                    .setOnGotoH5Listener(new AppSettings.StringCallback() {
                                        @Override
                                        public void onResult(String url) {
                                            openH5Page(url);
                                        }
                                    })
                                    .apply();

                            // apply configures RxdUtil before the entrance uses it, so keep this order.
                            RxdUtil.Companion.startRxdEntrance(activity);
                        }else{
                            AccountUtils.setPayPwdFlag("-1");
                        }

                        // Finishes on both outcomes; on success it runs after startRxdEntrance has
                        // been called.
                        finish();
                    }

                    @Override
                    public void onVerifyCancel() {
                        finish();
                    }

                    @Override
                    public void onVerifySkipped() {
                        // Repeats the success path's builder chain value for value, so any change
                        // to one chain must be copied to the other.
                        RxdUtil.Companion.getInstanceBuilder()
                                // the builder takes no app code: the loan SDK keeps its own
                                .setChannel(channel)
                                .setChannelType(channelType)
                                .setChannelCode(channelCode)
                                .setCooCode(cooCode)
                                .setSourceType(SourceConfig.SourceType.SN_ANDROID)
                                .setTestMode(Environment_Config.NetType.PREJB.equals(Environment_Config.mNetType) || Environment_Config.NetType.PRE.equals(Environment_Config.mNetType))
                                .setAppVersion("2.8.2")
                                .setAppId(EPAFusionState.getToken())
                                .setOnGotoH5Listener(new AppSettings.StringCallback() {
                                    @Override
                                    public void onResult(String url) {
                                        openH5Page(url);
                                    }
                                })
                                .apply();

                        RxdUtil.Companion.startRxdEntrance(activity);
                        finish();
                    }
                }, new PayPwdVerifier.FinishListener() {
                    @Override
                    public void onFinish() {
                        finish();
                    }
                });
            }else{
            // Any other pay code sends a guest deal first. Its backUrl is the done-close URL
            // encoded as UTF-8, so ':' and '/' become %3A and %2F, and the H5 page returns as
            // request code 145.
            if(AccountUtils.needGuestDeal()){
                try {
                    openH5Page(ConfigNetwork.getInstance().getGuestDealUrl() + "?backUrl="+ URLEncoder.encode(ConfigNetwork.getInstance().getDoneCloseUrl(),"utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }else if (AccountUtils.isRealNamed()) {
                // finish comes before launch, so this routing screen is not left under the
                // payment-code page.
                finish();
                Intent intent = new Intent(activity, PaymentCodeActivity.class);
                launch(intent);
            } else {
                // The first button dismisses the dialog and finishes. The second starts real-name
                // auth under request code 117, whose result onActivityResult handles.
                DialogUtils.show("您的账户暂未实名，请先实名", "稍后再说","去实名认证", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.dismiss();
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startRealNameAuth(117);
                        DialogUtils.dismiss();
                    }
                }, getFragmentManager(), false);
            }
        }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A 114 result with RESULT_OK re-registers trustLoginCallback and reloads user info, so
        // the routing resumes when TrustLoginManager next reports a result rather than being
        // called here.
        if(requestCode == 114 && resultCode == RESULT_OK){  // login
            LoginDialogHelper.dismiss();
            TrustLoginManager.getInstance().addLoginListener(trustLoginCallback);
            reloadUserInfo();
        }else{
            super.onActivityResult(requestCode, resultCode, data);
            // Request code 117 always finishes; only RESULT_OK also opens PaymentCodeActivity.
            if (requestCode == 117) {  //实名
                finish();
                if (resultCode == RESULT_OK) {
                    launch(new Intent(activity, PaymentCodeActivity.class));
                }
            } else if(requestCode == 145 && resultCode == RESULT_OK){ //H5
                ProgressHelper.getInstance().showProgress(activity);
                ExchangeRandomNumHelper
                        .requestRandomNum(new ExchangeRmdNumUtil.ExchangeRmdNumListener() {
                            @Override
                            public void callBack(ExchangeRmdNumUtil.ExchangeRmdNumResult exchangeRmdNumResult,
                                                 ExchangeRmdNumInterface exchangeRmdNumInterface, String msg) {
                                // The spinner is dismissed before the switch, so every outcome,
                                // including FAIL, clears it.
                                ProgressHelper.getInstance().dismissProgress();
                                switch (exchangeRmdNumResult) {
                                    case FAIL:
                                        finish();
                                        break;
                                    case SUCCESS:
                                        if(AccountUtils.needGuestDeal()){
                                            try {
                                                openH5Page(ConfigNetwork.getInstance().getGuestDealUrl() + "?backUrl="+ URLEncoder.encode(ConfigNetwork.getInstance().getDoneCloseUrl(),"utf-8"));
                                            } catch (UnsupportedEncodingException e) {
                                                e.printStackTrace();
                                            }
                                        }else if (AccountUtils.isRealNamed()) {
                                            finish();
                                            Intent intent = new Intent(activity, PaymentCodeActivity.class);
                                            launch(intent);
                                        } else {
                                            // Unlike the dialog in trustLoginCallback, the first
                                            // button here has a null listener, so what it does is
                                            // left to DialogUtils.
                                            DialogUtils.show("您的账户暂未实名，请先实名", "稍后再说","去实名认证",
                                                    null, new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            startRealNameAuth(117);
                                                            DialogUtils.dismiss();
                                                        }
                                                    }, getFragmentManager(), false);
                                        }

                                        break;
                                    default:
                                        finish();
                                        break;
                                }

                            }
                        });
            }else{
                // Any other request code, or 145 without RESULT_OK, only finishes.
                finish();
            }
        }
    }

    // 打开H5页面
    private void openH5Page(String url) {
        // Only URLs beginning with "http", which includes "https", are opened; any other URL
        // launches nothing and leaves the activity as it was.
        if(url.startsWith("http")) {
            Intent intent = new Intent(activity, GuestDealH5Activity.class);
            intent.putExtra("url", url);
            launchForResult(intent, 145);
        }
    }
}
