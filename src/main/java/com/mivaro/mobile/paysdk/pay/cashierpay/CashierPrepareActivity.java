/*
 * Prepares the payment cashier: it reads the caller's parameters, shows a loading indicator, sends
 * one prepare request and routes the server's answer. Responses pass through PrepareCashier to
 * onUpdateAction, where the response code decides whether to open the cashier page, show an
 * overseas account dialog, open login, start the auth flow or exit the SDK. Network errors go to
 * PrepareErrorListener, which retries once for server, auth-failure and timeout errors. A
 * successful auth, or the overseas page returning result 1, calls initView again to repeat the
 * request. The send, success and error paths share moduleName, showUrl and startTime for
 * statistics.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.AuthCallback;
import com.mivaro.mobile.paysdk.kernel.AuthManager;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticsReporter;
import com.mivaro.mobile.paysdk.kernel.view.loading.dots.ThreeDotsDrawable;
import com.mivaro.mobile.paysdk.kernel.view.loading.view.LoadingIndicatorView;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.SNPay.SDKResult;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkChannelNetHelper;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkExternalPrepareNetHelper;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkNetDataHelperBuilder;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEnteryActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.CustomDialog;
import com.mivaro.mobile.paysdk.pay.common.net.NeedLogonError;
import com.mivaro.mobile.paysdk.pay.common.net.NetDataListener;
import com.mivaro.mobile.paysdk.pay.common.net.VolleyErrorHelper;
import com.mivaro.mobile.paysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.common.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.StringUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.log.LogUtils;
import com.mivaro.mobile.paysdk.pay.config.PayConfig;
import com.mivaro.mobile.paysdk.pay.sdklogin.view.SdkLoginTabActivity;
import com.mivaro.mobile.paysdk.pay.wapview.WapViewActivity;

/**
 * @title SDK收银台预处理页面
 */
public class CashierPrepareActivity extends BaseActivity {

    private LoadingIndicatorView loadingIndicatorView;

    /**
     * Each initView call creates only one of these, chosen by SNPay.isFromExternal. The other
     * stays null, which is why the cleanup code checks each one.
     */
    SdkNetDataHelperBuilder<CashierResponseInfoBean>
            mPrepareNetDataHelperBuilder,
            mExternalPrepareNetDataHelperBuilder;

    /**
     * Set in initView and reused by the retry in PrepareErrorListener, so both send paths deliver
     * to the same handler.
     */
    NetDataListener<CashierBean> mPrepareCashier;

    Bundle paramBundle;

    /**
     * Set by PrepareErrorListener and never cleared in this class, so at most one automatic retry
     * is sent over the activity's life, even after initView runs again.
     */
    boolean isRepeatRequest = false;

    /**
     * moduleName names the statistics event. showUrl holds the string returned by the last send.
     * PrepareErrorListener uses both when it reports an error.
     */
    String moduleName, showUrl;

    /**
     * Time the current request was sent. onUpdateAction subtracts it to report the cost: a request
     * sent at 1000 ms and answered at 1350 ms reports 350.
     */
    long startTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paysdk_activity_prepare);
        // After recreation this uses the bundle saved in onSaveInstanceState, otherwise the
        // launching intent's extras. In either case it must not be null, because containsKey is
        // called on it next.
        if (savedInstanceState != null) {
            paramBundle = savedInstanceState.getBundle("paramBundle");
        } else {
            paramBundle = getIntent().getExtras();
        }
        // The app id is stored before initView runs, because showAuthWelcomePage later reads it
        // back from StringUtil.
        if (paramBundle.containsKey("appId")) {
            StringUtil.setAppId(paramBundle.getString("appId"));
        } else {
            //如果传过来的参数没有appId，就赋值为默认值
            StringUtil.setAppId("YOUR_APP_ID");
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancels whichever prepare request is still queued, so no response is delivered to a
        // destroyed activity.
        if (mPrepareNetDataHelperBuilder != null)
            mPrepareNetDataHelperBuilder.cancelPendingRequests();

        if (mExternalPrepareNetDataHelperBuilder != null)
            mExternalPrepareNetDataHelperBuilder.cancelPendingRequests();
        super.onDestroy();
    }

    /**
     * <p><b>初始化页面</b></p>
     */
    final void initView() {
        // Runs again after a successful auth or when the overseas page returns result 1. Each run
        // builds a new helper and sends a fresh request.
        loadingIndicatorView = (LoadingIndicatorView) findViewById(R.id.sheet_pay_init_pb);
        ThreeDotsDrawable threeDotsDrawable = new ThreeDotsDrawable();
        // Sets the dot spacing to 6 dp, converted to pixels for the device density.
        threeDotsDrawable.setSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, CashierApplication.getInstance().getResources().getDisplayMetrics()));
        loadingIndicatorView.setIndicator(threeDotsDrawable);

        // The caller's moduleName, or an empty string when it is absent, is joined with a fixed
        // suffix to name the statistics event.
        moduleName = (paramBundle.containsKey("moduleName") ?
                paramBundle.getString("moduleName") : "") + "渲染支付收银台";
        mPrepareCashier = new PrepareCashier(this);

        StatisticsReporter.reportEvent(moduleName);
        startTime = System.currentTimeMillis();
        // Passes 0, the shared success listener and the error listener. The returned string is
        // kept in showUrl for error reports.
        if (SNPay.getInstance().isFromExternal()) {
            mExternalPrepareNetDataHelperBuilder = new SdkExternalPrepareNetHelper<CashierResponseInfoBean>();
            showUrl = mExternalPrepareNetDataHelperBuilder.sendNetRequestWithErrorListenerBySn(paramBundle, 0, mPrepareCashier, errorListener, CashierResponseInfoBean.class);
        } else {
            mPrepareNetDataHelperBuilder = new SdkChannelNetHelper<CashierResponseInfoBean>();
            showUrl = mPrepareNetDataHelperBuilder.sendNetRequestWithErrorListenerBySn(paramBundle, 0, mPrepareCashier, errorListener, CashierResponseInfoBean.class);
        }
    }

    /**
     * Reached only through PrepareCashier, after it has checked that the activity is alive. A null
     * bean exits the SDK with ERROR. Otherwise the elapsed cost is reported first, and then the
     * response code picks exactly one branch.
     */
    final void onUpdateAction(CashierBean tData) {
        if (tData == null) {
            //System异常
            SNPay.getInstance().setPayErrorMsg("系统繁忙，请稍后再试");
            SDKUtils.exitSDK(SDKResult.ERROR);
        } else {
            long useTime = System.currentTimeMillis() - startTime;
            StatisticsReporter.reportEventWithCost(moduleName, useTime);
            LogUtils.i("PrepareCashier onUpdate");
            // Code 0000 hands the data to the cashier page and closes this activity. The data is
            // cast to CashierResponseInfoBean, the class given when the request was sent.
            if ("0000".equals(tData.getResponseCode())) {
                CashierResponseInfoBean cashierBean = (CashierResponseInfoBean) tData.getResponseData();
                StringUtil.setShowResetPayPwd(cashierBean.isShowResetPayPwd());
                switchActivity(cashierBean);
                LogUtils.i("start acitivity CashierChannelActivity");
                finish();
            } else if ("0027".equals(tData.getResponseCode())) {
                // Builds authEntryUrl, then the fixed query, then the target appended as is with
                // no encoding. With entry E and target T the result is
                // E?mode=restrict&sysCode=epp&targetUrl=T. Codes 0027 and 0029 use the same target
                // and differ only in the dialog text.
                String urlStr = PayConfig.getInstance().authEntryUrl
                        + "?mode=restrict&sysCode=epp&targetUrl=" + PayConfig.getInstance().overseasActivateUrl;
                showOverseasAccountInfoDialog(urlStr, ResUtil.getString(R.string.paysdk2_overseas_account_nonactivated_dialog));
            } else if ("0028".equals(tData.getResponseCode())) {
                String urlStr = PayConfig.getInstance().authEntryUrl
                        + "?mode=restrict&sysCode=epp&targetUrl=" + PayConfig.getInstance().overseasRealNameUrl;
                showOverseasAccountInfoDialog(urlStr, ResUtil.getString(R.string.paysdk2_overseas_account_norealname_dialog));
            } else if ("0029".equals(tData.getResponseCode())) {
                String urlStr = PayConfig.getInstance().authEntryUrl
                        + "?mode=restrict&sysCode=epp&targetUrl=" + PayConfig.getInstance().overseasActivateUrl;
                showOverseasAccountInfoDialog(urlStr, ResUtil.getString(R.string.paysdk2_overseas_account_visitant_dialog));
            } else if ("0405".equals(tData.getResponseCode())) {
                // Code 0405 opens the login screen and closes this activity.
                Intent intent = new Intent(this, SdkLoginTabActivity.class);
                startActivity(intent);
                finish();
            } else if ("0053".equals(tData.getResponseCode())) {
                // The response message becomes the title and the content is empty.
                showVerifyingWelcomePage(tData.getResponseMsg(), "");
            } else if ("0052".equals(tData.getResponseCode())
                    || "0058".equals(tData.getResponseCode())) {
                // The string concatenation binds only to the false branch. When isEpa is true the
                // URL is authTargetUrl alone; otherwise it is wrapped in authEntryUrl and the
                // query.
                String url = SNPay.getInstance().isEpa()
                        ? PayConfig.getInstance().authTargetUrl
                        : PayConfig.getInstance().authEntryUrl
                        + "?mode=restrict&sysCode=epp&targetUrl=" + PayConfig.getInstance().authTargetUrl;
                showAuthWelcomePage(url, tData.getResponseMsg(), false, false);
            } else if ("0056".equals(tData.getResponseCode())) {
                // Stays null when isEpa is true, and null is then passed as the URL to the auth
                // flow.
                String urlStr = null;
                if (!SNPay.getInstance().isEpa()) {
                    urlStr = PayConfig.getInstance().authEntryUrl
                            + "?mode=restrict&sysCode=epp&targetUrl=" + PayConfig.getInstance().authTargetUrl;
                }
                showAuthWelcomePage(urlStr, tData.getResponseMsg(), true, false);
            } else if ("0057".equals(tData.getResponseCode()) || "0088".equals(tData.getResponseCode())
                    ) {
                // There are four outcomes. With isEpa, 0088 gives rejectedAuthUrl and 0057 gives
                // authTargetUrl. Without isEpa, the same target is wrapped in authEntryUrl and the
                // query.
                String url = SNPay.getInstance().isEpa()
                        ? ("0088".equals(tData.getResponseCode()) ? PayConfig.getInstance().rejectedAuthUrl : PayConfig.getInstance().authTargetUrl)
                        : ("0088".equals(tData.getResponseCode())
                        ? PayConfig.getInstance().authEntryUrl
                        + "?mode=restrict&sysCode=epp&targetUrl=" + PayConfig.getInstance().rejectedAuthUrl
                        : PayConfig.getInstance().authEntryUrl
                        + "?mode=restrict&sysCode=epp&targetUrl=" + PayConfig.getInstance().authTargetUrl);
                showAuthWelcomePage(url, tData.getResponseMsg(), true, false);
            } else {
                // Any other code is stored on SNPay together with its message before the SDK
                // exits, so both are available there.
                SNPay.getInstance().setPayErrorCode(tData.getResponseCode());
                SNPay.getInstance().setPayErrorMsg(tData.getResponseMsg());

                SDKUtils.exitSDK(SDKResult.ERROR);
            }
        }
    }

    /**
     * <p>创建页面，跳转收银台</p>
     *
     * @param cashierBean
     */
    private void switchActivity(CashierResponseInfoBean cashierBean) {
        Intent intent = new Intent(CashierPrepareActivity.this,
                NewPayEnteryActivity.class);
        Bundle bundle = new Bundle();
        // The bean travels as a Parcelable under the key cashierBean, inside the extras bundle.
        bundle.putParcelable("cashierBean", cashierBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * <p>错误回调</p>
     */
    Response.ErrorListener errorListener = new PrepareErrorListener(this);

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the parameters under the same key that onCreate reads after recreation.
        outState.putBundle("paramBundle", paramBundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 comes from the overseas confirm button. Result 0 on that request does
        // nothing further. Otherwise, result 1 on any request runs the prepare flow again, and
        // every other result exits with ABORT.
        if (requestCode == 1 && resultCode == 0) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            if (resultCode == 1) {
                initView();
            } else {
                SDKUtils.exitSDK(SDKResult.ABORT);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * 展示境外用户信息对话框
     *
     * @param url
     * @param message
     */
    private void showOverseasAccountInfoDialog(final String url, String message) {
        Bundle bundle = new Bundle();
        // Marks the dialog as not cancelable. The cancel button exits with ABORT, and the confirm
        // button opens url in WapViewActivity.
        bundle.putBoolean("isCancelable", false);
        CustomDialog.setLeftBtnTxt(bundle, R.string.paysdk_cancel);
        CustomDialog.setRightBtnTxt(bundle, R.string.paysdk_confrim);
        CustomDialog.setContent(bundle, message);

        CustomDialog.setLeftBtnListener(new OverseasDialogCancelListener(this));

        CustomDialog.setRightBtnListener(new OverseasDialogConfirmListener(this, url));

        CustomDialog.show(getSupportFragmentManager(), bundle);
    }

    /**
     * 展示认证审核中
     *
     * @param titleMessage
     * @param contentMessage
     */
    private void showVerifyingWelcomePage(String titleMessage, String contentMessage) {
        // The arguments are passed crosswise: contentMessage fills the URL slot and titleMessage
        // the message slot, with no back button and the reviewing flag on. Its only caller passes
        // an empty content string.
        showAuthWelcomePage(contentMessage, titleMessage, false, true);
    }

    /**
     * 展示认证页等
     *
     * @param url
     * @param message
     */
    private void showAuthWelcomePage(String url, String message, boolean isShowBackButton, boolean isReviewing) {
        // AuthResultCallback handles the auth result, and SUCCESS re-runs initView.
        AuthManager.getInstance().startAuth(this, message, url, StringUtil.getAppId(), isShowBackButton, isReviewing, new AuthResultCallback(this));
    }


    @Override
    public void onBackPressed() {
        // Back cancels any pending prepare request and exits with ABORT. super is not called, so
        // the default back handling does not run.
        if (mPrepareNetDataHelperBuilder != null)
            mPrepareNetDataHelperBuilder.cancelPendingRequests();

        if (mExternalPrepareNetDataHelperBuilder != null)
            mExternalPrepareNetDataHelperBuilder.cancelPendingRequests();

        SDKUtils.exitSDK(SDKResult.ABORT);
    }

    /**
     * Static class with an explicit activity reference. It reads and writes the activity's
     * statistics fields and its retry flag.
     */
    private static class PrepareErrorListener implements Response.ErrorListener {
        final CashierPrepareActivity activity;

        PrepareErrorListener(CashierPrepareActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // The status code is included only when a network response exists. For a ServerError
            // with status 500 and a null message, the detail reads 500 $ null.
            if(error.networkResponse != null) {
                StatisticsReporter.reportError(activity.moduleName, activity.showUrl, error.getClass().getSimpleName(), error.networkResponse.statusCode + " $ " + error.getMessage());
            } else {
                StatisticsReporter.reportError(activity.moduleName, activity.showUrl, error.getClass().getSimpleName(), " $ " + error.getMessage());
            }

            LogUtils.e("errorListener", error.getClass().getSimpleName() + ">>> " + error.getMessage());
            // All other errors end the SDK at once: NeedLogonError as NEEDLOGON, and anything else
            // as FAILURE with a message from VolleyErrorHelper.
            if(!(error instanceof ServerError) && !(error instanceof AuthFailureError) && !(error instanceof TimeoutError)) {
                if(error instanceof NeedLogonError) {
                    SDKUtils.exitSDK(SNPay.SDKResult.NEEDLOGON);
                } else {
                    SNPay.getInstance().setPayErrorMsg(VolleyErrorHelper.getMessage(error));
                    SDKUtils.exitSDK(SNPay.SDKResult.FAILURE);
                }
            } else {
                // 服务端错误、鉴权失败或超时时只重试一次
                LogUtils.i("mira", "isRepeatRequest>>> " + activity.isRepeatRequest);
                // The flag is set before the resend, so a second server, auth or timeout error
                // takes the else branch and exits with FAILURE.
                if(!activity.isRepeatRequest) {
                    activity.isRepeatRequest = true;
                    // The event name is replaced so the retry's cost and errors are reported under
                    // their own name. startTime then restarts the clock for that cost.
                    activity.moduleName = "渲染收银台重试";
                    StatisticsReporter.reportEvent(activity.moduleName);
                    activity.startTime = System.currentTimeMillis();
                    // Uses the builder that initView created for the same isFromExternal answer,
                    // with the same parameters and listeners, and overwrites showUrl.
                    if(SNPay.getInstance().isFromExternal()) {
                        activity.showUrl = activity.mExternalPrepareNetDataHelperBuilder.sendNetRequestWithErrorListenerBySn(activity.paramBundle, 0, activity.mPrepareCashier, activity.errorListener, CashierResponseInfoBean.class);
                    } else {
                        activity.showUrl = activity.mPrepareNetDataHelperBuilder.sendNetRequestWithErrorListenerBySn(activity.paramBundle, 0, activity.mPrepareCashier, activity.errorListener, CashierResponseInfoBean.class);
                    }
                } else {
                    SNPay.getInstance().setPayErrorMsg(VolleyErrorHelper.getMessage(error));
                    SDKUtils.exitSDK(SNPay.SDKResult.FAILURE);
                }
            }

        }
    }

    /**
     * Cancel button of the overseas dialog: it closes the dialog and exits with ABORT.
     */
    private static class OverseasDialogCancelListener implements View.OnClickListener {
        final CashierPrepareActivity activity;

        OverseasDialogCancelListener(CashierPrepareActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            CustomDialog.dismissDialog();
            SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
        }
    }

    /**
     * Right (confirm) button of the overseas dialog: the account's page opens, and its result comes
     * back with request code 1 (result 1 prepares the cashier again).
     */
    private static class OverseasDialogConfirmListener implements View.OnClickListener {
        final CashierPrepareActivity activity;
        final String url;

        OverseasDialogConfirmListener(CashierPrepareActivity activity, String url) {
            this.activity = activity;
            this.url = url;
        }

        @Override
        public void onClick(View view) {
            CustomDialog.dismissDialog();
            Intent intent = new Intent(activity, WapViewActivity.class);
            intent.putExtra("url", this.url);
            // The isOverseas flag is passed along with the URL for WapViewActivity to read.
            intent.putExtra("isOverseas", true);
            activity.startActivityForResult(intent, 1);
        }
    }

    /**
     * Passed to AuthManager.startAuth. If AuthManager is disabled when the callback runs, the
     * result is ignored and AuthManager is enabled again.
     */
    private static class AuthResultCallback implements AuthCallback {
        final CashierPrepareActivity activity;

        AuthResultCallback(CashierPrepareActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAuthCallBack(KernelConfig.SDKResult result) {
            if(!AuthManager.getInstance().isEnabled()) {
                AuthManager.getInstance().setEnabled(true);
            } else {
                // SUCCESS runs the prepare request again. ABORT, NEEDLOGON and FAILURE each exit
                // with the SDK result of the same name, and any other value does nothing.
                switch(result) {
                    case ABORT:
                        SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
                        break;
                    case SUCCESS:
                        activity.initView();
                        break;
                    case NEEDLOGON:
                        SDKUtils.exitSDK(SNPay.SDKResult.NEEDLOGON);
                        break;
                    case FAILURE:
                        SDKUtils.exitSDK(SNPay.SDKResult.FAILURE);
                        break;
                    default:
                        break;
                }
            }

        }
    }

    /**
     * <p><b>请求预处理收银台信息</b></p>
     */
    private static class PrepareCashier implements NetDataListener<CashierBean> {
        /**
         * Holds the activity explicitly. onUpdate forwards only while ActivityUtil reports the
         * activity as not destroyed, so a response that arrives after closing is dropped.
         */
        final CashierPrepareActivity activity;

        PrepareCashier(CashierPrepareActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onUpdate(CashierBean tData) {
            if(!ActivityUtil.isActivityDestory(activity)) {
                activity.onUpdateAction(tData);
            }

        }
    }
}
