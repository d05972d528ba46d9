package com.mivaro.mobile.paysdk.model.cashierprepare;

/**
 * A signed quick-pay card as the cashier shows it: bank, card type and last digits, with the keys a payment with it sends.
 */
public class QPayStamp {

	private String authPK;
	private String bankRescId;
	private String bankName;
	private String typecn;
	private String endNum;

	public String getAuthPK() {
		return authPK;
	}

	public void setAuthPK(String authPK) {
		this.authPK = authPK;
	}

	public String getBankRescId() {
		return bankRescId;
	}

	public void setBankRescId(String bankRescId) {
		this.bankRescId = bankRescId;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getTypecn() {
		return typecn;
	}

	public void setTypecn(String typecn) {
		this.typecn = typecn;
	}

	public String getEndNum() {
		return endNum;
	}

	public void setEndNum(String endNum) {
		this.endNum = endNum;
	}

	/**
	 * One card in a list of signed cards.
	 */
	public static class Card {

		private String bankName;
		private String typecn;
		private String endNum;

		public String getBankName() {
			return bankName;
		}

		public void setBankName(String bankName) {
			this.bankName = bankName;
		}

		public String getTypecn() {
			return typecn;
		}

		public void setTypecn(String typecn) {
			this.typecn = typecn;
		}

		public String getEndNum() {
			return endNum;
		}

		public void setEndNum(String endNum) {
			this.endNum = endNum;
		}
	}
}
