/*
 * Shows a loading indicator while it loads the transfer cashier data, sending the launching
 * intent's extras as the request parameters. On code "0000" it passes the parsed bean to
 * NewTransferEnteryActivity and closes itself. A set of other codes opens an AuthManager dialog,
 * and any other code ends the flow through PayResultHelper. Failed requests go to errorListener,
 * which retries once for server, auth-failure and timeout errors. Successful replies go through
 * CashierPrepareListener to handleResponse. stageName, startTime and requestId are shared by the
 * request start and both callbacks, so each statistics report names the current stage and its
 * elapsed time.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;

import com.android.volley.AuthFailureError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.AuthCallback;
import com.mivaro.mobile.paysdk.kernel.AuthManager;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.PayPwdUtils;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticsReporter;
import com.mivaro.mobile.paysdk.kernel.view.loading.dots.ThreeDotsDrawable;
import com.mivaro.mobile.paysdk.kernel.view.loading.view.LoadingIndicatorView;
import com.mivaro.mobile.transfersdk.pay.CashierApplication;
import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay.SDKResult;
import com.mivaro.mobile.transfersdk.pay.cashierpay.net.CashierRequestLoader;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.transfersdk.pay.cashierpay.newPayActivity.NewTransferEnteryActivity;
import com.mivaro.mobile.transfersdk.pay.common.BaseActivity;
import com.mivaro.mobile.transfersdk.pay.common.net.NeedLogonError;
import com.mivaro.mobile.transfersdk.pay.common.net.ResultCallback;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;
import com.mivaro.mobile.transfersdk.pay.common.utils.BundleUtils;
import com.mivaro.mobile.transfersdk.pay.common.utils.PayResultHelper;
import com.mivaro.mobile.transfersdk.pay.common.utils.ToastUtils;
import com.mivaro.mobile.transfersdk.pay.common.utils.log.LogUtils2;
import com.mivaro.mobile.transfersdk.pay.config.EnvConfig;

public class CashierPrepareActivity extends BaseActivity {

    /**
     * Sent unchanged as the parameters of every load: the first one, the retry, and the reload
     * after an auth dialog succeeds.
     */
    Bundle extras;
    /**
     * Reset just before each load; handleResponse subtracts it from the current time to get the
     * stage cost in milliseconds.
     */
    long startTime = 0L;
    String stageName;
    String requestId;
    private LoadingIndicatorView loadingView;
    ResultCallback<NetResponse> responseListener;
    /**
     * Kept in a field so onDestroy and onBackPressed can cancel the pending request.
     */
    CashierRequestLoader< CashierResponseInfoBean> loader;

    // 是否已经重新请求过一次支付方式，只允许重试一次，重试失败后不再重试
    boolean isRepeatRequest = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transfer_activity_prepare);
        extras = getIntent().getExtras();
        startRequest();
        // Uses "120001" when the caller gives no appId; showDialog later reads the value back
        // through BundleUtils.getAppId.
        if (extras.containsKey("appId")) {
            BundleUtils.setAppId(extras.getString("appId"));
        } else {
            BundleUtils.setAppId("120001");
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the loader's pending request before the activity is torn down.
        if(loader != null) {
            loader.cancel();
        }
        super.onDestroy();
    }

    /**
     * 开始请求
     */
    void startRequest() {
        loadingView = findViewById(R.id.sheet_transpay_init_pb);
        ThreeDotsDrawable drawable = new ThreeDotsDrawable();
        // Converts 6 dp to pixels with the app's display metrics, e.g. a density of 3.0 puts the
        // dots 18 px apart.
        drawable.setSpacing(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, CashierApplication.getInstance()
                        .getResources().getDisplayMetrics()));
        loadingView.setIndicator(drawable);
        stageName = "渲染转账收银台";
        loader = new CashierRequestLoader<CashierResponseInfoBean>();
        responseListener = new CashierPrepareListener( this);
        StatisticsReporter.reportEvent(stageName);
        startTime = System.currentTimeMillis();
        // The returned id is kept so error reports can name the request.
        requestId = loader.load(extras, responseListener , errorListener, CashierResponseInfoBean.class);
    }

    ErrorListener errorListener = new ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            StatisticsReporter.reportError(stageName, requestId, error.getClass()
                    .getSimpleName(), " $ " + error.getMessage());
            LogUtils2.error(
                    "errorListener", error.getClass().getSimpleName() + ">>> "
                    + error.getMessage());
            // ServerError, AuthFailureError and TimeoutError count as retryable. The first one
            // reloads with the same extras under the retry stage name. A second one ends with
            // FAILURE, because isRepeatRequest is still true.
            if (error instanceof com.android.volley.ServerError || error instanceof AuthFailureError
                    || error instanceof TimeoutError) {
                LogUtils2.info("kira", "isRepeatRequest>>> " + isRepeatRequest);
                if (!isRepeatRequest) {
                    isRepeatRequest = true;
                    stageName = "渲染收银台重试";
                    StatisticsReporter.reportEvent(stageName);
                    startTime = System.currentTimeMillis();
                    requestId = loader.load(extras, responseListener , errorListener, CashierResponseInfoBean.class);
                } else {
                    PayResultHelper.finishWithResult(SDKResult.FAILURE);
                }
            } else {
                // Any other error is final: NeedLogonError maps to NEEDLOGON and everything else
                // to FAILURE.
                if (error instanceof NeedLogonError) {
                    PayResultHelper.finishWithResult(SDKResult.NEEDLOGON);
                } else {
                    PayResultHelper.finishWithResult(SDKResult.FAILURE);
                }
            }
        }
    };


    /**
     * 数据返回
     * @param response
     */
    void handleResponse(NetResponse response) {
        // A null response ends with FAILURE before any cost is reported.
        if(response == null) {
            PayResultHelper.finishWithResult(SDKResult.FAILURE);
            return;
        }
        // Time since the matching load started, e.g. started at 1000 ms and answered at 1450 ms
        // reports 450 for the current stage.
        long costTs = System.currentTimeMillis() - startTime;
        StatisticsReporter.reportEventWithCost(stageName, costTs);
        LogUtils2.info("PrepareCashier onUpdate");
        // The literal is compared first, so a null code falls through to the final else branch.
        if ("0000".equals(response.getCode())) {
            // 成功
            CashierResponseInfoBean resultBean = (CashierResponseInfoBean) response.getData();
            // Stores the reset-pay-password flag globally, then forwards the bean under
            // "cashierBean" and finishes this screen so it is not left on the back stack.
            PayPwdUtils.setShowResetPayPwd(resultBean.isShowResetPayPwd());
            Intent intent = new Intent(CashierPrepareActivity.this, NewTransferEnteryActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("cashierBean", resultBean);
            intent.putExtras(bundle);
            startActivity(intent);
            LogUtils2.info("start acitivity CashierChannelActivity");
            finish();
        } else if ("0053".equals(response.getCode())) {
            // "0053" shows a warning with an empty url, no cancel button, and finishSelf set to
            // true.
            showWarning(response.getMessage(), "");
        } else if ("0052".equals(response.getCode()) || "0058".equals(response.getCode())) {
            // "0052" and "0058" open realAuthUrl without a cancel button. "0056" has no url but
            // does have a cancel button. "0057" opens realAuthUrl and "0088" opens identityUrl,
            // both with a cancel button.
            showDialog(EnvConfig.getInstance().realAuthUrl, response.getMessage(), false, false);
        } else if ("0056".equals(response.getCode())) {
            showDialog(null, response.getMessage(), true, false);
        } else if ("0057".equals(response.getCode()) || "0088".equals(response.getCode())) {
            if ("0088".equals(response.getCode())) {
                showDialog(EnvConfig.getInstance().identityUrl, response.getMessage(), true, false);
            } else {
                showDialog(EnvConfig.getInstance().realAuthUrl, response.getMessage(), true, false);
            }
        } else {
            // For an unknown code, the server message is shown as a toast and the flow ends with
            // ERROR.
            ToastUtils.show(response.getMessage());
            PayResultHelper.finishWithResult(SDKResult.ERROR);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only requestCode 1 with resultCode 0 is passed to the base class; any other result ends
        // the flow with ABORT.
        if (requestCode == 1 && resultCode == 0) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            PayResultHelper.finishWithResult(SDKResult.ABORT);
        }
    }

    private void showWarning(String content, String url) {
        showDialog(url, content, false, true);
    }

    /**
     * The callback maps each kernel result to the transfer SDK result, except SUCCESS, which calls
     * startRequest to load the cashier data again; any result outside the four cases does nothing.
     */
    private void showDialog(String url, String content, boolean containsCancel, boolean finishSelf) {
        AuthManager.getInstance().startAuth(this, content, url, BundleUtils.getAppId(),
                containsCancel, finishSelf, new AuthCallback() {

                    @Override
                    public void onAuthCallBack(KernelConfig.SDKResult result) {
                        switch (result) {
                            case NEEDLOGON:
                                PayResultHelper.finishWithResult(com.mivaro.mobile.transfersdk.pay
                                        .SNTransferPay.SDKResult.NEEDLOGON);
                                break;
                            case SUCCESS:
                                startRequest();
                                break;
                            case FAILURE:
                                PayResultHelper.finishWithResult(com.mivaro.mobile.transfersdk.pay
                                        .SNTransferPay.SDKResult.FAILURE);
                                break;
                            case ABORT:
                                PayResultHelper.finishWithResult(com.mivaro.mobile.transfersdk.pay
                                        .SNTransferPay.SDKResult.ABORT);
                                break;
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // The base back behaviour is not called: the pending load is cancelled and the flow ends
        // with ABORT.
        if (loader != null) {
            loader.cancel();
        }
        PayResultHelper.finishWithResult(SDKResult.ABORT);
    }
}
