package com.mivaro.mobile.paysdk.model.payment;

/**
 * What submitPay answered for the current payment: whether an SMS code must confirm it, the SMS
 * already sent and the security string the confirmation sends back. One shared instance
 * (getInstance) holds it; SNPay.pay empties it (close) before a new payment.
 */
public class CashierPayment {

	private static CashierPayment instance;

	private String payOrderId;
	private boolean isReqCheckSmsCode;
	private boolean isSendSmsCodeSucces;
	private CashierPaySmsBean smsInfo;
	private String securityStr;

	public static synchronized CashierPayment getInstance() {
		if (instance == null) {
			instance = new CashierPayment();
		}
		return instance;
	}

	/**
	 * Takes over the fields of a reply's data; a null reply changes nothing.
	 */
	public void updatePayment(CashierPayment data) {
		if (data == null) {
			return;
		}
		payOrderId = data.getPayOrderId();
		isReqCheckSmsCode = data.isReqCheckSmsCode();
		isSendSmsCodeSucces = data.isSendSmsCodeSucces();
		smsInfo = data.getSmsInfo();
		securityStr = data.getSecurityStr();
	}

	public void close() {
		synchronized (CashierPayment.class) {
			instance = null;
		}
	}

	public String getPayOrderId() {
		return payOrderId;
	}

	public void setPayOrderId(String payOrderId) {
		this.payOrderId = payOrderId;
	}

	public boolean isReqCheckSmsCode() {
		return isReqCheckSmsCode;
	}

	public void setReqCheckSmsCode(boolean reqCheckSmsCode) {
		this.isReqCheckSmsCode = reqCheckSmsCode;
	}

	public boolean isSendSmsCodeSucces() {
		return isSendSmsCodeSucces;
	}

	public void setSendSmsCodeSucces(boolean sendSmsCodeSucces) {
		this.isSendSmsCodeSucces = sendSmsCodeSucces;
	}

	public CashierPaySmsBean getSmsInfo() {
		return smsInfo;
	}

	public void setSmsInfo(CashierPaySmsBean smsInfo) {
		this.smsInfo = smsInfo;
	}

	public String getSecurityStr() {
		return securityStr;
	}

	public void setSecurityStr(String securityStr) {
		this.securityStr = securityStr;
	}
}
