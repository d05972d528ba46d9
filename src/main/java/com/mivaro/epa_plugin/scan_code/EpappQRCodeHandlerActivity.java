/*
 * Resolves a scanned QR string, passed in the "qrCode" extra, into a payment, merchant,
 * authentication or face-pay flow. onCreate checks login and runs trust login, then startScan
 * sends the code through ScanCodeManager. ScanResultCallback branches on the response code and
 * service type. Before calling a payment method it stores payOrderId or merchantOrderId in fields.
 * Payment SDK callbacks post to messageHandler, which opens the bills page or queries the merchant
 * order and opens an H5 page. onActivityResult closes this activity with a result once those child
 * pages return.
 */
package com.mivaro.epa_plugin.scan_code;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.EPAPluginBaseActivity;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.api.ResultCallback;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.assets.MyBillsActivity;
import com.mivaro.epa_plugin.facepay.activity.OpenFacePayActivity;
import com.mivaro.epa_plugin.retrievePayPwd.PayPwdVerifier;
import com.mivaro.epa_plugin.trust_login.TrustLoginManager;
import com.mivaro.epa_plugin.utils.AccountUtils;
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.epa_plugin.utils.base_classes.h5.CommonH5Activity;
import com.mivaro.epa_plugin.utils.custom_view.DialogUtils;
import com.mivaro.epa_plugin.utils.custom_view.PluginHelper;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;
import com.mivaro.epa_plugin.utils.Logger;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.mobile.epa.advancedauth.ui.IAdvancedAuth;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫码支付主页面Activity，用来解析二维码信息跳转到对应页面
 */
public class EpappQRCodeHandlerActivity extends EPAPluginBaseActivity {
    /**
     * Starts as an empty string and is set only from a non-empty intent extra, so handleQrCode
     * does nothing if onCreate never assigned it.
     */
    private String qrCode = "";
    /**
     * Created only on the logged-in path of onCreate; startScan and requestScanInfo both use this
     * instance.
     */
    private ScanCodeManager scanCodeManager;
    /**
     * Written by ScanResultCallback just before startSnPay or startPayment, because startSnPay
     * reads it from the field rather than from a parameter.
     */
    private String payOrderId = null;
    private String payExtra = null;
    /**
     * Set for wallet collection codes; it is read again after payment succeeds, by messageHandler
     * case 2 and by openH5Url when it builds the acqId parameter.
     */
    private String merchantOrderId = null;
    private String transferType = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_handler);
        // The same string resource serves as both the statistics page name and the page title.
        String mc = getString(R.string.statisticsdata10060);
        setPageStatisticsName(mc);
        setPageStatisticsTitle(mc);

        // A missing or empty extra goes to the else branch and finishes at once, so nothing below
        // runs without a code.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("qrCode"))) {
            qrCode = getIntent().getStringExtra("qrCode");
            if (!PluginHelper.isLogin()) {
                //用户未登录则关闭页面
                finish();
            } else {
                scanCodeManager = new ScanCodeManager();
                String channelId = PluginHelper.getChannelId();
                // If the channel differs from the one recorded at the last trust login, this
                // clears the cookie store and cached user info, records the new channel and resets
                // loginSucceeded to false before doTrustLogin runs.
                if (!(TrustLoginManager.lastRelateUrl.equals(channelId))) {
                    RequestQueueHolder.getRequestController().setCookieStore(null);
                    AccountUtils.clearUserInfo();
                    TrustLoginManager.lastRelateUrl = channelId;
                    TrustLoginManager.loginSucceeded = false;
                }
                doTrustLogin(new TrustLoginManager.LoginResultListener() {
                    @Override
                    public void onResult(boolean succ) {
                        // The login result can arrive after the activity is gone, so it is checked
                        // before scanning or finishing.
                        if (!ActivityUtils.isActivityInvalid(activity)) {
                            if (succ) {
                                startScan(qrCode);
                            } else {
                                if (!ActivityUtils.isActivityInvalid(activity)) {//免登失败
                                    finish();
                                }
                            }
                        }
                    }
                });
            }
        } else {
            finish();
        }
    }

    /**
     * 向后台请求去解析二维码
     *
     * @param code 二维码字符串
     */
    private void startScan(String code) {
        // The callback is attached before requestScan so the reply reaches ScanResultCallback,
        // which also dismisses the progress shown here.
        ScanResultCallback scanResultCallback = new ScanResultCallback();
        scanCodeManager.setScanCallback(scanResultCallback);
        ProgressHelper.getInstance().showProgress(activity);
        scanCodeManager.requestScan(code);
    }

    /**
     * 处理最终的收款码
     *
     * @param msg     提示信息
     * @param is_code 是否允许按http地址继续查询
     */
    private void handleQrCode(String msg, boolean is_code) {
        // An empty qrCode shows nothing. When is_code is true and the code starts with "http", the
        // code is checked on the server instead of showing msg. Otherwise a dialog is shown whose
        // confirm button dismisses it and closes the activity.
        if ((!TextUtils.isEmpty(qrCode))) {
            if (is_code && qrCode.startsWith("http")) {//http开头的二维码继续查询
                queryQrCodeInfo(qrCode);
            } else {
                DialogUtils.showDialog(msg, "", getString(R.string.dialog_confirm2), null, new
                        View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DialogUtils.dismissDialog();
                                finish();
                            }
                        }, getFragmentManager(), false);
            }

        }
    }

    /**
     * Passes false so the dialog is always shown, even for codes that start with "http".
     */
    private void showMessageDialog(String msg) {
        handleQrCode(msg, false);
    }

    /**
     * 查询二维码信息
     *
     * @param qrCode 二维码
     */
    private void queryQrCodeInfo(String qrCode) {
        ProgressHelper.getInstance().showProgress(activity);
        // The callback keeps its own copy of the code, and a separate ScanCodeManager is used so
        // this check does not replace the scan callback on scanCodeManager.
        CodeCheckCallback codeCheckCallback = new CodeCheckCallback(qrCode);
        ScanCodeManager codeCheckManager = new ScanCodeManager();
        codeCheckManager.setCheckCallback(codeCheckCallback);
        codeCheckManager.checkCode(qrCode);
    }

    private void startSnPay() {
        // Uses the core SNPay cashier for qrpay and qrpospay codes. The interface is registered
        // before pay() so the result reaches it. Success posts message 1, which opens the bills
        // page; any other result shows a failure toast and finishes.
        com.mivaro.mobile.paysdk.core.SNPay.getInstance().setCashierInterface(new com.mivaro.mobile.paysdk.core.CashierInterface() {
            @Override
            public void onCashierUpdate(com.mivaro.mobile.paysdk.core.SNPay.SDKResult
                                                sdkResult, Map<String, Object> payResult) {
                if (!ActivityUtils.isActivityInvalid(activity)) {//页面有效性判断
                    if (sdkResult == com.mivaro.mobile.paysdk.core.SNPay.SDKResult.SUCCESS) {
                        messageHandler.sendEmptyMessage(1);
                    } else {
                        ToastUtils.showInContext(activity,
                                getString(R.string.payment_failure_1));
                        finish();
                    }
                }
            }
        });
        //调用支付方法
        Bundle bundle = new Bundle();
        bundle.putString("payOrderId", payOrderId);
        // The order type is fixed to "00" for this cashier call; only payOrderId varies.
        bundle.putString("orderType", "00");
        com.mivaro.mobile.paysdk.core.SNPay.getInstance().pay(bundle, activity);
    }

    /**
     * The no-argument Handler binds to the thread that builds the activity, so SDK callbacks route
     * UI work through it. Message 1 opens the bills page, 2 queries the merchant order state, and
     * 0 shows the progress dialog.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ProgressHelper.getInstance().showProgress(activity);
                    break;
                case 1:
                    openMyBills();
                    break;
                case 2:
                    requestScanInfo(merchantOrderId);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 调用支付SDK进行支付
     *
     * @param payType 支付类型
     * @param payData 支付数据
     */
    public void startPayment(final String payType, final String payData) {
        // Registers the pay-SDK result listener, then builds parameters from payType. For an
        // unknown payType it returns after registering the listener but without calling pay().
        // Results are ignored once the activity is finishing.
        com.mivaro.mobile.paysdk.pay.SNPay.getInstance().setCashierInterface(new com.mivaro
                                                                                      .mobile.paysdk
                .pay.CashierInterface() {
            @Override
            public void onCashierUpdate(final com.mivaro.mobile.paysdk.pay.SNPay.SDKResult
                                                sdkResult, Map<String, Object> payResult) {
                Logger.debug("sdkResult == " + sdkResult);
                if (!isFinishing()) {
                    switch (sdkResult) {
                        case SUCCESS:
                            // On success, a wallet code (merchantOrderIds) posts 2 to fetch
                            // merchant details, and an order id (payOrderId) posts 1 to open the
                            // bills page.
                            if ("merchantOrderIds".equals(payType)) {
                                messageHandler.sendEmptyMessage(2);
                            } else if ("payOrderId".equals(payType)) {
                                messageHandler.sendEmptyMessage(1);
                            }
                            break;
                        case FAILURE:
                            activity.finish();
                            break;
                        case ABORT:
                            activity.finish();
                            break;
                        case NEEDLOGON:
                            activity.finish();
                            break;
                        case ERROR:
                            // An ERROR with a non-empty payErrorMsg shows that text in a closing
                            // dialog; without one the activity simply finishes.
                            if (null != payResult && payResult.containsKey("payErrorMsg")
                                    && !TextUtils.isEmpty((String) payResult.get
                                    ("payErrorMsg"))) {
                                showMessageDialog("" + payResult.get("payErrorMsg"));
                            } else {
                                activity.finish();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        //调用支付方法
        Bundle paraMap = new Bundle();
        if ("merchantOrderIds".equals(payType)) {
            // The SDK takes merchant order ids as an array, so the single id is wrapped in a
            // one-element array.
            paraMap.putStringArray("merchantOrderIds", new String[]{payData});//订单号
        } else if ("payOrderId".equals(payType)) {
            paraMap.putString("payOrderId", payData);
        } else {
            return;
        }
        com.mivaro.mobile.paysdk.pay.SNPay.getInstance().pay(paraMap, activity);
    }

    /**
     * 跳转到我的账单页面
     */
    private void openMyBills() {
        Intent intent = new Intent(activity, MyBillsActivity.class);
        // Request code 200 makes onActivityResult set RESULT_OK and finish once the bills page
        // returns.
        launchForResult(intent, 200);
    }

    /**
     * 向后台请求订单的商户的详情
     *
     * @param meccode 商户订单号
     */
    private void requestScanInfo(String meccode) {
        ProgressHelper.getInstance().showProgress(activity);
        // The progress dialog is made non-dismissable so the user cannot interrupt the query; both
        // listeners dismiss it first.
        ProgressHelper.getInstance().setNotDismissable();
        scanCodeManager.queryOrderState(meccode, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(final ApiResponse response) {
                ProgressHelper.getInstance().dismissProgress();
                // Only "0000" leads to the merchant H5 page, using the response's JSON data as a
                // string. Any other code, or a network error, falls back to the bills page.
                if ("0000".equals(response.getResponseCode())) {
                    openH5Url(response.getJSONObjectData().toString());
                } else {
                    openMyBills();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ProgressHelper.getInstance().dismissProgress();
                openMyBills();
            }
        });
    }

    /**
     * 跳转到对应的页面
     *
     * @param msg 商户详情的JSON字符串
     */
    private void openH5Url(String msg) {
        try {
            JSONObject scanInfoObject = new JSONObject(msg);
            // getString throws JSONException if "state" or "url" is missing; the catch only logs
            // it, so the activity stays open with nothing launched.
            String state = scanInfoObject.getString("state");
            if (state.equals("1")) {
                // Appends the query string to the server URL, for example url "u" and
                // merchantOrderId "M1" give "u?channelCode=01&acqId=M1".
                String targetH5Url = scanInfoObject.getString("url") +
                        "?channelCode=01&acqId=" + merchantOrderId + "";
                Intent intent = new Intent(activity, CommonH5Activity.class);
                intent.putExtra("url", targetH5Url);
                // Request code 202 is handled like 200 in onActivityResult, and this activity
                // finishes right after launching.
                launchForResult(intent, 202);
                finish();
            } else {
                openMyBills();
            }
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    /**
     * 处理人脸认证方法
     */
    private void handleRealAuth() {
        PluginHelper.reportClickByResId(activity, R.string.sn030110);
        // Branches on the stored auth type. "01" starts real-name auth with request code 110. "02"
        // goes to advanced auth, directly when password-free and otherwise after pay-password
        // verification. "03" opens the advanced-auth page with authStatus true. Any other value
        // does nothing.
        String authType = AccountUtils.getAuthType();
        if ("01".equals(authType)) {
            startRealNameAuth(110);
        } else if ("02".equals(authType)) {
            if (AccountUtils.isPasswordFree()) {//免输免密校验
                Intent intent = new Intent(activity, ScanToAdvacedAuthActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("authStatus", false);
                intent.putExtras(bundle);
                launch(intent);
                finish();
            } else {
                // A successful verification records state "1" and starts advanced auth, and a skip
                // also starts it. A failure records "-1" and a cancel does nothing, so in both
                // cases this activity stays open.
                PayPwdVerifier.getInstance().verify(activity, new PayPwdVerifier.PayPwdVerifyCallback() {
                    @Override
                    public void onVerifyCancel() {

                    }

                    @Override
                    public void onVerifyResult(boolean success) {
                        if (success) {
                            AccountUtils.setPayPwdVerifyState("1");
                            startAdvancedAuth();
                        } else {
                            AccountUtils.setPayPwdVerifyState("-1");
                        }
                    }

                    @Override
                    public void onVerifySkipped() {
                        startAdvancedAuth();
                    }
                });
            }
        } else if ("03".equals(authType)) {
            Intent intent = new Intent(activity, ScanToAdvacedAuthActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("authStatus", true);
            intent.putExtras(bundle);
            launch(intent);
            finish();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 200 is the bills page and 202 the H5 page; both close this activity with RESULT_OK. 201
        // is the merchant page, where a cancel propagates RESULT_CANCELED.
        if (requestCode == 200 || requestCode == 202) {
            //查看账单或者H5返回
            activity.setResult(Activity.RESULT_OK);
            finish();
        } else if (requestCode == 201) {
            //商户页返回
            if (resultCode == Activity.RESULT_CANCELED) {
                activity.setResult(Activity.RESULT_CANCELED);
                finish();
            } else if (resultCode == Activity.RESULT_OK) {
                // A RESULT_OK from the merchant page with no data closes the activity. With data,
                // the bills page opens with code 200, and its return then closes the activity.
                if (null == intent) {//无返回数据则关闭当前页面
                    activity.setResult(Activity.RESULT_OK);
                    finish();
                } else {//有返回数据则跳转我的账单页
                    // The incoming intent variable is reused for the new launch; its returned
                    // extras are not read.
                    intent = new Intent(activity, MyBillsActivity.class);
                    launchForResult(intent, 200);
                }
            }
        }
    }

    private void startAdvancedAuth() {
        // The callback is set before start so any auth result closes this activity, whatever the
        // outcome, if it is still valid.
        com.mivaro.mobile.epa.advancedauth.ui.view.AuthView.setCallback(new IAdvancedAuth() {
            @Override
            public void onAuthResult(AuthResult authResult) {
                if (!ActivityUtils.isActivityInvalid(activity)) {
                    activity.finish();
                }
            }
        });
        com.mivaro.mobile.epa.advancedauth.ui.view.AuthView.start("", activity);
    }

    /***
     * 解析的二维码具体信息
     */
    private class ScanResultCallback implements ResultCallback<ApiResponse> {
        @Override
        public void onResult(final ApiResponse response) {
            // Progress from startScan is dismissed before anything else, even when the activity is
            // no longer valid.
            ProgressHelper.getInstance().dismissProgress();
            if (!ActivityUtils.isActivityInvalid(activity)) {
                if (null == response) {
                    finish();
                } else {

                    final ScanCodeTransfer transfer = new ScanCodeTransfer(response
                            .getJSONObjectData());

                    Logger.log("", "" + response.getJSONObjectData());
                    Logger.debug("scanCodeTransfer         " + transfer.serviceType + "   code "
                            + transfer.responseCode);
                    /**
                     * [5015,用户未登录]
                     */
                    if ("5015".equals(transfer.responseCode)) {
                        doTrustLogin(new TrustLoginManager.LoginResultListener() {
                            @Override
                            public void onResult(boolean succ) {
                                if (!ActivityUtils.isActivityInvalid(activity)) {
                                    if (succ) {
                                        startScan(qrCode);
                                    } else {
                                        finish();
                                    }
                                }
                            }
                        });
                    } else if ("0000".equals(transfer.responseCode)) {
                        // [0000，扫码成功]
                        if ("qrpay".equals(transfer.serviceType) || "qrpospay"
                                .equals(transfer.serviceType)) {
                            //调用收银台SDK，传递 payOrderId
                            payOrderId = transfer.payOrderId;
                            // The service type and extra data are saved with the order id, but
                            // startSnPay itself reads only payOrderId.
                            transferType = transfer.serviceType;
                            payExtra = transfer.payExtra;
                            startSnPay();
                        } else if ("".equals(transfer.serviceType)) {
                            payOrderId = transfer.payOrderId;
                            transferType = transfer.serviceType;
                            startPayment("payOrderId", payOrderId);
                        } else if ("walletPayQRcodeService".equals(transfer.serviceType)) {
                            //钱包收款码支付
                            merchantOrderId = transfer.merchantOrderId;
                            startPayment("merchantOrderIds", merchantOrderId);
                        } else if ("mcCode".equals(transfer.serviceType)) {
                            //商户码,原生页面
                            Intent intent = new Intent(activity, MerchantActivity.class);
                            // The extras class loader is set to the one that loaded
                            // ScanCodeTransfer, so the receiving side can rebuild the transfer
                            // object put in "merchantData".
                            intent.setExtrasClassLoader(ScanCodeTransfer.class.getClassLoader());
                            intent.putExtra("merchantData", transfer);
                            // Request code 201 routes the merchant page result to the 201 branch
                            // of onActivityResult.
                            launchForResult(intent, 201);
                        } else if ("".equals(transfer.serviceType)) {
                            //直接关闭当前页面
                            activity.finish();
                        } else if ("advancedRealauthQRCode".equals(transfer.serviceType)) {
                            //高级实名认证码
                            handleRealAuth();
                        } else if ("scanOpenFacepay".equals(transfer.serviceType)) {
                            /**扫码开通人脸支付 */
                            Bundle bundle = new Bundle();
                            // Face-pay enrollment passes tunnel_date and store_code. Users whose
                            // auth type is "01" get a real-name dialog instead, and either of its
                            // buttons closes this activity.
                            bundle.putString("tunnel_date", transfer.tunnelDate);
                            bundle.putString("store_code", transfer.storeCode);

                            if ("01".equals(AccountUtils.getAuthType())) {
                                DialogUtils.showRealNameDialog(getFragmentManager(), false, new View
                                        .OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startRealNameAuth(110);
                                        DialogUtils.dismissDialog();
                                        activity.finish();
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        DialogUtils.dismissDialog();
                                        activity.finish();
                                    }
                                });
                            } else {
                                Intent intent = new Intent(activity, OpenFacePayActivity.class);
                                intent.putExtras(bundle);
                                launch(intent);
                                activity.finish();
                            }
                        } else if (TextUtils.isEmpty(transfer.tipMsg)) {
                            // Any other service type: an empty tipMsg shows a blank closing
                            // dialog. A non-empty one goes to handleQrCode with is_code true, so
                            // "http" codes are checked on the server.
                            showMessageDialog("");
                        } else {
                            handleQrCode(transfer.tipMsg, true);
                        }
                    } else if ("9999".equals(transfer.responseCode)) {
                        showMessageDialog("");
                    } else if ("0022".equals(transfer.responseCode)) {//[0022,收款码已停用]
                        String msg = "该收款码已停用，请联系商家！";
                        // The built-in disabled-code message is used only when the server sends no
                        // responseMsg.
                        if (!TextUtils.isEmpty(transfer.responseMsg)) {
                            msg = transfer.responseMsg;
                        }
                        showMessageDialog(msg);
                    } else if ("".equals(transfer.responseCode)) {
                        showMessageDialog("");
                    } else if ("".equals(transfer.responseCode)) {
                        showMessageDialog("目前仅支持为自己的交易使用扫码支付");
                    } else if ("".equals(transfer.responseCode)) {
                        showMessageDialog("");
                    } else if ("".equals(transfer.responseCode)) {
                        showMessageDialog("非实物类商品订单不能进行扫码支付");
                    } else if ("".equals(transfer.responseCode)) {
                        ToastUtils.showMessage("");
                        finish();
                    } else {
                        // Unlisted codes show message and code together, for example responseMsg
                        // "X" with code "1234" gives "X(1234)". A null responseMsg shows nothing
                        // and leaves the activity open.
                        if (null != transfer.responseMsg) {
                            showMessageDialog(transfer.responseMsg + "(" + transfer.responseCode + ")");
                        }
                    }
                }
            }
        }
    }

    /**
     * 校验是否有订单
     */
    private class CodeCheckCallback implements ResultCallback<ApiResponse> {
        /**
         * Holds the code checked by queryQrCodeInfo; it shadows the outer qrCode field within this
         * class.
         */
        private String qrCode;

        public CodeCheckCallback(String qrCode) {
            this.qrCode = qrCode;
        }

        @Override
        public void onResult(final ApiResponse apiResponse) {
            ProgressHelper.getInstance().dismissProgress();
            // A null response, or an activity that is no longer valid, is ignored after the
            // progress is dismissed.
            if (!ActivityUtils.isActivityInvalid(activity) && null != apiResponse) {
                if ("0000".equals(apiResponse.getResponseCode())) {
                    // Data equal to "true" opens the code as a URL and closes this page. Any other
                    // data shows the raw code text in a dialog that closes the activity on
                    // confirm.
                    if ("true".equals((String) apiResponse.getData())) {
                        openUrl(qrCode);
                        finish();
                    } else {
                        DialogUtils.showDialog(qrCode, "", getString(R.string.dialog_confirm2), null, new
                                View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        DialogUtils.dismissDialog();
                                        finish();
                                    }
                                }, getFragmentManager(), false);
                    }
                } else {
                    // A non-"0000" reply only shows a toast, and the activity stays open.
                    ToastUtils.showMessage(apiResponse.getResponseMsg());
                }
            }
        }
    }
}
