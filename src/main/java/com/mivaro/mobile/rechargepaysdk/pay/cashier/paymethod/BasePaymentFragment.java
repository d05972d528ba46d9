/*
 * Base for fragments that submit a payment. A subclass assigns paymentRequest and cashierCallback,
 * may call setPayPassword, and then calls submitPayment, which builds the request bundle and sends
 * it. PaymentCallback reads cashierInfo, checkedModel, trackingTag and startTime back from this
 * object. It reports through onPayFailed and onPayAccepted, which do nothing unless overridden.
 */
package com.mivaro.mobile.rechargepaysdk.pay.cashier.paymethod;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.kernel.utils.StatisticsReporter;
import com.mivaro.mobile.rechargepaysdk.pay.base.RechargeBaseFragment;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.ResponseCallback;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.callback.RequestManager;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierResponseInfoBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.PayChannelInfoBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.pay.PaymentResponse;

/**
 * 功能：提交支付请求的基类Fragment
 */
public abstract class BasePaymentFragment extends RechargeBaseFragment {
    /**
     * 支付请求管理
     */
    protected RequestManager<PaymentResponse> paymentRequest;
    /**
     * 支付回调
     */
    protected ResponseCallback<CashierBean> cashierCallback;
    /**
     * 支付渠道
     */
    protected int checkedModel;

    private String payPassword;

    private String simplePass;
    /**
     * 收银台信息
     */
    CashierResponseInfoBean cashierInfo;

    /**
     * Becomes true when setPayPassword receives pay way "2", and nothing here resets it to false.
     */
    private boolean isSimplePay = false;

    protected BasePaymentFragment paymentFragment;

    /**
     * 此fragment对应的统计点
     */
    String trackingTag;
    /**
     * 请求开始的系统时刻，用于响应后的耗时统计
     */
    long startTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackingTag = "sdk2.0-充值-提交支付";
    }

    /**
     * Must be called before submitPayment, because the stored values are sent as payPwd and
     * simplePass; without it both are sent as null.
     */
    protected void setPayPassword(String password, String payWay) {
        this.payPassword = password;
        this.simplePass = payWay;
        if ("2".equals(payWay)) {
            isSimplePay = true;
        }
    }

    protected void submitPayment(CashierResponseInfoBean cashierInfo, PayChannelInfoBean channelInfo, long verifyAmount) {
        this.cashierInfo = cashierInfo;
        Bundle bundle = new Bundle();
        bundle.putString("payOrderId", cashierInfo.getOrderInfo().getPayOrderId());
        bundle.putString("orderType", cashierInfo.getOrderInfo().getOrderType());
        // 以下两项传空值
        bundle.putString("rate", "");
        bundle.putString("installment", "");
        bundle.putString("payPwd", payPassword);
        bundle.putString("simplePass", simplePass);
        bundle.putString("rcsCode", channelInfo.getRcsCode());
        bundle.putString("provideCode", channelInfo.getProviderCode());
        bundle.putString("payTypeCode", channelInfo.getPayTypeCode());
        bundle.putString("payChannelCode", channelInfo.getPayChannelCode());
        bundle.putLong("payMoney", verifyAmount);

        // The quick-pay auth id and bank name are sent only when the channel carries a quick-pay
        // stamp.
        if (channelInfo.getQpayStamp() != null) {
            bundle.putString("quickAuthId", channelInfo.getQpayStamp().getQuikAuthId());
            bundle.putString("bankName", channelInfo.getQpayStamp().getBankName());
        }

        // Set just before sending, so the callback can compute the time the request took.
        startTime = System.currentTimeMillis();
        // 统计点“点提交”
        StatisticsReporter.reportEvent(trackingTag);

        // paymentRequest and cashierCallback must already be assigned by the subclass, or this
        // call has nothing to send through.
        paymentRequest.sendRequest(bundle, 1001, cashierCallback, PaymentResponse.class);
    }

    /**
     * 支付失败回调
     */
    protected void onPayFailed(String code, String msg) {
    }

    /**
     * 支付受理成功回调
     */
    protected void onPayAccepted() {
    }
}
