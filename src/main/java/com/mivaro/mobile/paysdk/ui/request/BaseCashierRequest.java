/*
 * Defines the contract for cashier network requests: a NetDataHelper whose request() takes the
 * inputs in a Bundle, one of the five ACTION_ codes, a listener for the result and the bean class
 * the reply is parsed into.
 */
package com.mivaro.mobile.paysdk.ui.request;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.core.net.NetDataHelper;
import com.mivaro.mobile.paysdk.core.net.NetDataListener;

public abstract class BaseCashierRequest<T> extends NetDataHelper
{
	/** 获取列表*/
	public static final int ACTION_GET_CASHIER = 1;
	
	/***提交支付数据*/
	public static final int ACTION_COMMIT_PAYMENT = 2;
	
	/***发送短信验证码*/
	public static final int ACTION_SEND_SMS = 3;
	
	/***提交短信并支付*/
	public static final int ACTION_VALIDATE_SMS = 4;
	
	/**查询分期**/
	public static final int ACTION_QUERY_CREDIT_INSTALLMENT = 5;
	
	
	public abstract void request(Bundle bundle, int action, NetDataListener<T> callback, Class<T> beanClass);
}
