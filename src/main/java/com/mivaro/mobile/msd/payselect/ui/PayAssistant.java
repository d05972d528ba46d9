/*
 * Drives payment for one PayInfo. startPay picks a path from mPayType, and most paths show a
 * loading view and send a request bound to the given Handler. The host activity must pass that
 * handler's messages to dispatchMessage, which routes each what-code to the next step: opening
 * EppWapPayActivity, starting the UnionPay plugin, calling the Yfb SDK, or reporting failure. Each
 * of these steps hides the loading view. Failures reach the caller only through the optional
 * PayCallback, so if none is set they are dropped.
 */
package com.mivaro.mobile.msd.payselect.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.model.SNNameValuePair;
import com.mivaro.mobile.msd.transaction.order.ui.MyOrderListActivity;
import com.mivaro.mobile.msd.payselect.request.EppSdkPayRequest;
import com.mivaro.mobile.msd.payselect.request.OrderPayRequest;
import com.mivaro.mobile.msd.payselect.request.StorePayRequest;
import com.mivaro.mobile.msd.payselect.model.PayInfo;
import com.mivaro.mobile.msd.payselect.model.PayInfo.PayFrom;
import com.mivaro.mobile.msd.payselect.model.PayInfo.PayType;
import com.mivaro.mobile.msd.utils.SuningFunctionUtils;
import com.mivaro.mobile.paysdk.pay.CashierInterface;
import com.mivaro.mobile.sdk.logger.LogX;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 支付助手类
 */
public class PayAssistant {
    /**
     * DeliveryType only changes the STORE_PAY label in buildPayTypeNameValue; the field defaults
     * to SHIP and nothing here changes it.
     */
    public static enum DeliveryType {
        PICK, SHIP
    }

    private PayInfo payInfo;
    PayCallback resultListener;
    BaseFragmentActivity activity;
    private Handler handler;
    private DeliveryType deliveryType = DeliveryType.SHIP;

    //易付宝SDK1.0的支付回调
    private CashierInterface yfbPayCallback = new YfbPayCallback(this);
    //易付宝SDK2.0的支付回调
    private CashierInterface yfbPay2Callback = new YfbPay2Callback(this);

    public PayAssistant(BaseFragmentActivity activity, Handler handler, PayInfo payInfo) {
        this.activity = activity;
        this.handler = handler;
        this.payInfo = payInfo;
    }

    /**
     * For -1000, msg.obj is overwritten with the data_error text before the failure path. The
     * other listed failure codes keep their own obj text, and codes not listed are ignored.
     */
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
        case -1000: // 请求失败
            msg.obj = activity.getString(R.string.data_error);
            handlePayFailure(msg);
            break;
        case 4873:
        case 4882:
        case 4883:
        case 4884:
        case 4885:
        case 4886:
            handlePayFailure(msg);
            break;
        case 4872:
            startUnionPay(msg);
            break;
        case 5129:
            handleEppWapResult(msg);
            break;
        case 60000:
            handleStorePayResult(true, msg);
            break;
        case 60001:
            handleStorePayResult(false, msg);
            break;
        case 5135:
            handleSdkPayResult(msg);
            break;
        default:
            break;
        }
    }

    public void startPay() {
        payByType(payInfo.mPayType);
    }

    /**
     * A null payType would make this switch throw, which is why callers must set mPayType first.
     */
    private void payByType(PayType payType) {
        switch (payType) {
        case EPAY_WAP:
            payByEppWap();
            break;
        case EPAY_SDK:
            payByEppSdk();
            break;
        case UNIONPAY:
            payByUnionPay();
            break;
        case STORE_PAY:
        case EPAY_WAP_HAS_PAY:
            goToStoreResult();
            break;
        case STORE_QRCODE_PAY:
            payByStoreQrcode();
            break;
        default:
            break;
        }
    }

    // 易付宝WAP支付
    private void payByEppWap() {
        // The response comes back through the handler as 5129 with the form HTML, or as a failure
        // code.
        activity.displayInnerLoadView();
        String url = "eppWapPay";
        OrderPayRequest request = new OrderPayRequest(handler, url);
        request.sendRequest(payInfo.mOrderId);
    }

    private void handleEppWapResult(Message msg) {
        activity.hideInnerLoadView();
        // String.valueOf turns a null obj into the text "null" instead of throwing.
        String html = String.valueOf(msg.obj);
        Intent intent = new Intent();
        intent.setClass(activity, EppWapPayActivity.class);
        intent.putExtra("order_info", html);
        intent.putExtra("order_id", payInfo.mOrderId);
        intent.putExtra("order_price", payInfo.mOrderPrice);
        intent.putExtra("finish_if_cancel", payInfo.mPayFrom == PayFrom.ORDER);
        activity.startActivity(intent);
    }

    private void payByStoreQrcode(){
        activity.displayInnerLoadView();
        StorePayRequest request = new StorePayRequest(handler);
        // The result comes back as 60000 on success or 60001 on failure.
        request.requestStorePay(payInfo.mStorePayOrderUrl);
    }

    private void handleStorePayResult(boolean suc, Message msg) {
        activity.hideInnerLoadView();
        if(suc){
            // On success obj is a pair: the value is kept as the notify URL for goToStoreResult,
            // and the name is the serial number passed to the Yfb SDK.
            NameValuePair pair = (NameValuePair) msg.obj;
            payInfo.updateStorePayNotifyUrl(pair.getValue());
            SuningFunctionUtils.turnToYfbSDKPay(pair.getName(),yfbPayCallback,activity);
        }else{
            if (resultListener != null) {
                String errorMsg = "";
                if(msg.obj != null && msg.obj instanceof String){
                    errorMsg = (String) msg.obj;
                }
                // An empty or non-string obj falls back to the net_error text.
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = activity.getString(R.string.net_error);
                }
                resultListener.onPayFail(this, "", errorMsg);
            }
        }
    }

    private void payByEppSdk() {
        activity.displayInnerLoadView();
        EppSdkPayRequest request = new EppSdkPayRequest(handler);
        request.sendRequest(payInfo.mOrderId);
    }

    private void handleSdkPayResult(Message msg) {
        activity.hideInnerLoadView();
        // obj must be an SNNameValuePair with the serial number as name and the SDK version as
        // value. "2.0" goes to the 2.0 SDK and "1.0" to the 1.0 SDK; any other version, or a
        // missing pair, reports error_pay_sdk_start_fail. The local variable shadows the payInfo
        // field.
        if (msg.obj != null && msg.obj instanceof SNNameValuePair) {
            SNNameValuePair payInfo = (SNNameValuePair) msg.obj;
            String serialNo = payInfo.getName();
            String sdkVersion = payInfo.getValue();
            if("2.0".equals(sdkVersion)) {
                //易付宝SDK2.0支付
                SuningFunctionUtils.turnToYfbSDKPay2(serialNo, false, yfbPay2Callback, activity);
            } else if("1.0".equals(sdkVersion)) {
                //易付宝SDK1.0支付
                SuningFunctionUtils.turnToYfbSDKPay(serialNo,yfbPayCallback,activity);
            } else {
                LogX.e("MSG","unexpected error.");
                if(resultListener != null){
                    resultListener.onPayFail(this, "", activity.getString(R.string.error_pay_sdk_start_fail));
                }
            }
        } else {
            LogX.e("MSG","unexpected error.");
            if(resultListener != null){
                resultListener.onPayFail(this, "", activity.getString(R.string.error_pay_sdk_start_fail));
            }
        }
    }

    // 银联支付
    private void payByUnionPay() {
        activity.displayInnerLoadView();
        OrderPayRequest request = new OrderPayRequest(handler, "unionPay");
        request.sendRequest(payInfo.mOrderId);
    }

    private void startUnionPay(Message msg) {
        activity.hideInnerLoadView();
        // obj is the UnionPay trade number, and the mode comes from the shared config.
        String tn = String.valueOf(msg.obj);
        String mode;
        SuningEBuyConfig config = SuningEBuyConfig.getInstance();
        mode = config.mOpenUnionPayMode;
        UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, tn, mode);
    }

    /**
     * Shared failure path. It uses obj when it is a non-empty String and otherwise net_error, and
     * sends an empty error code to the listener.
     */
    private void handlePayFailure(Message msg) {
        activity.hideInnerLoadView();
        if (resultListener != null) {
            String errorMsg = "";
            if(msg.obj != null && msg.obj instanceof String){
                errorMsg = (String) msg.obj;
            }
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = activity.getString(R.string.net_error);
            }
            resultListener.onPayFail(this, "", errorMsg);
        }
    }

    public void setResultListener(PayCallback listener) {
        resultListener = listener;
    }

    /**
     * payByType calls this only for STORE_PAY and EPAY_WAP_HAS_PAY, so from there it always takes
     * the Cart4Activity branch. The web-view branch runs only when mPayType is STORE_QRCODE_PAY,
     * and it passes mNotifyUrl, which is "" if no notify URL was stored.
     */
    final void goToStoreResult() {
        if(payInfo.mPayType == PayType.STORE_QRCODE_PAY){
            Intent intent = new Intent();
            intent.putExtra("activity_name_on_back", MyOrderListActivity.class.getSimpleName());
            intent.putExtra("background", payInfo.mNotifyUrl);
            activity.startWebview(intent);
        }else{
            startCart4Activity("");
        }
    }

    /**
     * errorCode does not reach the intent. pay_type carries only the label part of the pair, so
     * the delivery value is dropped.
     */
    private void startCart4Activity(String errorCode) {
        Intent intent = new Intent(activity, Cart4Activity.class);
        intent.putExtra("send_time", payInfo.mOrderSendTime);
        intent.putExtra("pay_price", payInfo.mOrderPrice);
        intent.putExtra("pay_type", buildPayTypeNameValue(payInfo.mPayType).getName());
        activity.startActivity(intent);
    }

    /**
     * Every EPP variant shares one label. STORE_PAY is the only case with a non-empty value,
     * chosen by deliveryType (SHIP unless changed).
     */
    private NameValuePair buildPayTypeNameValue(PayType payType) {
        String label = "" ;
        String value = "";
        switch (payType) {
        case EPAY_WAP:
        case EPAY_SDK:
        case EPAY_WAP_HAS_PAY:
        case STORE_QRCODE_PAY:
            label = activity.getString(R.string.cart3_pay_type_name_epp_wap);
            value = "";
            break;
        case UNIONPAY:
            label = activity.getString(R.string.cart3_pay_type_name_union);
            value = "";
            break;
        case STORE_PAY:
            label = activity.getString(R.string.cart3_pay_type_name_delivery);
            if (deliveryType == DeliveryType.PICK) {
                value = activity.getString(R.string.cart3_pay_type_value_delivery_pick);
            } else {
                value = activity.getString(R.string.cart3_pay_type_value_delivery_ship);
            }
            break;
        default:
            label = activity.getString(R.string.cart3_pay_type_name_epp_wap);
            value = "";
            break;
        }
        return new BasicNameValuePair(label, value);
    }

    public PayType getPayType(){
        return payInfo.mPayType;
    }
}
