package com.mivaro.mobile.paysdk.model.sdk;

import com.mivaro.mobile.paysdk.model.cashierprepare.QPayStamp;

/**
 * One pay mode offered by the cashier: the balance or a signed quick-pay card, with its limits.
 */
public class EppAccountStampBean {

	private String name;
	/** "EppBalance", "QuickPay" or "CreditPay" */
	private String payMode;
	/** in fen */
	private String balance;
	/** in fen */
	private String singleLimit;
	/** in fen */
	private String dayLimit;
	/** in fen */
	private String monthSumLimit;
	private String tips;
	private boolean isUsable;
	private boolean isChecked;
	/** null unless payMode is "QuickPay" */
	private QPayStamp qpayStamp;
	private String protocolUrl;
	private String autoRepayStatus;
	private String installments;
	private boolean canInstallment;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPayMode() {
		return payMode;
	}

	public void setPayMode(String payMode) {
		this.payMode = payMode;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getSingleLimit() {
		return singleLimit;
	}

	public void setSingleLimit(String singleLimit) {
		this.singleLimit = singleLimit;
	}

	public String getDayLimit() {
		return dayLimit;
	}

	public void setDayLimit(String dayLimit) {
		this.dayLimit = dayLimit;
	}

	public String getMonthSumLimit() {
		return monthSumLimit;
	}

	public void setMonthSumLimit(String monthSumLimit) {
		this.monthSumLimit = monthSumLimit;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public boolean isIsUsable() {
		return isUsable;
	}

	public void setIsUsable(boolean isUsable) {
		this.isUsable = isUsable;
	}

	public boolean isIsChecked() {
		return isChecked;
	}

	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public QPayStamp getQpayStamp() {
		return qpayStamp;
	}

	public void setQpayStamp(QPayStamp qpayStamp) {
		this.qpayStamp = qpayStamp;
	}

	public String getProtocolUrl() {
		return protocolUrl;
	}

	public void setProtocolUrl(String protocolUrl) {
		this.protocolUrl = protocolUrl;
	}

	public String getAutoRepayStatus() {
		return autoRepayStatus;
	}

	public void setAutoRepayStatus(String autoRepayStatus) {
		this.autoRepayStatus = autoRepayStatus;
	}

	public String getInstallments() {
		return installments;
	}

	public void setInstallments(String installments) {
		this.installments = installments;
	}

	public boolean isCanInstallment() {
		return canInstallment;
	}

	public void setCanInstallment(boolean canInstallment) {
		this.canInstallment = canInstallment;
	}
}
