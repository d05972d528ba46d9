package com.mivaro.mobile.transfersdk.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.transfersdk.pay.cashierpay.CashierPrepareActivity;
import com.mivaro.mobile.transfersdk.pay.common.utils.log.LogUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry of the transfer cashier: TransferPay starts the cashier, and cashierUpdate hands the
 * result and the user's fields to the CashierInterface once the flow ends.
 */
public class SNTransferPay {

    /**
     * Cleared by cashierUpdate, so each flow starts with empty fields and no CashierInterface.
     */
    private static SNTransferPay instance = null;
    private String authFlag;
    private String bindingCellPhone;
    private String idCardNum;
    private String userName;
    private String payOrderId;
    private boolean isActivated;
    private boolean isFirstQuickPayment;
    private SDKResult sdkResult;
    private boolean isSDKStart = false;
    /**
     * 结果回调接口
     */
    private CashierInterface cashierInterface;

    public static synchronized SNTransferPay getInstance() {
        if (instance == null) {
            instance = new SNTransferPay();
        }
        return instance;
    }

    /**
     * Clears the start flag first, so TransferPay can be called again even from inside the
     * callback.
     */
    public void cashierUpdate() {
        isSDKStart = false;
        if (cashierInterface != null) {
            cashierInterface.onCashierUpdate(sdkResult, getResultMap());
        } else {
            LogUtils2.warn("cashierInterface ==null");
        }
        instance = null;
    }

    private Map<String, Object> getResultMap() {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("bindingCellPhone", bindingCellPhone);
        objectMap.put("isActivated", isActivated);
        objectMap.put("isFirstQuickPayment", isFirstQuickPayment);
        objectMap.put("authFlag", authFlag);
        objectMap.put("userName", userName);
        objectMap.put("idCardNum", idCardNum);
        objectMap.put("payOrderId", payOrderId);
        return objectMap;
    }

    public void setCashierInterface(CashierInterface cashierInterface) {
        this.cashierInterface = cashierInterface;
    }

    public void setBindingCellPhone(String bindingCellPhone) {
        this.bindingCellPhone = bindingCellPhone;
    }

    public void setActivated(boolean activated) {
        isActivated = activated;
    }

    public void setFirstQuickPayment(boolean firstQuickPayment) {
        isFirstQuickPayment = firstQuickPayment;
    }

    public void setAuthFlag(String authFlag) {
        this.authFlag = authFlag;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public void setSdkResult(SDKResult sdkResult) {
        this.sdkResult = sdkResult;
    }

    public void setSDKStart(boolean SDKStart) {
        isSDKStart = SDKStart;
    }

    /**
     * SDK 结果枚举
     */
    public enum SDKResult {
        SUCCESS, FAILURE, ABORT, NEEDLOGON, ERROR
    }

    /**
     * Starts the cashier once; a second call before the result is delivered is only logged. The
     * extras ("orderInfo", "AccountType", ...) become the cashier request's parameters.
     */
    public void TransferPay(Bundle extras, Activity activity) {
        synchronized (SNTransferPay.class) {
            if (isSDKStart) {
                LogUtils2.warn("multi  start");
                return;
            }
            isSDKStart = true;
        }
        Intent intent = new Intent(activity, CashierPrepareActivity.class);
        intent.putExtras(extras);
        activity.startActivity(intent);
    }
}
