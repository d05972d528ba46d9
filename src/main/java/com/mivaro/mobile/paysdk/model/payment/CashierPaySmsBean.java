package com.mivaro.mobile.paysdk.model.payment;

/**
 * The SMS a payment sent: the masked phone it went to, its session and its type.
 */
public class CashierPaySmsBean {

	private String payOrderId;
	private String maskPhone;
	private String smsSessionId;
	private String smsType;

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

	public String getSmsSessionId() {
		return smsSessionId;
	}

	public void setSmsSessionId(String smsSessionId) {
		this.smsSessionId = smsSessionId;
	}

	public String getSmsType() {
		return smsType;
	}

	public void setSmsType(String smsType) {
		this.smsType = smsType;
	}
}
