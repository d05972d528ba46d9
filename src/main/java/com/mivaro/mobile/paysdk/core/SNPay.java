/*
 * Starts a payment flow and carries its result. pay launches the cashier preparation screen once.
 * While the flow runs, other code fills the result fields through the setters. cashierUpdate then
 * hands sdkResult and a map of those fields to the registered CashierInterface and drops the
 * singleton, so the next getInstance starts from empty state.
 */
package com.mivaro.mobile.paysdk.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.paysdk.log.Logger;
import com.mivaro.mobile.paysdk.model.payment.CashierPayment;
import com.mivaro.mobile.paysdk.model.sdk.CashierPrepareResponseBean;
import com.mivaro.mobile.paysdk.ui.CashierPrepareActivity;

import java.util.HashMap;
import java.util.Map;

public class SNPay {

	private static SNPay instance = null;
	/**
	 * Set by pay and cleared by cashierUpdate; while it is true, further pay calls on this
	 * instance only log.
	 */
	private boolean isSDKStart = false;

	// 支付结果
	private CashierInterface cashierInterface;
	private SDKResult sdkResult;
	// 是否激活
	private boolean isActivated;
	// 支付订单号
	private String payOrderId;
	// 是否首次快捷支付
	private boolean isFirstQuickPayment;
	private String bindingCellPhone;
	private String authFlag;
	// 用户名称
	private String userName;
	// 用户身份证号码
	private String idCardNum;

	private String classNameFromWhere;
	private String classNameToWhere;

	/**
	 * Created lazily under the class lock, the same lock pay uses. After close, the next call
	 * builds a fresh instance with every field reset.
	 */
	public static synchronized SNPay getInstance() {
		if (instance == null) {
			instance = new SNPay();
		}
		return instance;
	}

	public void cashierUpdate() {
		isSDKStart = false;
		if (cashierInterface != null) {
			// If setSdkResult was never called, the listener receives null as the result code.
			cashierInterface.onCashierUpdate(sdkResult, this.getResultMap());
		} else {
			Logger.debug("SNPAY", "cashierInterface ==null");
		}
		this.close();
	}

	private void close() {
		instance = null;
	}

	private Map<String, Object> getResultMap() {
		// Builds a new map on each call with seven keys. The two flags are boxed Booleans, and
		// unset strings appear as null values rather than missing keys.
		Map<String, Object> resultData = new HashMap<String, Object>();
		resultData.put("bindingCellPhone", bindingCellPhone);// 手机号码
		resultData.put("isActivated", isActivated);// 是否激活
		resultData.put("isFirstQuickPayment", isFirstQuickPayment);// 是否首次快捷支付
		resultData.put("authFlag", authFlag);
		resultData.put("userName", userName);// 用户名字
		resultData.put("idCardNum", idCardNum);// 用户身份证号码
		resultData.put("payOrderId", payOrderId);// 支付订单号
		return resultData;
	}

	public void setCashierInterface(CashierInterface cashierInterface) {
		this.cashierInterface = cashierInterface;
	}

	public void setClassNameFromWhere(String classNameFromWhere) {
		this.classNameFromWhere = classNameFromWhere;
	}

	public void setClassNameToWhere(String classNameToWhere) {
		this.classNameToWhere = classNameToWhere;
	}

	public void setBindingCellPhone(String bindingCellPhone) {
		this.bindingCellPhone = bindingCellPhone;
	}

	public void setActivated(boolean isActivated) {
		this.isActivated = isActivated;
	}

	public void setFirstQuickPayment(boolean isFirstQuickPayment) {
		this.isFirstQuickPayment = isFirstQuickPayment;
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
	 * 启动收银台准备页面，已启动时忽略重复调用
	 * 
	 * @param bundle 传给收银台的参数
	 * @param activity 发起支付的页面
	 */
	public void pay(Bundle bundle, Activity activity) {
		// Locking on the class stops two concurrent pay calls from both seeing isSDKStart false
		// and launching two cashier screens.
		synchronized (SNPay.class) {
			if (!isSDKStart) {
				isSDKStart = true;
				// Closes the prepare-response and payment singletons only when a flow actually
				// starts, never on a repeated call.
				CashierPrepareResponseBean.getInstance().close();
				CashierPayment.getInstance().close();
				Intent intent = new Intent(activity, CashierPrepareActivity.class);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			} else {
				Logger.debug("SNPay", "muti  start");
			}
		}
	}

	/**
	 * SDK 交易结果
	 * 
	 */
	public enum SDKResult {
	    SUCCESS, //支付成功
	    FAILURE, //支付失败
	    ABORT,   // 支付取消
	    NEEDLOGON,  //需要显示登录页面
	    ERROR   //其他错误
	}
}
