/*
 * Holds the state for one recharge session and launches its flow. recharge starts PrepareActiviy
 * only while no session is marked as started. The setters store user fields and the result.
 * cashierUpdate clears the started flag, passes the result and a map of those fields to the
 * registered CashierInterface, and then drops the instance. The next getInstance therefore builds
 * a fresh object with every field reset, including the interface, which must be set again.
 */
package com.mivaro.mobile.rechargepaysdk.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.rechargepaysdk.pay.common.util.LogUtil2;

import java.util.HashMap;
import java.util.Map;

public class SNRechargePay {

    private static SNRechargePay instance = null;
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


    /**
     * Lazy creation under the class lock, so concurrent callers get the same instance until close
     * clears it.
     */
    public static synchronized SNRechargePay getInstance() {
        if (instance == null) {
            instance = new SNRechargePay();
        }
        return instance;
    }

    /**
     * Works even when no interface is set: it logs a warning and still clears the flag and drops
     * the instance.
     */
    public void cashierUpdate() {
        isSDKStart = false;
        if (cashierInterface != null) {
            cashierInterface.onCashierUpdate(sdkResult, getResultMap());
        }else{
            LogUtil2.warn("SNPAY", "cashierInterface ==null");
        }
        // Only the static reference is cleared; callers that still hold the old object keep its
        // fields.
        close();
    }

    private void close() {
        instance = null;
    }

    /**
     * Booleans are stored boxed, and unset strings are stored under their keys as null values.
     */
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

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public void setSdkResult(SDKResult sdkResult) {
        this.sdkResult = sdkResult;
    }

    /**
     * Lets the started flag be cleared without delivering a result.
     */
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
     * The flag is checked without the lock and checked again inside it. Two quick calls therefore
     * start only one PrepareActiviy, and later calls just log until the flag is cleared.
     */
    public void recharge(Bundle extras, Activity activity) {
        if(!isSDKStart) {
            synchronized(SNRechargePay.class) {
                if (!isSDKStart) {
                    isSDKStart = true;
                    // 启动预渲染收银台
                    Intent intent = new Intent(activity, PrepareActiviy.class);
                    intent.putExtras(extras);
                    activity.startActivity(intent);
                } else {
                    LogUtil2.warn("SNPay", "multi  start");
                }
            }
        } else {
            LogUtil2.warn("SNPay", "multi  start");
        }
    }
}
