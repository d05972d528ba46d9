/*
 * Drives payment of an existing order from the cart flow. The caller sets the order and channel
 * with setupPayParams and then calls startPay, which hands a PayInfo and the shared result handler
 * to a new PayAssistant. Results come back through PayResultHandler, which updates the loading
 * flag and calls back here to show an error or cancel dialog. The small listener classes on those
 * dialogs then call startPay again or open the order list, reading the package-private fields as
 * shared state.
 */
package com.mivaro.mobile.msd.transaction.paytool.controller;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.transaction.order.ui.MyOrderListActivity;
import com.mivaro.mobile.msd.transaction.paytool.model.PayCheckParams;
import com.mivaro.mobile.msd.transaction.paytool.model.PayInfo;
import com.mivaro.mobile.msd.transaction.paytool.server.PayAssistant;
import com.mivaro.mobile.msd.transaction.paytool.server.PayResultListener;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.constants.CartConstants;

public class PayController {
    Context context;
    SuningActivity activity;

    /**
     * Stays null until setupPayParams matches one of the two known channel codes.
     */
    private PayInfo.PayType payType;
    LinearLayout parentView;
    private String extraInfo;
    private PayCheckParams payCheckParams = new PayCheckParams();
    private String orderId = "";
    private PayAssistant payAssistant;
    /**
     * Starts true. Either failure callback sets it to false, and an aborted payment sets it back
     * to true.
     */
    boolean loading = true;

    /**
     * The dialog listeners append this to their statistics labels.
     */
    String payTypeCode = "0";
    /**
     * Copied into PayInfo.mPaySource: 0 for the first channel code and 3 for the second.
     */
    private int sourceCode = 0;
    private String sourceTag = "";

    private PayResultListener payListener = new PayResultHandler(this);

    public PayController(Context context, SuningActivity activity, LinearLayout parent) {
        this.parentView = parent;
        this.context = context;
        this.activity = activity;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    /**
     * code must not be null, because equals is called on it. If code matches neither channel code,
     * payType and sourceCode keep their earlier values, which are null and 0 on a fresh
     * controller. The order ID is stored here but is copied into payCheckParams only in startPay.
     */
    public void setupPayParams(String orderId, String code, String extra) {
        this.orderId = orderId;
        if (code.equals(CartConstants.channelCodes[0])) {
            payType = PayInfo.PayType.EPAY_SDK;
            sourceCode = 0;
        }
        if (code.equals(CartConstants.channelCodes[1])) {
            payType = PayInfo.PayType.EPAY_ALI_SDK;
            sourceCode = 3;
        }
        this.extraInfo = extra;
        payCheckParams.setApp("android");
        payCheckParams.setAppVersion(
                String.valueOf(SuningApplication.getInstance().getDeviceInfoService().versionName));
        payCheckParams.setExpressTime("");
    }

    /**
     * Each call builds a new PayInfo and PayAssistant. A retry from the cancel dialog therefore
     * starts over with the same order, type and check parameters.
     */
    public void startPay() {
        PayInfo payInfo = new PayInfo(orderId, "", null, PayInfo.PayFrom.CART2,
                payType, "");
        payInfo.mPaySource = sourceCode;
        payCheckParams.setOrderId(orderId);
        payInfo.setPayCheckParams(payCheckParams);
        payAssistant = new PayAssistant(activity, payInfo);
        payAssistant.setPayLayout(parentView);
        payAssistant.setResultListener(payListener);
        payAssistant.startPay();
    }

    final void showErrorDialog(String msg) {
        OrderListClickListener listener = new OrderListClickListener(this);
        activity.displayAlertMessag(msg, context.getString(R.string.cart_know), listener);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing order list forward and closes the screens above
     * it, instead of stacking another copy. setFlags replaces any flags set earlier.
     */
    final void openOrderList() {
        Intent intent = new Intent();
        intent.setClass(activity, MyOrderListActivity.class);
        intent.putExtra("updateAgain", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("fromFlag", "notPay");
        activity.startActivity(intent);
    }

    final void showCancelDialog() {
        String dontToPayStr = context.getResources().getString(R.string.order_not_tobe_pay);
        String toPayStr = context.getResources().getString(R.string.order_to_pay);
        String title = context.getResources().getString(R.string.pay_cancel_title);
        String msg = context.getResources().getString(R.string.pay_cancel_info);
        ContinuePayListener listener1 = new ContinuePayListener(this);
        LeaveOrderListener listener2 = new LeaveOrderListener(this);
        activity.displayDialog(title, msg, false, toPayStr, listener1, dontToPayStr, listener2);
    }
}
