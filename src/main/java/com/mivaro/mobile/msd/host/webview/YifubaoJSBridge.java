/*
 * Bridge whose openSDK is callable from page script. It reads authInfo from a JSON string,
 * launches a native cashier, and reports the outcome back into the page by running payResult with
 * 'success', 'fail' or 'cancel' through loadUrl. It also serves as a Handler callback that
 * forwards messages to a PayAssistant when one is set. A PayCallback is defined too, which on
 * failure or cancel shows a dialog leading to the order list.
 */
package com.mivaro.mobile.msd.host.webview;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.payselect.model.PayInfo.PayType;
import com.mivaro.mobile.msd.payselect.ui.PayAssistant;
import com.mivaro.mobile.msd.payselect.ui.PayCallback;
import com.mivaro.mobile.msd.transaction.order.ui.MyOrderListActivity;
import com.mivaro.mobile.msd.utils.CustomDialog;
import com.mivaro.mobile.msd.utils.DialogUtils;
import com.mivaro.mobile.msd.utils.SuningFunctionUtils;
import com.mivaro.mobile.msd.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.CashierInterface;
import com.mivaro.mobile.paysdk.pay.SNPay.SDKResult;
import com.mivaro.mobile.sdk.logger.LogX;

import org.json.JSONException;
import org.json.JSONObject;

import android.content.Intent;

import java.util.Map;

/**
 * 使用易付宝收银台 支付
 */
public class YifubaoJSBridge implements Handler.Callback {

    private String TAG = "YifubaoJSBridge";
    WebViewActivity mActivity;
    protected BusyWebView mBusyWebView;
    /**
     * Bound to the looper of the thread that constructs the bridge, with this object as its
     * callback.
     */
    private Handler mHandler;
    private PayAssistant mPayAssistant;

    public YifubaoJSBridge(WebViewActivity activity) {
        this.mActivity = activity;
        // Captured once, so all result scripts go to the web view present at construction.
        mBusyWebView = mActivity.getWebView();

        mHandler = new Handler(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if(null != mPayAssistant){
            mPayAssistant.dispatchMessage(msg);
        }
        // Returns true even without an assistant, so the Handler's own handleMessage is never
        // reached.
        return true;
    }

    @JavascriptInterface
    public void openSDK(String param) {
        String authInfo = null;
        try {
            LogX.d(TAG, "openSDK");
            // Bad JSON or a missing authInfo is only logged. authInfo then stays null and the
            // cashier is still launched.
            JSONObject jsonObject = new JSONObject(param);
            authInfo = jsonObject.getString("authInfo");
            // The value is discarded. A missing appId throws after authInfo is read, so authInfo
            // keeps its value.
            jsonObject.getString("appId");
        } catch (JSONException e) {
            LogX.je(TAG, e);
        }
        SuningFunctionUtils.turnToYfbSDKPay(authInfo, new CashierInterface() {
            @Override
            public void onCashierUpdate(SDKResult sdkResult, Map<String, Object> map) {
                // Success, failure and cancel each notify the page. Failure and cancel also show a
                // toast. NEEDLOGON starts auto login without telling the page, and any other
                // result does nothing.
                switch (sdkResult){
                    case SUCCESS:
                        mBusyWebView.loadUrl("javascript:payResult('success')");
                        break;
                    case FAILURE:
                        ToastUtil.showMessage(R.string.pay_fail);
                        mBusyWebView.loadUrl("javascript:payResult('fail')");
                        break;
                    case ABORT:
                        ToastUtil.showMessage(R.string.pay_cancel);
                        mBusyWebView.loadUrl("javascript:payResult('cancel')");
                        break;
                    case NEEDLOGON:
                        mActivity.autoLogin();
                        break;
                }

            }
        }, mActivity);
    }

    private PayCallback mPayResultLitener = new PayCallback() {
        @Override
        public boolean onPaySuccess(PayAssistant payAssistant) {
            return false;
        }

        @Override
        public void onPayFail(PayAssistant payAssistant, String code, String errorMsg) {
            // A null or empty error text is replaced by the generic failure string.
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = mActivity.getString(R.string.pay_fail);
            }
            showToOrderInfoDialog(errorMsg, payAssistant.getPayType());
        }

        @Override
        public void onPayCancel(PayAssistant payAssistant) {
            showToOrderInfoDialog(mActivity.getString(R.string.pay_cancel), payAssistant.getPayType());
        }
    };

    final void showToOrderInfoDialog(String content, PayType payType){
        View.OnClickListener mGoOrderInfoListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The confirm action opens the order list with fromFlag set to notPay and
                // updateAgain true. CLEAR_TOP removes activities above an existing instance of it.
                Intent intent = new Intent();
                intent.setClass(mActivity, MyOrderListActivity.class);
                intent.putExtra("fromFlag", "notPay");
                intent.putExtra("updateAgain", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mActivity.startActivity(intent);
            }
        };
        CustomDialog dialog = (CustomDialog) DialogUtils.createDialog(mActivity, mGoOrderInfoListener,null);
        dialog.setAutoDismiss(false);
        DialogUtils.showDialog(mActivity, dialog, null, content, mActivity.getString(R.string.pay_cash_und_order_info), null);
    }
}
