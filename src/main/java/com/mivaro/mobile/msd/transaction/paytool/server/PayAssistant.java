/*
 * Runs a checkout for one order string held in PayInfo: the pay type picks the SNPay cashier or
 * the Alipay SDK, and the pay source picks which server check task runs first. Each check task
 * calls back on completion; on success it reports onPayCheckSuccess and hands the returned SDK
 * string to startSdkPay or payWithAlipay. SNPay results come back through a CashierInterface,
 * while Alipay results are posted from a worker thread to resultHandler. All outcomes go to the
 * single PayListener field, and an unclaimed success opens a success screen chosen by pay source
 * and finishes the current activity. activity and payInfo must be set before startPay.
 */
package com.mivaro.mobile.msd.transaction.paytool.server;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.alipay.sdk.app.PayTask;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import moblie.msd.transcart.cart3.utils.JniUtils;
import com.mivaro.mobile.msd.selfshopping.cart.net.PayCheckTask;
import com.mivaro.mobile.msd.selfshopping.cart.ui.SelfPaySuccessActivity;
import com.mivaro.mobile.msd.shelves.cart.ui.ShelvesPaySuccessActivity;
import com.mivaro.mobile.msd.transaction.constants.TransactionConstants;
import com.mivaro.mobile.msd.transaction.paytool.model.PayCheckModel;
import com.mivaro.mobile.msd.transaction.paytool.model.PayInfo;
import com.mivaro.mobile.msd.transaction.paytool.model.PayResult;
import com.mivaro.mobile.msd.transaction.paytool.request.PayCheckSubmitTask;
import com.mivaro.mobile.msd.transaction.paytool.request.SdkPaySubmitTask;
import com.mivaro.mobile.msd.transaction.paytool.request.ToPayTask;
import com.mivaro.mobile.msd.transaction.paytool.task.PaySubmitTask;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.ErrorInfos;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart4.ui.CloudPaySuccessActivity;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart4.ui.PaySuccessActivity;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart4.ui.SXSPaySuccessActivity;
import com.mivaro.mobile.paysdk.pay.CashierInterface;
import com.mivaro.mobile.paysdk.pay.SNPay;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 支付类
 */
public class PayAssistant {
    private static final String TAG = PayAssistant.class.getSimpleName();

    /** 配货方式：门店自提/配货上门 */
    public enum DeliveryType {
        PICK, SHIP
    }

    private DeliveryType deliveryType = DeliveryType.SHIP;

    /**
     * Used for string resources, starting the success screen and finishing on success, so every
     * pay path needs it to be non-null by the time a result arrives.
     */
    private SuningActivity activity; // 上下文
    private LinearLayout payLayout; // 支付布局
    private PayInfo payInfo; // 支付信息
    /**
     * Shared by setListener and setResultListener; whichever was called last receives every
     * callback. Every call site checks it for null, so a missing listener silently drops failures
     * and cancels.
     */
    private PayListener listener; // 回调

    /**
     * Leaves activity and payInfo null, so startPay cannot run on an instance built this way;
     * payWithCashierLogin fills in activity itself and does not read payInfo.
     */
    public PayAssistant() {
    }

    /**
     * The usual entry point: payInfo must carry mPayType, mPaySource and mOrderId before startPay
     * is called.
     */
    public PayAssistant(SuningActivity activity, PayInfo payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    /**
     * Replaces any adapter installed by setResultListener, since both write the same field.
     */
    public void setListener(PayListener listener) {
        this.listener = listener;
    }

    /**
     * The same outcomes told to a PayResultListener: a cancel is reported as aborted, and the
     * passed check is not reported.
     */
    public void setResultListener(final PayResultListener resultListener) {
        // Wraps the result listener in an adapter so the rest of the class only ever talks to a
        // PayListener; the last setter called wins.
        this.listener = new PayListener() {
            @Override
            public void onPayFail(PayAssistant assistant, String code, String message, Object errorInfos) {
                resultListener.onPayFailedWithErrors(assistant, code, message, errorInfos);
            }

            // Left empty, so a passed check is swallowed and the result listener first hears of
            // the order when the cashier reports back.
            @Override
            public void onPayCheckSuccess(PayAssistant assistant) {
            }

            @Override
            public boolean onPaySuccess(PayAssistant assistant) {
                // Passes the boolean through unchanged, so a result listener returning true still
                // stops gotoPaySuccess from opening the success screen.
                return resultListener.onPaySuccess(assistant);
            }

            @Override
            public void onPayCancel(PayAssistant assistant) {
                resultListener.onPayAborted(assistant);
            }

            @Override
            public void onPayFail(PayAssistant assistant, String code, String message) {
                resultListener.onPayFailed(assistant, code, message);
            }
        };
    }

    public void setPayLayout(LinearLayout payLayout) {
        this.payLayout = payLayout;
    }

    /**
     * Reads mPayType from payInfo at call time, so payInfo must not be null here.
     */
    public void startPay(){
        dispatchPayType(payInfo.mPayType);
    }

    /** 根据支付类型调用支付(苏宁支付/支付宝支付) */
    private void dispatchPayType(PayInfo.PayType payType) {
        // Only the two SDK pay types start anything; any other type returns without calling the
        // listener at all.
        switch (payType) {
            case EPAY_SDK:
                dispatchPayBySource();
                break;
            case EPAY_ALI_SDK:
                dispatchAliPayBySource();
                break;
            default:
                break;
        }
    }

    /**
     * 区分苏鲜生和普通商品
     */
    private void dispatchPayBySource() {
        // Source 0 goes to the standard check, 2 to the ToPayTask check, 3 to the self-checkout
        // check and 4 to the shelves check; any other value skips the check task and submits the
        // order id directly. For example, source 1 with mOrderId "A,B" takes payMultiOrder, while
        // "A" takes paySingleOrder.
        if (payInfo.mPaySource == 0) {
            payWithStandardCheck();
        } else if (payInfo.mPaySource == 2) {
            payWithSdkCheck();
        } else if (payInfo.mPaySource == 3) {
            // 自营自助收银支付验证
            payWithSelfCheck();
        } else if (payInfo.mPaySource == 4) {
            // 货架自助收银支付验证
            payWithShelvesCheck();
        } else {
            // 支付验证
            if (payInfo.mOrderId.contains(",")) {
                // A comma in mOrderId is the only thing that marks a multi-order payment;
                // handleOrderResult repeats the same test to know which data type to expect.
                payMultiOrder();
            } else {
                paySingleOrder();
            }
        }
    }

    /** 支付校验 */
    private void payWithSdkCheck() {
        // Sends the pay-check parameters from payInfo; on success the returned SDK string goes to
        // the SNPay cashier, otherwise the failure is reported.
        ToPayTask toPayTask = new ToPayTask();
        toPayTask.setParams(payInfo.getPayCheckParams());
        toPayTask.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
                // A null task, result or data is treated as a failure with empty code and message,
                // so the listener can't tell it apart from a server reply that carries no message.
                if (null != suningNetTask && null != suningNetResult && null != suningNetResult.getData()) {
                    PayCheckModel checkModel = (PayCheckModel) suningNetResult.getData();

                    // Both the success flag and a non-null inner data object are required; a
                    // successful reply with no data falls into the failure branch.
                    if (suningNetResult.isSuccess() && checkModel.getData() != null) {
                        if (listener != null) {
                            listener.onPayCheckSuccess(PayAssistant.this);
                        }
                        // A null SDK string becomes empty so the replaceAll call in startSdkPay
                        // does not throw; the pair's name is what reaches the cashier.
                        String orderInfo = checkModel.getData().getSdkString();
                        orderInfo = orderInfo == null ? "" : orderInfo;
                        BasicNameValuePair orderTwoPairs = new BasicNameValuePair(orderInfo,"2.0");
                        startSdkPay(orderTwoPairs.getName(), false, cashierCallback, activity);
                    } else {
                        // This check's reply holds at most one error object, so it is wrapped in a
                        // list to use the same four-argument onPayFail as the other checks; with
                        // none, the three-argument form is used.
                        List<ErrorInfos> errorInfoses = new ArrayList<>();
                        ErrorInfos errorInfo = checkModel.getData() != null ? checkModel.getData().getErrorInfo() : null;
                        if (errorInfo != null) {
                            errorInfoses.add(errorInfo);
                        }
                        String msg = checkModel.getMsg();
                        if (listener != null) {
                            if (!errorInfoses.isEmpty()) {
                                listener.onPayFail(PayAssistant.this, "", msg, errorInfoses);
                            } else {
                                listener.onPayFail(PayAssistant.this, "", msg);
                            }
                        }
                    }
                } else {
                    // Reached when the network layer hands back no data, so nothing more specific
                    // than blank strings is available.
                    if (listener != null) {
                        listener.onPayFail(PayAssistant.this, "", "");
                    }
                }
            }
        });
        toPayTask.execute();
    }

    /** 多订单支付 */
    private void payMultiOrder() {
        // The comma-separated id string goes into the submit task as is, and handleOrderResult
        // expects the reply data to be a plain String order info.
        SdkPaySubmitTask sdkPayTask = new SdkPaySubmitTask(payInfo.mOrderId);
        sdkPayTask.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
                // Both order paths share handleOrderResult; only a null task or result fails here,
                // with the generic order-failure text.
                if (null != suningNetTask && null != suningNetResult) {
                    handleOrderResult(suningNetResult);
                } else {
                    if (listener != null) {
                        listener.onPayFail(PayAssistant.this, "", activity.getString(R.string.pay_order_fail));
                    }
                }
            }
        });
        sdkPayTask.execute();
    }

    /** 单订单支付 */
    private void paySingleOrder() {
        // Single-order submit; handleOrderResult expects its reply data to be a NameValuePair
        // rather than a String.
        PaySubmitTask singleOrderCheckTask = new PaySubmitTask(payInfo.mOrderId);
        singleOrderCheckTask.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
                if (null != suningNetTask && null != suningNetResult) {
                    handleOrderResult(suningNetResult);
                } else {
                    if (listener != null) {
                        listener.onPayFail(PayAssistant.this, "", activity.getString(R.string.pay_order_fail));
                    }
                }
            }
        });
        singleOrderCheckTask.execute();
    }

    /**
     * 自营自助收银支付验证
     */
    private void payWithSelfCheck() {
        // Uses the self-checkout PayCheckTask imported from the selfshopping package, with the
        // same parameters and reply handling as the standard check.
        PayCheckTask checkTask = new PayCheckTask();
        checkTask.setParams(payInfo.getPayCheckParams());
        checkTask.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (null != task && null != result && null != result.getData()) {
                    PayCheckModel checkModel = (PayCheckModel) result.getData();

                    if (result.isSuccess() && checkModel.getData() != null) {
                        if (listener != null) {
                            listener.onPayCheckSuccess(PayAssistant.this);
                        }
                        String orderInfo = checkModel.getData().getSdkString();
                        orderInfo = orderInfo == null ? "" : orderInfo;
                        BasicNameValuePair orderTwoPairs = new BasicNameValuePair(orderInfo,"2.0");
                        startSdkPay(orderTwoPairs.getName(), false, cashierCallback, activity);
                    } else {
                        // Unlike payWithSdkCheck, this reply already carries a list of errors, so
                        // it is passed on without wrapping.
                        List<ErrorInfos> errorInfoses = null;
                        if (checkModel.getData() != null) {
                            errorInfoses = checkModel.getData().getErrorInfos();
                        }
                        String msg = checkModel.getMsg();
                        // A null or empty list is reported through the three-argument onPayFail,
                        // so the four-argument form always gets at least one error.
                        if (errorInfoses == null || errorInfoses.isEmpty()) {
                            if (listener != null) {
                                listener.onPayFail(PayAssistant.this, "", msg);
                            }
                        } else {
                            if (listener != null) {
                                listener.onPayFail(PayAssistant.this, "", msg, errorInfoses);
                            }
                        }
                    }
                } else {
                    // Missing task, result or data is reported with blank code and message, the
                    // same as the other check paths.
                    if (listener != null) {
                        listener.onPayFail(PayAssistant.this, "", "");
                    }
                }
            }
        });
        checkTask.execute();
    }

    /**
     * 货架自助收银支付验证
     */
    private void payWithShelvesCheck() {
        // Written out in full because its simple name clashes with the imported self-checkout
        // PayCheckTask; the reply handling matches payWithSelfCheck step for step.
        com.mivaro.mobile.msd.shelves.cart.task.PayCheckTask checkTask = new com.mivaro.mobile.msd.shelves.cart.task.PayCheckTask();
        checkTask.setParams(payInfo.getPayCheckParams());
        checkTask.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (null != task && null != result && null != result.getData()) {
                    PayCheckModel checkModel = (PayCheckModel) result.getData();

                    if (result.isSuccess() && checkModel.getData() != null) {
                        if (listener != null) {
                            listener.onPayCheckSuccess(PayAssistant.this);
                        }
                        String orderInfo = checkModel.getData().getSdkString();
                        orderInfo = orderInfo == null ? "" : orderInfo;
                        BasicNameValuePair orderTwoPairs = new BasicNameValuePair(orderInfo,"2.0");
                        startSdkPay(orderTwoPairs.getName(), false, cashierCallback, activity);
                    } else {
                        List<ErrorInfos> errorInfoses = null;
                        if (checkModel.getData() != null) {
                            errorInfoses = checkModel.getData().getErrorInfos();
                        }
                        String msg = checkModel.getMsg();
                        if (errorInfoses == null || errorInfoses.isEmpty()) {
                            if (listener != null) {
                                listener.onPayFail(PayAssistant.this, "", msg);
                            }
                        } else {
                            if (listener != null) {
                                listener.onPayFail(PayAssistant.this, "", msg, errorInfoses);
                            }
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onPayFail(PayAssistant.this, "", "");
                    }
                }
            }
        });
        checkTask.execute();
    }

    /** 普通商品支付 */
    private void payWithStandardCheck() {
        // Check path for source 0; the reply is read as a PayCheckModel, so the task must deliver
        // that type or the cast below fails.
        PayCheckSubmitTask checkTask = new PayCheckSubmitTask();
        checkTask.setParams(payInfo.getPayCheckParams());
        checkTask.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (null != task && null != result && null != result.getData()) {
                    PayCheckModel checkModel = (PayCheckModel) result.getData();

                    if (result.isSuccess() && checkModel.getData() != null) {
                        if (listener != null) {
                            listener.onPayCheckSuccess(PayAssistant.this);
                        }
                        String orderInfo = checkModel.getData().getSdkString();
                        orderInfo = orderInfo == null ? "" : orderInfo;
                        BasicNameValuePair boPairs = new BasicNameValuePair(orderInfo, "2.0");
                        startSdkPay(boPairs.getName(), false, cashierCallback, activity);
                    } else {
                        List<ErrorInfos> errorInfoses = null;
                        if (checkModel.getData() != null) {
                            errorInfoses = checkModel.getData().getErrorInfos();
                        }
                        String msg = checkModel.getMsg();
                        if (errorInfoses == null || errorInfoses.isEmpty()) {
                            if (listener != null) {
                                listener.onPayFail(PayAssistant.this, "", msg);
                            }
                        } else {
                            if (listener != null) {
                                listener.onPayFail(PayAssistant.this, "", msg, errorInfoses);
                            }
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onPayFail(PayAssistant.this, "", "");
                    }
                }
            }
        });
        checkTask.execute();
    }

    /**
     * Turns a submit reply from payMultiOrder or paySingleOrder into either a cashier launch or a
     * failure. The branch is chosen by the success flag and by a comma in mOrderId, which decides
     * whether the data is a String or a NameValuePair.
     */
    private void handleOrderResult(SuningNetResult suningNetResult) {
        if (suningNetResult.isSuccess() && payInfo.mOrderId.contains(",")) {
            String orderInfo = (String) suningNetResult.getData();
            if (listener != null) {
                listener.onPayCheckSuccess(PayAssistant.this);
            }
            startSdkPay(orderInfo, false, cashierCallback, activity);
        } else if (suningNetResult.isSuccess() && !payInfo.mOrderId.contains(",")) {
            // For a single order the pair's name is the order info and its value must equal "2.0"
            // before the cashier is opened.
            NameValuePair nameValuePair = (NameValuePair) suningNetResult.getData();
            String orderInfo = nameValuePair.getName();
            if ("2.0".equals(nameValuePair.getValue())) {
                if (listener != null) {
                    listener.onPayCheckSuccess(PayAssistant.this);
                }
                startSdkPay(orderInfo, false, cashierCallback, activity);
            } else {
                // Any other pair value is logged and reported as the generic order failure instead
                // of opening the cashier.
                SuningLog.e("MSG", "unexpected error.");
                if (listener != null) {
                    listener.onPayFail(PayAssistant.this, "", activity.getString(R.string.pay_order_fail));
                }
            }
        } else { // 支付校验失败
            // Uses the server's error message when present and the default cart error text when it
            // is null or empty; with no listener nothing is reported.
            if (listener != null) {
                String errorMsg = suningNetResult.getErrorMessage();
                errorMsg = TextUtils.isEmpty(errorMsg) ? activity.getString(R.string.act_cart2_error_default) : errorMsg;
                listener.onPayFail(PayAssistant.this, "", errorMsg);
            }
        }
    }

    /** 调起苏宁收银台 */
    private void startSdkPay(String orderInfo, boolean orderTwoPairs, CashierInterface cashierInterface, Activity activity) {
        // Installs the given callback on the shared SNPay instance before pay, so the result is
        // delivered to this assistant's callback.
        SNPay.getInstance().setCashierInterface(cashierInterface);
        Bundle bundle = new Bundle();
        // Every backslash is stripped from the order info first; the regex "\\\\" matches one
        // literal backslash, so a string like a\"b reaches the SDK as a"b.
        bundle.putString("orderInfo", orderInfo.replaceAll("\\\\", ""));
        // The app id comes from JniUtils and is sent with every cashier launch.
        bundle.putString("appId", JniUtils.getPayEbuySdk2AppId());
        // Every caller in this class passes false, so the bundle normally holds only orderInfo and
        // appId.
        if (orderTwoPairs) {
            bundle.putString("order_two_pairs", "");
        }
        SNPay.getInstance().pay(bundle, activity);
    }

    /**
     * Maps SNPay outcomes for the normal pay paths. FAILURE and ERROR share the generic failure
     * text; NEEDLOGON is passed on with code "5015" and an empty message; ABORT becomes
     * onPayCancel.
     */
    private CashierInterface cashierCallback = new CashierInterface() {
        @Override
        public void onCashierUpdate(SNPay.SDKResult result, Map<String, Object> resultMap) {
            switch (result) {
                case SUCCESS:
                    // A listener returning true means it handles the success itself, so the
                    // default success screen and the finish of the current activity are skipped.
                    if (listener != null && listener.onPaySuccess(PayAssistant.this)) {
                        return;
                    }
                    gotoPaySuccess();
                    break;
                case FAILURE:
                case ERROR:
                    if (listener != null) {
                        listener.onPayFail(PayAssistant.this, "", activity.getString(R.string.pay_order_fail));
                    }
                    break;
                case NEEDLOGON:
                    if (listener != null) {
                        listener.onPayFail(PayAssistant.this, "5015", "");
                    }
                    break;
                case ABORT:
                    if (listener != null) {
                        listener.onPayCancel(PayAssistant.this);
                    }
                    break;
            }
        }
    };
    /**
     * A Handler built with no Looper argument binds to the thread that constructs this
     * PayAssistant, so Alipay results posted from the worker thread are handled on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1, as sent by payWithAlipay, is handled; any other message is ignored.
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    // 支付结果判断
                    String resultStatus = payResult.getResultStatus();
                    // The status is matched against indexes of
                    // TransactionConstants.payStatusCodes: index 0 is success, index 4 is cancel,
                    // and indexes 1, 2, 3, 5 and 6 each pick their own message.
                    if (TextUtils.equals(resultStatus, TransactionConstants.payStatusCodes[0])) {
                        // 支付成功
                        if (listener != null && listener.onPaySuccess(PayAssistant.this)) {
                            return;
                        }
                        gotoPaySuccess();
                    } else {
                        // 其他状态按结果码给出提示
                        String resultInfo = activity.getString(R.string.pay_order_fail);
                        // Any status outside the listed indexes keeps the generic pay_order_fail
                        // text; for example a status equal to payStatusCodes[3] ends in onPayFail
                        // with the network-error string.
                        if (TextUtils.equals(resultStatus, TransactionConstants.payStatusCodes[1])) {
                            // 代表支付结果处理中
                            resultInfo = activity.getString(R.string.ali_pay_dealing);
                        } else if (TextUtils.equals(resultStatus, TransactionConstants.payStatusCodes[2])) {
                            // 支付结果可能成功,也可能失败
                            resultInfo = activity.getString(R.string.ali_pay_doubt);
                        } else if (TextUtils.equals(resultStatus, TransactionConstants.payStatusCodes[3])) {
                            // 网络连接异常
                            resultInfo = activity.getString(R.string.ali_pay_net_error);
                        } else if (TextUtils.equals(resultStatus, TransactionConstants.payStatusCodes[5])) {
                            // 重复请求
                            resultInfo = activity.getString(R.string.ali_pay_repeat);
                        } else if (TextUtils.equals(resultStatus, TransactionConstants.payStatusCodes[6])) {
                            // 订单支付失败
                            resultInfo = activity.getString(R.string.ali_pay_order_fail);
                        }

                        // Cancel is tested separately after the message is chosen, so a cancel
                        // status reaches onPayCancel and never onPayFail.
                        if (TextUtils.equals(resultStatus, TransactionConstants.payStatusCodes[4])) {// 用户中途取消
                            if (listener != null) {
                                listener.onPayCancel(PayAssistant.this);
                            }
                        } else { // 支付失败
                            if (listener != null) {
                                listener.onPayFail(PayAssistant.this, "", resultInfo);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /** 支付成功跳转 */
    private void gotoPaySuccess() {
        // Picks the success screen by pay source in the same order as dispatchPayBySource: 0, 2, 3
        // and 4 each have their own screen and any other source opens the cloud success screen.
        Intent intent = null;
        if (payInfo.mPaySource == 0) {
            intent = new Intent(activity, PaySuccessActivity.class);
        } else if (payInfo.mPaySource == 2) {
            intent = new Intent(activity, SXSPaySuccessActivity.class);
        } else if (payInfo.mPaySource == 3) {
            intent = new Intent(activity, SelfPaySuccessActivity.class);
            // Only the self-checkout and shelves screens receive the order price and order type;
            // the others get the order id alone.
            intent.putExtra("orderPrice", payInfo.mOrderPrice);
            intent.putExtra("orderType", payInfo.orderType);
        } else if (payInfo.mPaySource == 4) {
            intent = new Intent(activity, ShelvesPaySuccessActivity.class);
            intent.putExtra("orderPrice", payInfo.mOrderPrice);
            intent.putExtra("orderType", payInfo.orderType);
        } else {
            intent = new Intent(activity, CloudPaySuccessActivity.class);
        }
        // Every screen gets the order id, which may be the comma-separated list from a multi-order
        // payment.
        intent.putExtra("orderId", payInfo.mOrderId);
        // The current activity is finished right after the success screen starts, so returning
        // from that screen does not land back on the checkout.
        activity.startActivity(intent);
        activity.finish();
    }

    /** 区分标准 和 自营自助收银 和 货架自助收银 */
    private void dispatchAliPayBySource() {
        // Sources 0, 3 and 4 each get their own check; every other source, including 2, falls back
        // to the standard check, unlike the SNPay dispatch, which has separate paths for 2 and for
        // other sources.
        if (payInfo.mPaySource == 0) {
            // 标准支付校验
            payAliWithStandardCheck();
        } else if (payInfo.mPaySource == 3) {
            // 自营自助收银支付验证
            payAliWithSelfCheck();
        } else if (payInfo.mPaySource == 4) {
            // 货架自助收银支付验证
            payAliWithShelvesCheck();
        } else {
            // 支付验证
            payAliWithStandardCheck();
        }
    }

    /**
     * 自营自助收银支付验证
     */
    private void payAliWithSelfCheck() {
        // The same self-checkout check as payWithSelfCheck, except that a passed check sends the
        // SDK string to payWithAlipay instead of the SNPay cashier.
        PayCheckTask checkTask = new PayCheckTask();
        checkTask.setParams(payInfo.getPayCheckParams());
        checkTask.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (null != task && null != result && null != result.getData()) {
                    PayCheckModel checkModel = (PayCheckModel) result.getData();

                    if (result.isSuccess() && checkModel.getData() != null) {
                        if (listener != null) {
                            listener.onPayCheckSuccess(PayAssistant.this);
                        }
                        String orderInfo = checkModel.getData().getSdkString();
                        orderInfo = orderInfo == null ? "" : orderInfo;
                        // The cast lets the SuningActivity field serve as the plain Activity the
                        // Alipay PayTask needs.
                        payWithAlipay(orderInfo, (Activity) activity);
                    } else {
                        List<ErrorInfos> errorInfoses = null;
                        if (checkModel.getData() != null) {
                            errorInfoses = checkModel.getData().getErrorInfos();
                        }
                        String msg = checkModel.getMsg();
                        if (errorInfoses == null || errorInfoses.isEmpty()) {
                            if (listener != null) {
                                listener.onPayFail(PayAssistant.this, "", msg);
                            }
                        } else {
                            if (listener != null) {
                                listener.onPayFail(PayAssistant.this, "", msg, errorInfoses);
                            }
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onPayFail(PayAssistant.this, "", "");
                    }
                }
            }
        });
        checkTask.execute();
    }

    /**
     * 货架自助收银支付验证
     */
    private void payAliWithShelvesCheck() {
        // The same shelves check as payWithShelvesCheck, ending in payWithAlipay on success.
        com.mivaro.mobile.msd.shelves.cart.task.PayCheckTask checkTask = new com.mivaro.mobile.msd.shelves.cart.task.PayCheckTask();
        checkTask.setParams(payInfo.getPayCheckParams());
        checkTask.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (null != task && null != result && null != result.getData()) {
                    PayCheckModel checkModel = (PayCheckModel) result.getData();

                    if (result.isSuccess() && checkModel.getData() != null) {
                        if (listener != null) {
                            listener.onPayCheckSuccess(PayAssistant.this);
                        }
                        String orderInfo = checkModel.getData().getSdkString();
                        orderInfo = orderInfo == null ? "" : orderInfo;
                        payWithAlipay(orderInfo, (Activity) activity);
                    } else {
                        List<ErrorInfos> errorInfoses = null;
                        if (checkModel.getData() != null) {
                            errorInfoses = checkModel.getData().getErrorInfos();
                        }
                        String msg = checkModel.getMsg();
                        if (errorInfoses == null || errorInfoses.isEmpty()) {
                            if (listener != null) {
                                listener.onPayFail(PayAssistant.this, "", msg);
                            }
                        } else {
                            if (listener != null) {
                                listener.onPayFail(PayAssistant.this, "", msg, errorInfoses);
                            }
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onPayFail(PayAssistant.this, "", "");
                    }
                }
            }
        });
        checkTask.execute();
    }

    /** 普通商品支付 */
    private void payAliWithStandardCheck() {
        // The Alipay version of payWithStandardCheck, also used for every pay source without its
        // own branch in dispatchAliPayBySource.
        PayCheckSubmitTask checkTask = new PayCheckSubmitTask();
        checkTask.setParams(payInfo.getPayCheckParams());
        checkTask.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (null != task && null != result && null != result.getData()) {
                    PayCheckModel checkModel = (PayCheckModel) result.getData();

                    if (result.isSuccess() && checkModel.getData() != null) {
                        if (listener != null) {
                            listener.onPayCheckSuccess(PayAssistant.this);
                        }
                        String orderInfo = checkModel.getData().getSdkString();
                        orderInfo = orderInfo == null ? "" : orderInfo;
                        payWithAlipay(orderInfo, (Activity) activity);
                    } else {
                        List<ErrorInfos> errorInfoses = null;
                        if (checkModel.getData() != null) {
                            errorInfoses = checkModel.getData().getErrorInfos();
                        }
                        String msg = checkModel.getMsg();
                        if (errorInfoses == null || errorInfoses.isEmpty()) {
                            if (listener != null) {
                                listener.onPayFail(PayAssistant.this, "", msg);
                            }
                        } else {
                            if (listener != null) {
                                listener.onPayFail(PayAssistant.this, "", msg, errorInfoses);
                            }
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onPayFail(PayAssistant.this, "", "");
                    }
                }
            }
        });
        checkTask.execute();
    }

    /**
     * payV2 waits for the user to finish in the Alipay UI, so it runs on a new thread and its
     * result reaches the listener through resultHandler instead of a return value.
     */
    public void payWithAlipay(final String orderInfo, final Activity activity) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);

                // what = 1 is the code resultHandler checks for; the raw result map rides in obj.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                resultHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用支付接口
        Thread payThread = new Thread(payRunnable);
        // A new thread is started for each call, and nothing here stops two payments from running
        // at once when this is called twice.
        payThread.start();
    }

    /**
     * 支付表单提交回调
     *
     */
	public static interface PayListener {
		/** 支付检查失败*/
		public void onPayFail(PayAssistant assistant, String code, String message, Object errorInfos);

		/** 支付检查成功，跳转收银台前调用 */
		public void onPayCheckSuccess(PayAssistant assistant);

		/** 支付成功，返回boolean值，这里是是否替换掉支付成功后的页面 */
		public boolean onPaySuccess(PayAssistant assistant);

		/** 支付（包括支付宝）取消回调*/
		public void onPayCancel(PayAssistant assistant);

        /**
         * The failure form without an error list; every caller here passes an empty code except
         * the SNPay NEEDLOGON case, which passes "5015".
         */
        public void onPayFail(PayAssistant assistant, String code, String message);
	}

    /**
     * Opens the cashier with a ready order string and its own callback, skipping the check tasks
     * and payInfo; the activity given here replaces the stored one and is used for strings and
     * login.
     */
    public void payWithCashierLogin(final String orderInfo,final SuningActivity activity){
        this.activity = activity;
        startSdkPay(orderInfo, false, cashierLoginCallback, activity);
    }

    /**
     * Differs from cashierCallback: success only notifies the listener and ignores its return
     * value, so no success screen is opened and nothing is finished, and NEEDLOGON opens login on
     * the activity instead of reporting a failure.
     */
    private CashierInterface cashierLoginCallback = new CashierInterface() {
        @Override
        public void onCashierUpdate(SNPay.SDKResult result, Map<String, Object> resultMap) {
            switch (result) {
                case SUCCESS:
                    if (listener != null) {
                        listener.onPaySuccess(PayAssistant.this);
                    }
                    break;
                case FAILURE:
                case ERROR:
                    if (listener != null) {
                        listener.onPayFail(PayAssistant.this, "", activity.getString(R.string.pay_order_fail));
                    }
                    break;
                // The login screen is opened only when a listener is set; with no listener this
                // outcome does nothing.
                case NEEDLOGON:
                    if (listener != null) {
                        activity.gotoLogin();
                    }
                    break;
                // A user abort is reported as a cancel, the same as on the normal SNPay path.
                case ABORT:
                    if (listener != null) {
                        listener.onPayCancel(PayAssistant.this);
                    }
                    break;
            }
        }
    };

}
