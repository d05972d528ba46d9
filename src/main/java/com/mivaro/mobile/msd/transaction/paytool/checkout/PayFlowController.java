/*
 * Drives checkout payment for one order. initPayInfo picks the pay type and fills the shared
 * PayCheckParams. startPay then wraps them in a PayInfo, hands it to a new PayAssistant and shows
 * the activity's loading view first. The PayAssistant reports back through payCallback, which
 * hides the loading view on every outcome. Failure and cancel clear payable and lead to an error
 * dialog, a goods-error popup or a cancel dialog, and from the cancel dialog the user can restart
 * startPay or go to the order list. runPayment only forwards a token to the FastPayQuery
 * singleton.
 */
package com.mivaro.mobile.msd.transaction.paytool.checkout;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.transaction.order.ui.MyOrderListActivity;
import com.mivaro.mobile.msd.transaction.paytool.model.PayCheckParams;
import com.mivaro.mobile.msd.transaction.paytool.model.PayInfo;
import com.mivaro.mobile.msd.transaction.paytool.server.PayAssistant;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.callback.SelectionCallback;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.constants.CartConstants;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview.ErrorGoodsPopup;
import com.mivaro.mobile.paysdk.pay.FastPayQuery;

import java.util.List;

/**
 * 支付入口控制器
 */
public class PayFlowController {

    /**
     * Reused on every startPay call: initPayInfo fills the policy, app and version fields once,
     * and startPay overwrites the order id and check URL each time.
     */
    private PayCheckParams payCheckParams = new PayCheckParams();
    /**
     * Stays null until initPayInfo runs, and while it is null startPay does nothing.
     */
    private PayInfo.PayType payType;
    private PayAssistant payAssistant;
    private SuningActivity activity;
    private Context context;
    private String orderId = "";
    private String extraInfo;
    // 能否支付的标志
    private boolean payable = true;
    private LinearLayout rootView;
    /**
     * Nothing in this class reassigns it, so both cancel-dialog statistics events send the payload
     * cmmdtyType@0.
     */
    private String cmmdtyType = "0";
    private int payScene = 0;
    /**
     * Public, and also set through setOrderPrice; startPay copies it into PayInfo.mOrderPrice.
     */
    public String orderPrice = "";
    private String orderType = "";
    /**
     * When false, the continue button of the cancel dialog only logs its event and does not
     * restart payment.
     */
    private boolean payOnConfirm = true;

    public PayFlowController(Context context, SuningActivity activity, LinearLayout rootView) {
        this.rootView = rootView;
        this.context = context;
        this.activity = activity;
    }

    /**
     * 能否支付
     */
    public boolean isPayable() {
        return payable;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * Uses no other state in this class: it only passes the token and callback to the FastPayQuery
     * singleton's queryFastPayStatus.
     */
    public void runPayment(String payToken, FastPayQuery.QueryCallback fastPayCallback) {
        FastPayQuery.getInstance().queryFastPayStatus(payToken, fastPayCallback);
    }

    public void setPayOnConfirm(boolean payOnConfirm) {
        this.payOnConfirm = payOnConfirm;
    }

    /**
     * Must run before startPay. epayCode must be non-null because equals is called on it, and a
     * code that matches neither channelCodes entry gets the same pay type and policy as
     * channelCodes[0].
     */
    public void initPayInfo(String orderId, String epayCode, String supportAlipay) {
        this.orderId = orderId;
        if (epayCode.equals(CartConstants.channelCodes[0])) {
            payType = PayInfo.PayType.EPAY_SDK;
            payCheckParams.setPolicyId(CartConstants.channelCodes[0]);
        } else if (epayCode.equals(CartConstants.channelCodes[1])) {
            payType = PayInfo.PayType.EPAY_ALI_SDK;
            payCheckParams.setPolicyId(CartConstants.channelCodes[1]);
        } else {
            payType = PayInfo.PayType.EPAY_SDK;
            payCheckParams.setPolicyId(CartConstants.channelCodes[0]);
        }
        extraInfo = supportAlipay;
        payCheckParams.setApp("android");
        // Concatenating an empty string turns the version name into a String, so a null name
        // becomes the text null.
        payCheckParams.setAppVersion(SuningApplication.getInstance().getDeviceInfoService().versionName + "");
        payCheckParams.setExpressTime("");
    }

    public void setSingleClickPay(String flag){
        payCheckParams.setIsSingleClickPay(flag);
    }

    public boolean isSingleClickPay(){
        // Only the exact string 1 counts as single-click pay; null, empty or any other value gives
        // false.
        if (TextUtils.isEmpty(payCheckParams.getIsSingleClickPay())) {
            return false;
        } else {
            if ("1".equals(payCheckParams.getIsSingleClickPay())) {
                return true;
            }
            return false;
        }
    }

    /**
     * 设置支付来源(3:门店自提订单)
     */
    public void setPayScene(int scene) {
        this.payScene = scene;
    }

    /**
     * 开始支付
     */
    public void startPay() {
        // If initPayInfo was never called, this returns without showing the loading view or
        // starting anything.
        if (payType != null) {
            PayInfo mPayInfo = new PayInfo(orderId, "", null, PayInfo.PayFrom.CART2, payType, "");
            mPayInfo.mPaySource = payScene;
            mPayInfo.orderType = orderType;
            mPayInfo.mOrderPrice = orderPrice;
            payCheckParams.setOrderId(orderId);
            // The check URL field is filled from orderType, which stays empty until setOrderType
            // is called.
            payCheckParams.setPayCheckUrl(orderType);
            mPayInfo.setPayCheckParams(payCheckParams);
            // Each call builds a new PayAssistant, so a retry from the cancel dialog replaces the
            // previous one and reuses the same payCheckParams.
            payAssistant = new PayAssistant(activity, mPayInfo);
            payAssistant.setPayLayout(rootView);
            payAssistant.setListener(payCallback);
            // Shown before the request starts; every callback in payCallback hides it again.
            activity.showLoadingView();
            payAssistant.startPay();
        }
    }

    /**
     * 支付
     */
    private PayAssistant.PayListener payCallback = new PayAssistant.PayListener() {

        @Override
        public boolean onPaySuccess(PayAssistant paymentServer) {
            if (activity != null) {
                activity.hideLoadingView();
            }
            return false;
        }

        @Override
        public void onPayFail(PayAssistant paymentServer, String status, String message) {
            if (activity != null) {
                activity.hideLoadingView();
            }
            // Cleared on failure and on cancel, and nothing in this class sets it back to true, so
            // isPayable stays false after the first failed or cancelled attempt.
            payable = false;
            if (TextUtils.isEmpty(message)) {
                // Uses the generic pay_order_fail string when no message comes back.
                message = context.getString(R.string.pay_order_fail);
            }
            showPayFailDialog(message);
        }

        @Override
        public void onPayFail(PayAssistant paymentServer, String status, String message, Object data) {
            if (activity != null) {
                activity.hideLoadingView();
            }
            payable = false;
            // data must be a List or null; any other type throws ClassCastException here.
            List skuList = (List) data;
            ErrorGoodsPopup errorGoodsPopup;
            // The popup is built on the application context but inflates its views through this
            // controller's context, and its selections go to OptionSelectListener.
            errorGoodsPopup = new ErrorGoodsPopup(SuningApplication.getInstance().getApplicationContext(), null, null, LayoutInflater.from(context), new OptionSelectListener());
            errorGoodsPopup.setErrorInfos(skuList);
            // The popup appears only when showOrderErrors has errors to show. Otherwise nothing is
            // shown, but payable is still false.
            if (errorGoodsPopup.showOrderErrors(message)) {
                errorGoodsPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            }
        }

        @Override
        public void onPayCancel(PayAssistant paymentServer) {
            if (activity != null) {
                activity.hideLoadingView();
            }
            payable = false;
            showCancelDialog();
        }

        @Override
        public void onPayCheckSuccess(PayAssistant paymentServer) {
            if (activity != null) {
                activity.hideLoadingView();
            }
        }
    };

    /**
     * 支付失败时的提示
     */
    private void showPayFailDialog(String message) {
        View.OnClickListener confirmListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirming the fail dialog always goes to the order list; this dialog offers no
                // retry.
                goToOrderList();
            }
        };
        activity.displayAlertMessag(message, context.getString(R.string.pub_confirm), confirmListener);
    }

    /**
     * 前往订单列表
     */
    private void goToOrderList() {
        Intent mIntent = new Intent();
        mIntent.setClass(activity, MyOrderListActivity.class);
        mIntent.putExtra("updateAgain", true);
        // With FLAG_ACTIVITY_CLEAR_TOP, the activities above an existing MyOrderListActivity in
        // the task are finished, so the checkout screens do not stay above the list.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mIntent.putExtra("fromFlag", "notPay");
        activity.startActivity(mIntent);
    }

    /**
     * 关闭支付对话框提示
     */
    private void showCancelDialog() {
        String pay = context.getResources().getString(R.string.cancel_pay);
        String nopay = context.getResources().getString(R.string.go_on_pay);
        String head = context.getResources().getString(R.string.cancel_pay_head);
        String noPayString = context.getResources().getString(R.string.cancel_new_pay_remark);
        // Scene 3 changes only the remark text; the title and both button labels stay the same.
        if (3 == payScene) {
            noPayString = context.getResources().getString(R.string.self_cancel_new_pay_remark);
        }

        View.OnClickListener confirmListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.statisticsOnClick(EventCodes.shopContinuePay, new StringBuffer("cmmdtyType@").append(cmmdtyType).toString());
                // The retry calls startPay with the same orderId and payType, so it builds a new
                // PayAssistant.
                if (payOnConfirm)
                    startPay();
            }
        };

        View.OnClickListener cancelListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.statisticsOnClick(EventCodes.shopCancelPay, new StringBuffer("cmmdtyType@").append(cmmdtyType).toString());
                goToOrderList();
            }
        };

        // The go_on_pay text is paired with the restart listener and the cancel_pay text with the
        // order-list listener.
        activity.displayDialog(head, noPayString, false, nopay, confirmListener, pay, cancelListener);
    }

    /** 交互 */
    private class OptionSelectListener implements SelectionCallback {

        /** tag 为 3 时前往首页 */
        @Override
        public void onSelected(int tag) {
            // Every other tag does nothing here.
            if (3 == tag) {
                IntentNavigator intentNavigator = new IntentNavigator(context);
                intentNavigator.gotoHomeTab();
            }
        }
    }

}
