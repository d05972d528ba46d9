package com.mivaro.mobile.paysdk.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.pay.cashierpay.CashierPrepareActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.willpay.CashierCreditResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.common.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide singleton holding the state of one payment flow: the host's callback, the result
 * and what the flow learned on the way. cashierUpdate hands the result over and drops the
 * instance, so the next getInstance starts fresh.
 */
public class SNPay {

    private static SNPay instance;

    private boolean isSDKStart = false;
    private CashierInterface cashierInterface;
    private SDKResult sdkResult;

    private boolean isActivated;
    private String payOrderId;
    private boolean isFirstQuickPayment;
    private String bindingCellPhone;
    private String userName;
    private String idCardNum;
    private String paymentName;
    private String payErrorCode;
    private String payErrorMsg;

    /** Set when the pay bundle carries a merchant's signed order (orderInfo or authInfo). */
    private boolean fromExternal;
    /** The order as the host gave it, for starting the payment again. */
    private Bundle payBundle;
    /** When pay was called; the monitor reports how long the payment took from here. */
    private long paymentStartStime;
    /** The credit pay's prepared cashier, handed from its prepare page to its pages. */
    private CashierCreditResponseInfoBean willResponseInfoBean;

    /** Set when the server switched the payment to a password-free mode; the tips go with it. */
    public boolean hasVerifyPwd;
    public String payModeTips;

    public static synchronized SNPay getInstance() {
        if (instance == null) {
            instance = new SNPay();
        }
        return instance;
    }

    /**
     * Opens the cashier for the order that the bundle names (orderInfo, authInfo, payOrderId or
     * merchantOrderIds, with appId and the like). Ignored while a payment is already running.
     */
    public void pay(Bundle bundle, Activity activity) {
        synchronized (SNPay.class) {
            if (isSDKStart) {
                LogUtils.d("SNPay", "multi start");
                return;
            }
            isSDKStart = true;
            paymentStartStime = System.currentTimeMillis();
            payBundle = new Bundle(bundle);
            fromExternal = bundle.containsKey("orderInfo") || bundle.containsKey("authInfo");
            Intent intent = new Intent(activity, CashierPrepareActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    /**
     * Hands the result to the host's callback, then drops this instance.
     */
    public void cashierUpdate() {
        isSDKStart = false;
        if (cashierInterface != null) {
            cashierInterface.onCashierUpdate(sdkResult, getResultMap());
        } else {
            LogUtils.d("SNPay", "cashierInterface == null");
        }
        instance = null;
    }

    private Map<String, Object> getResultMap() {
        Map<String, Object> resultData = new HashMap<String, Object>();
        resultData.put("bindingCellPhone", bindingCellPhone);
        resultData.put("isActivated", isActivated);
        resultData.put("isFirstQuickPayment", isFirstQuickPayment);
        resultData.put("userName", userName);
        resultData.put("idCardNum", idCardNum);
        resultData.put("payOrderId", payOrderId);
        resultData.put("paymentName", paymentName);
        resultData.put("payErrorCode", payErrorCode);
        resultData.put("payErrorMsg", payErrorMsg);
        return resultData;
    }

    public boolean isEpa() {
        return PayKernelApplication.isEpa();
    }

    public boolean isFromExternal() {
        return fromExternal;
    }

    public Bundle getPayBundle() {
        return payBundle;
    }

    public long getPaymentStartStime() {
        return paymentStartStime;
    }

    public void setCashierInterface(CashierInterface cashierInterface) {
        this.cashierInterface = cashierInterface;
    }

    public void setSdkResult(SDKResult sdkResult) {
        this.sdkResult = sdkResult;
    }

    public void setActivated(boolean isActivated) {
        this.isActivated = isActivated;
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public void setFirstQuickPayment(boolean isFirstQuickPayment) {
        this.isFirstQuickPayment = isFirstQuickPayment;
    }

    public void setBindingCellPhone(String bindingCellPhone) {
        this.bindingCellPhone = bindingCellPhone;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public void setPayErrorCode(String payErrorCode) {
        this.payErrorCode = payErrorCode;
    }

    public void setPayErrorMsg(String payErrorMsg) {
        this.payErrorMsg = payErrorMsg;
    }

    public CashierCreditResponseInfoBean getWillResponseInfoBean() {
        return willResponseInfoBean;
    }

    public void setWillResponseInfoBean(CashierCreditResponseInfoBean willResponseInfoBean) {
        this.willResponseInfoBean = willResponseInfoBean;
    }

    /**
     * SDK 交易结果
     */
    public enum SDKResult {
        SUCCESS, //支付成功
        FAILURE, //支付失败
        ABORT,   //支付取消
        NEEDLOGON,  //需要登录
        ERROR   //其他错误
    }
}
