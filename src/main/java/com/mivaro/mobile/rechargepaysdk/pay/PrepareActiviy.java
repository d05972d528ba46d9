/*
 * Shows a loading indicator and sends the cashier request built from the launch extras. A reply
 * goes through CashierBeanCallback into handleCashierBean; a network error goes to
 * SheetPayErrorListener. Response "0000" opens RechargeHomeActivity with the response data and
 * closes this screen. Several other codes open an auth dialog, whose SUCCESS result runs
 * loadCashier again; every other outcome goes to PayResultNotifier as an SDK result. traceName,
 * startTime and requestHandle are shared by the first request, its single retry and the timing
 * report, so each send resets them.
 */
package com.mivaro.mobile.rechargepaysdk.pay;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;

import com.android.volley.AuthFailureError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.AuthCallback;
import com.mivaro.mobile.paysdk.kernel.AuthManager;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig.SDKResult;
import com.mivaro.mobile.paysdk.kernel.utils.PayPwdUtils;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticsReporter;
import com.mivaro.mobile.paysdk.kernel.view.loading.dots.ThreeDotsDrawable;
import com.mivaro.mobile.paysdk.kernel.view.loading.view.LoadingIndicatorView;
import com.mivaro.mobile.rechargepaysdk.pay.base.BaseActivity;
import com.mivaro.mobile.rechargepaysdk.pay.cashier.RechargeHomeActivity;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.NeedLogonError;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.ResponseCallback;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.callback.RequestManager;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierResponseInfoBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.AmountUtils;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.PayResultNotifier;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ToastUtil2;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.LogUtil2;
import com.mivaro.mobile.rechargepaysdk.pay.config.PayConfig;

public class PrepareActiviy extends BaseActivity {

    /**
     * Created in loadCashier and reused by the retry, so both replies take the same path.
     */
    ResponseCallback<CashierBean> cashierCallback;

    /**
     * Built with the activity and used for both the first request and the retry.
     */
    ErrorListener errorListener = new SheetPayErrorListener();

    /**
     * Kept so onDestroy and onBackPressed can cancel the request in flight.
     */
    RequestManager<CashierResponseInfoBean> requestManager;

    private LoadingIndicatorView loadingView;


    Bundle intentExtras;


    String traceName;
    String requestHandle;
    /**
     * Set just before each send. If a request is sent at 1000 ms and answered at 1350 ms, a cost
     * of 350 is reported.
     */
    long startTime = 0;//处理任务的开始时间

    /**
     * Allows one retry per activity instance. It is never reset, not even when loadCashier runs
     * again after auth succeeds, so a later retryable error goes straight to FAILURE.
     */
    boolean isRepeatRequest = false;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_activity_prepare);
        // 提取参数
        intentExtras = getIntent().getExtras();


        // 加载收银台信息
        loadCashier();
        // An appId extra sets the AmountUtils app id. Without it, the literal "YOUR_APP_ID" is
        // used.
        if(intentExtras.containsKey("appId")){
            AmountUtils.setAppId(intentExtras.getString("appId"));
        }else{
            AmountUtils.setAppId("YOUR_APP_ID");
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops the request from completing after the screen is gone.
        if (requestManager != null) {
            requestManager.cancelRequest();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a cancelled result for request code 1 gets the default handling. Any other code or
        // result reports ABORT.
        if (requestCode == 1 && resultCode == RESULT_CANCELED){
            super.onActivityResult(requestCode, resultCode, data);
        }else{
            PayResultNotifier.notifyResult(SNRechargePay.SDKResult.ABORT);
        }
    }

    final void loadCashier() {
        loadingView = (LoadingIndicatorView) findViewById(R.id.sheet_pay_init_pb);
        ThreeDotsDrawable drawable = new ThreeDotsDrawable();
        // Converts 6 dp into pixels for the current display density; at density 2.0 the dot
        // spacing is 12 px.
        drawable.setSpacing(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 6, CashierApplication.getInstance()
                        .getResources().getDisplayMetrics()));
        loadingView.setIndicator(drawable);
            traceName = "渲染充值收银台";
            // Each call builds a new RequestManager and callback, so a reload after auth replaces
            // both.
            requestManager = new RequestManager<CashierResponseInfoBean>();
            cashierCallback = new CashierBeanCallback(this);
            // The event is reported before startTime is taken, so the measured cost covers only
            // the request and its reply.
            StatisticsReporter.reportEvent(traceName);
            startTime = System.currentTimeMillis();
            requestHandle = requestManager.sendRequest(intentExtras, cashierCallback, errorListener,
                    CashierResponseInfoBean.class);
    }
    void handleCashierBean(CashierBean cashierBean) {
        // A null bean reports ERROR, and no timing is recorded for it.
        if (cashierBean == null) {
            PayResultNotifier.notifyResult(SNRechargePay.SDKResult.ERROR);
        } else {
            {
                long cost = System.currentTimeMillis() - startTime;
                StatisticsReporter.reportEventWithCost(traceName, cost);
            }
            LogUtil2.debug("PrepareCashier onUpdate");
            // The response code selects the branch; any code not listed here is shown as a toast
            // and reported as ERROR.
            if ("0000".equals(cashierBean.getResponseCode())) {
                // For "0000", the response data must be a CashierResponseInfoBean, or this cast
                // fails.
                CashierResponseInfoBean cashierResponseInfoBean = (CashierResponseInfoBean) cashierBean.getResponseData();
                PayPwdUtils.setShowResetPayPwd(cashierResponseInfoBean.isShowResetPayPwd());
                // 启动充值收银台首页

                Intent intent = new Intent(this, RechargeHomeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("cashierBean", cashierResponseInfoBean);
                intent.putExtras(bundle);
                startActivity(intent);
                LogUtil2.debug("start acitivity RechargeHomeActivity");
                // Finishing here means going back from the home screen does not return to this
                // loading screen.
                finish();
            } else if ("0053".equals(cashierBean.getResponseCode())) {
                // 弹浮层 再提供一个确定按钮 结束
                showMessage(cashierBean.getResponseMsg(), "");

            } else if ("0052".equals(cashierBean.getResponseCode()) || "0058".equals(cashierBean.getResponseCode())) {
                // 弹出认证界面
                showDialog(PayConfig.getInstance().defaultTitle, cashierBean.getResponseMsg(), false, false);
            } else if ("0056".equals(cashierBean.getResponseCode())) {
                // "0056" shows the message with no title; "0057" uses the default title. Both
                // allow cancel and hide the confirm button.
                showDialog(null, cashierBean.getResponseMsg(), true, false);

            } else if ("0057".equals(cashierBean.getResponseCode())) {
                showDialog(PayConfig.getInstance().defaultTitle, cashierBean.getResponseMsg(), true, false);

            } else {
                // 非以上响应码标识错误
                ToastUtil2.show(cashierBean.getResponseMsg());
                PayResultNotifier.notifyResult(SNRechargePay.SDKResult.ERROR);
            }
        }
    }

    /**
     * Arguments are swapped on the way through: the first one becomes the dialog content. For
     * "0053" this gives the message under an empty title, with only a confirm button.
     */
    private void showMessage(String title, String message) {
        showDialog(message, title, false, true);
    }

    private void showDialog(String title, String content, boolean isShowCanceled, boolean showConfirm) {
        // On SUCCESS the cashier loads again. ABORT, NEEDLOGON and FAILURE are passed on as the
        // matching SDK result, and any other value does nothing.
        AuthManager.getInstance().startAuth(this, content, title, AmountUtils.getAuthParam(), isShowCanceled, showConfirm, new AuthCallback() {
            @Override
            public void onAuthCallBack(SDKResult result) {
                switch (result) {
                    case ABORT:
                        PayResultNotifier.notifyResult(SNRechargePay.SDKResult.ABORT);
                        break;
                    case SUCCESS:
                        loadCashier();
                        break;
                    case NEEDLOGON:
                        PayResultNotifier.notifyResult(SNRechargePay.SDKResult.NEEDLOGON);
                        break;
                    case FAILURE:
                        PayResultNotifier.notifyResult(SNRechargePay.SDKResult.FAILURE);
                        break;
                }
            }
        });
    }

    /**
     * 网络请求失败
     */
    private class SheetPayErrorListener implements ErrorListener {

        /**
         * Every error is reported with the current trace name and request handle before it is
         * classified.
         */
        @Override
        public void onErrorResponse(VolleyError error) {
            // 错误码
            StatisticsReporter.reportError(traceName, requestHandle, error
                    .getClass().getSimpleName(), " $ " + error.getMessage());
            // Server, auth-failure and timeout errors get one retry under a new trace name. A
            // second such error reports FAILURE, NeedLogonError reports NEEDLOGON, and anything
            // else reports FAILURE.
            if (error instanceof ServerError || error instanceof AuthFailureError
                    || error instanceof TimeoutError){
                LogUtil2.debug("dana","isRepeatRequest>>> "+isRepeatRequest);
                if(!isRepeatRequest){
                    isRepeatRequest = true;
                    traceName = "渲染收银台重试";
                    StatisticsReporter.reportEvent(traceName);
                    startTime = System.currentTimeMillis();
                    // The retry sends the same extras with the same callback and listener, so its
                    // reply is handled like the first.
                    requestHandle = requestManager.sendRequest(intentExtras, cashierCallback, errorListener,
                            CashierResponseInfoBean.class);
                }else{
                    PayResultNotifier.notifyResult(SNRechargePay.SDKResult.FAILURE);
                }
            }
            else if (error instanceof NeedLogonError) {
                PayResultNotifier.notifyResult(SNRechargePay.SDKResult.NEEDLOGON);
            } else {
                PayResultNotifier.notifyResult(SNRechargePay.SDKResult.FAILURE);
            }
        }

    }

    /**
     * Super is not called, so the back key does not close the activity by itself. It cancels the
     * request and reports ABORT.
     */
    @Override
    public void onBackPressed() {
        if (requestManager != null) {
            requestManager.cancelRequest();
        }
        PayResultNotifier.notifyResult(SNRechargePay.SDKResult.ABORT);
    }

}
