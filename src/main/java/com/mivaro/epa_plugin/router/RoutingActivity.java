/*
 * Routes a "yfbPlugin" deep link by its PageCode query parameter. handleUri checks the scheme and
 * reads PageCode. Codes starting with "0" pass through ensureLogin and then trustLoginCallback,
 * which picks a page from the last three characters of the whole URI. Codes starting with "1" go
 * to routeChargePage without any login step. Pages launched for a result come back through
 * onActivityResult, which forwards the result code and data to this activity's caller and
 * finishes.
 */
package com.mivaro.epa_plugin.router;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.mivaro.EPAPluginBaseActivity;
import com.mivaro.epa_plugin.EPAFusionProxy;
import com.mivaro.epa_plugin.EPAFusionState;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.account.mobilechange.MobileInfoActivity;
import com.mivaro.epa_plugin.assets.AccountBalanceActivity;
import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.epa_plugin.home_mobile_charge.HomeChargeActivity;
import com.mivaro.epa_plugin.retrievePayPwd.PayPwdVerifier;
import com.mivaro.epa_plugin.retrievePayPwd.activity.PayPwdTransferActivity;
import com.mivaro.epa_plugin.trust_login.TrustLoginManager;
import com.mivaro.epa_plugin.utils.AccountUtils;
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.epa_plugin.utils.base_classes.h5.CommonH5Activity;
import com.mivaro.epa_plugin.utils.custom_view.DialogUtils;
import com.mivaro.epa_plugin.utils.custom_view.PluginHelper;

public class RoutingActivity extends EPAPluginBaseActivity {

    String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatisticsPageName(getString(R.string.statisticsdata10058));
        setStatisticsPageTitle(getString(R.string.statisticsdata10058));
        initPage();
        handleUri(getIntent().getDataString());
    }


    private void handleUri(String uri){
        String pageCode;
        try{
            // A null data string, or a URI whose getScheme() is null, throws inside this try; the
            // catch finishes the activity with no toast.
            Uri parseUri = Uri.parse(uri);
            if(!parseUri.getScheme().equals("yfbPlugin")){
                ToastUtils.show("scheme is not right");
                finish();
                return;
            }
            pageCode = parseUri.getQueryParameter("PageCode");
        }catch (Exception e){
            finish();
            return;
        }
        url = uri;
        // A missing PageCode gives null, which neither prefix test accepts, so it falls through to
        // the error toast.
        if(pageCode != null && pageCode.startsWith("0")){
            ensureLogin(trustLoginCallback);
        }else if(pageCode != null && pageCode.startsWith("1")){
            routeChargePage(pageCode);
        }else{
            ToastUtils.show("page code is not right");
            finish();
        }
    }

    // 保证已登录
    private void ensureLogin(final TrustLoginManager.LoginResultListener listener){
        if(!PluginHelper.isLogin()){
            EPAFusionState.getCallback().requestLogin(new EPAFusionProxy.BooleanCallback() {
                @Override
                public void onChanged(boolean isSucceed) {
                    if(isSucceed){
                        // login succeed
                        ensureLogin(listener);
                    }else{
                        // login failed or canceled
                        finish();
                    }
                }
            });
        }else{
            // This local url holds the channel id and shadows the field.
            String url = PluginHelper.getChannelId();
            // A channel id that differs from the last one clears cached account data and resets
            // loginSucceeded, so the trust login below is retried for the new channel.
            if(!TrustLoginManager.lastRelateUrl.equals(url)){
                // 切换渠道号，清理缓存
                AccountUtils.clearCache();
                TrustLoginManager.lastRelateUrl = url;
                TrustLoginManager.loginSucceeded = false;
            }
            // When the flag is still set, the callback runs at once; otherwise the listener waits
            // for retryLogin's result.
            if(TrustLoginManager.loginSucceeded){
                listener.onResult(true);
            }else{
                TrustLoginManager.getInstance().addLoginListener(listener);
                TrustLoginManager.getInstance().retryLogin();
            }
        }
    }

    private TrustLoginManager.LoginResultListener trustLoginCallback = new TrustLoginManager.LoginResultListener(){
        @Override
        public void onResult(boolean isSucceed) {
            if(ActivityUtils.isDestroyed(activity)) return;
            if(!isSucceed) return;
            // "001" and "003" both verify the pay password before opening their page. Success sets
            // the flag to "1", skip opens the page without touching the flag, and failure sets
            // "-1" and finishes.
            if(url.endsWith("001")){
                PayPwdVerifier.getInstance().verify(activity, new PayPwdVerifier.PayPwdVerifyCallback() {
                    @Override
                    public void onVerifyResult(boolean isSucceed) {
                        if(isSucceed) {
                            AccountUtils.setPayPwdFlag("1");
                            Intent intent = new Intent(activity, MobileInfoActivity.class);
                            launchForResult(intent, 141);
                        }else{
                            AccountUtils.setPayPwdFlag("-1");
                            finish();
                        }
                    }

                    @Override
                    public void onVerifyCancel() {
                        finish();
                    }

                    @Override
                    public void onVerifySkipped() {
                        Intent intent = new Intent(activity, MobileInfoActivity.class);
                        launchForResult(intent, 141);
                    }
                }, new PayPwdVerifier.FinishListener() {
                    @Override
                    public void onFinish() {
                        finish();
                    }
                });
            } else if (url.endsWith("002")) {
                    // "002" and "005" open ConfigNetwork URLs in CommonH5Activity with no
                    // pay-password step.
                    openH5Page(ConfigNetwork.getInstance().getRepayUrl());
            } else if (url.endsWith("005")) {
                    openH5Page(ConfigNetwork.getInstance().getTransHistoryUrl());
            } else if (url.endsWith("003")) {
                PayPwdVerifier.getInstance().verify(activity, new PayPwdVerifier.PayPwdVerifyCallback() {
                    @Override
                    public void onVerifyResult(boolean isSucceed) {
                        if(isSucceed) {
                            AccountUtils.setPayPwdFlag("1");
                            Intent intent = new Intent(activity, PayPwdTransferActivity.class);
                            launchForResult(intent, 142);
                        }else{
                            AccountUtils.setPayPwdFlag("-1");
                            finish();
                        }
                    }

                    @Override
                    public void onVerifyCancel() {
                        finish();
                    }

                    @Override
                    public void onVerifySkipped() {
                        Intent intent = new Intent(activity, PayPwdTransferActivity.class);
                        launchForResult(intent, 142);
                    }
                }, new PayPwdVerifier.FinishListener() {
                    @Override
                    public void onFinish() {
                        finish();
                    }
                });
            } else if (url.endsWith("004")) {
                // "004" needs an authenticated account; otherwise the dialog's second button
                // starts real-name auth under request code 109, whose result onActivityResult
                // forwards like any other.
                if (AccountUtils.isAuthenticated()) {
                    Intent intent = new Intent(activity, AccountBalanceActivity.class);
                    launchForResult(intent, 143);
                } else {
                    DialogUtils.show("您的账户未认证，请实名认证后再进行下一步操作", getString(R.string.cancel), getString(R.string.auth)
                            , new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startRealNameAuth(109);
                                    DialogUtils.dismiss();
                                }
                            }, getFragmentManager());
                }
            }
        }
    };

    /**
     * The parameter is the PageCode, but the match below uses the field this.url, the whole URI.
     * The channel check runs only when logged in, and the charge page opens whether or not the
     * user is logged in.
     */
    private void routeChargePage(String url) {
        if(PluginHelper.isLogin()){
            String relateUrl = PluginHelper.getChannelId();
            if(!TrustLoginManager.lastRelateUrl.equals(relateUrl)){
                // 切换渠道号，清理缓存
                AccountUtils.clearCache();
                TrustLoginManager.lastRelateUrl = relateUrl;
                TrustLoginManager.loginSucceeded = false;
            }
        }

        if(this.url.endsWith("101")){
            Intent intent = new Intent(activity, HomeChargeActivity.class);
            launchForResult(intent, 144);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code (141 to 145, and 109 from real-name auth) passes its resultCode and
        // data through unchanged before finishing.
        activity.setResult(resultCode, data);
        finish();
    }

    // 打开H5页面
    private void openH5Page(String url) {
        // Only URLs beginning with "http" open CommonH5Activity under request code 145; any other
        // URL launches nothing.
        if(url.startsWith("http")) {
            Intent intent = new Intent(activity, CommonH5Activity.class);
            intent.putExtra("url", url);
            launchForResult(intent, 145);
        }
    }
}
