/*
 * Abstract base for the cashier payment screens. It holds the request state that subclasses fill
 * in: requester, callback, chosen channel, amount and password. It turns that state into the
 * parameter Bundle for the payment submit. A subclass must create requester and callback before
 * calling submitPayment, which stamps startTime and sends the request. PaymentCallback later reads
 * startTime, pageName and cashierBean from here and calls onPaySuccess or onPayError. buildBundle
 * rebuilds the same order and channel fields from the stored fields, plus signing values, for the
 * step after a submit that asks for a certificate.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay.payment;

import android.os.Bundle;

import cfca.mobile.constant.CFCAPublicConstant;

import com.mivaro.mobile.paysdk.kernel.security.cert.CertSignUtil;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticsReporter;
import com.mivaro.mobile.transfersdk.pay.cashierpay.net.PaymentRequester;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.pay.PaymentResponse;
import com.mivaro.mobile.transfersdk.pay.common.net.ResultCallback;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;
import com.mivaro.mobile.transfersdk.pay.common.utils.ActivityHelper;

/**
 * 调用接口：
 * pays/submitTransPays.do
 * <p>
 * 主要功能：
 * 收银台 - 支付抽象
 */

public abstract class BasePayFragment extends CashierPayFragment {

    //请求调用对象
    protected PaymentRequester<PaymentResponse> requester;
    //回调对象
    protected ResultCallback<NetResponse> callback;

    /**
     * Index into the bean's pay mode list; PaymentCallback passes it on to the SMS check screen.
     */
    protected int checkedModel;//选择的支付方式

    // 网络请求参数
    protected String password; // 支付密码
    protected long payMoney;//支付金额
    /**
     * buildBundle reads this field, not a parameter, so it must agree with the value last passed
     * to submitPayment.
     */
    protected boolean useSimplePass;// true：使用简易密码

    //支付渠道对象
    protected PayChannelInfoBean payChannel;
    /**
     * Subclasses set this to themselves; PaymentCallback hands it to ResponseChecker.isPageInvalid
     * and drops the result when that check says the page is invalid.
     */
    protected BasePayFragment payFragment;

    /**
     * Filled only by submitPayment. Subclasses declare their own cashierBean fields that hide this
     * one, but PaymentCallback and buildBundle read this one, so it stays null until the first
     * submit.
     */
    CashierResponseInfoBean cashierBean;

    /**
     * One event name is shared by the submit report here and by the cost and error reports in
     * PaymentCallback.
     */
    String pageName;

    /**
     * Set just before each send, so the cost PaymentCallback reports covers only the latest
     * request.
     */
    long startTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageName = "sdk2.0-转账-提交支付";
    }

    //支付失败回调
    protected void onPayError(String errorCode, String errorMsg) {
    }

    //如果用户的支付请求成功
    protected void onPaySuccess() {
    }

    /**
     * The password argument is plain text and is encrypted only when useSimplePass is true, so a
     * submit without a password passes "" with false. Certificate fields need three things
     * together: the bean asks for a certificate, a serial number is found and the channel type is
     * EPP_BALANCE.
     */
    protected void submitPayment(CashierResponseInfoBean cashierBean, boolean useSimplePass, String password, PayChannelInfoBean payChannel, long payMoney) {
        this.cashierBean = cashierBean;

        Bundle bundle = new Bundle();
        //订单号
        bundle.putString("payOrderId", cashierBean.getOrderInfo().getPayOrderId());

        bundle.putString("rate", "");
        bundle.putString("installment", "");
        String type = "2";
        // Only the local parameter is replaced by its encrypted form; the password field keeps the
        // plain text, which buildBundle encrypts again itself.
        if (useSimplePass) {
            type = "1";
            password = ActivityHelper.encryptPassword(password);
        }
        //支付密码
        bundle.putString("payPwd", password);
        bundle.putString("simplePass", type);

        bundle.putString("rcsCode", payChannel.getRcsCode());
        //服务商编码
        bundle.putString("provideCode", payChannel.getProviderCode());
        //支付类型编码
        bundle.putString("payTypeCode", payChannel.getPayTypeCode());

        boolean isBalancePay = false;
        if (payChannel.getPayTypeCode().equals("EPP_BALANCE")) {
            isBalancePay = true;
        }

        bundle.putString("payChannelCode", payChannel.getPayChannelCode());

        bundle.putLong("payMoney", payMoney);
        // Card fields are sent only when the channel carries a QpayStamp.
        if (payChannel.getQpayStamp() != null) {
            bundle.putString("quickAuthId", payChannel.getQpayStamp().getQuikAuthId());
            bundle.putString("bankName", payChannel.getQpayStamp().getBankName());
        }

        ///////////////安全控件证书信息
        bundle.putBoolean("needCert", cashierBean.getSecurity().isNeedCert());
        if (cashierBean.getSecurity().isNeedCert()) {
            String[] sns = cashierBean.getSecurity().getCerSeirlNumberList().toArray(new String[0]);
            // When getCertSerialNumber returns "", the check below fails and no signing fields are
            // added.
            String androidSecurityCertSn = ActivityHelper.getCertSerialNumber(getActivity(), sns);
            // 仅余额支付时附带证书签名
            if (!androidSecurityCertSn.equals("") && isBalancePay) {
                bundle.putBoolean("isNeedCert", true);
                bundle.putString("sn", androidSecurityCertSn);
                bundle.putString("signData", "test");
                bundle.putString("signValue", CertSignUtil.sign(getActivity(), "<cert-password>", "test", androidSecurityCertSn, CFCAPublicConstant.HASH_TYPE.HASH_SHA1, CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS1));
            }
        }

        // The time is taken after the Bundle is built, so the reported cost covers only the
        // network round trip.
        startTime = System.currentTimeMillis();
        StatisticsReporter.reportEvent(pageName);
        // The result arrives in callback, whose onResult calls back into onPaySuccess or
        // onPayError on this fragment.
        requester.sendRequest(bundle, 1001, callback, PaymentResponse.class);
    }

    /**
     * Rebuilds the submit fields from the stored cashierBean, password, useSimplePass, payChannel
     * and payMoney fields. It adds the uuidStr, signature and signTime returned by the server and
     * never adds certificate fields. PaymentCallback calls it after a successful submit that asks
     * for a certificate, so those fields must still hold that submit's values.
     */
    protected Bundle buildBundle(String uuidStr, String signature, String sign) {

        Bundle bundle = new Bundle();
        //订单号
        bundle.putString("payOrderId", cashierBean.getOrderInfo().getPayOrderId());

        bundle.putString("rate", "");
        bundle.putString("installment", "");
        String password = this.password;
        String type = "2";
        if (useSimplePass) {
            type = "1";
            password = ActivityHelper.encryptPassword(password);
        }
        //支付密码
        bundle.putString("payPwd", password);

        bundle.putString("simplePass", type);

        bundle.putString("uuidStr", uuidStr);

        bundle.putString("signature", signature);

        bundle.putString("signTime", sign);

        bundle.putString("rcsCode", payChannel.getRcsCode());
        //服务商编码
        bundle.putString("provideCode", payChannel.getProviderCode());
        //支付类型编码
        bundle.putString("payTypeCode", payChannel.getPayTypeCode());

        bundle.putString("payChannelCode", payChannel.getPayChannelCode());

        bundle.putLong("payMoney", payMoney);
        if (payChannel.getQpayStamp() != null) {
            bundle.putString("quickAuthId", payChannel.getQpayStamp().getQuikAuthId());
            bundle.putString("bankName", payChannel.getQpayStamp().getBankName());
        }
        return bundle;
    }
}
