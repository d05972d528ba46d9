package com.mivaro.mobile.paysdk.model.quickpay;

import org.json.JSONObject;
import com.mivaro.mobile.paysdk.util.JsonUtils;

/**
 * Reply data of a quick-pay SMS: the order and session it belongs to and the masked phone it went to.
 */
public class QuickPaySmsBean {

	public QuickPaySmsBean(JSONObject json) {
		payOrderId = JsonUtils.getString(json, "payOrderId");
		maskPhone = JsonUtils.getString(json, "maskPhone");
		authPK = JsonUtils.getString(json, "authPK");
		smsSessionId = JsonUtils.getString(json, "smsSessionId");
	}

	private String payOrderId;
	private String maskPhone;
	private String authPK;
	private String smsSessionId;

	public String getPayOrderId() {
		return payOrderId;
	}

	public void setPayOrderId(String payOrderId) {
		this.payOrderId = payOrderId;
	}

	public String getMaskPhone() {
		return maskPhone;
	}

	public void setMaskPhone(String maskPhone) {
		this.maskPhone = maskPhone;
	}

	public String getAuthPK() {
		return authPK;
	}

	public void setAuthPK(String authPK) {
		this.authPK = authPK;
	}

	public String getSmsSessionId() {
		return smsSessionId;
	}

	public void setSmsSessionId(String smsSessionId) {
		this.smsSessionId = smsSessionId;
	}
}
