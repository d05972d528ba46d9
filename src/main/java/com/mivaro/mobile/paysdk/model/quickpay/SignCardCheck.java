package com.mivaro.mobile.paysdk.model.quickpay;

import java.io.Serializable;
import org.json.JSONObject;
import com.mivaro.mobile.paysdk.util.JsonUtils;

/**
 * Reply data of signCardCheck: the bank and type of the card number entered.
 */
public class SignCardCheck implements Serializable {

	private static final long serialVersionUID = 1L;

	public SignCardCheck(JSONObject json) {
		bankRescId = JsonUtils.getString(json, "bankRescId");
		bankName = JsonUtils.getString(json, "bankName");
		bankNameAbbr = JsonUtils.getString(json, "bankNameAbbr");
		cardType = JsonUtils.getString(json, "cardType");
		cardTypeCn = JsonUtils.getString(json, "cardTypeCn");
		bankIconUrl = JsonUtils.getString(json, "bankIconUrl");
		readOnly = JsonUtils.getBoolean(json, "readOnly");
	}

	private String bankRescId;
	private String bankName;
	private String bankNameAbbr;
	/** "1" debit, "2" credit */
	private String cardType;
	private String cardTypeCn;
	private String bankIconUrl;
	private boolean readOnly;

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

	public String getBankNameAbbr() {
		return bankNameAbbr;
	}

	public void setBankNameAbbr(String bankNameAbbr) {
		this.bankNameAbbr = bankNameAbbr;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getCardTypeCn() {
		return cardTypeCn;
	}

	public void setCardTypeCn(String cardTypeCn) {
		this.cardTypeCn = cardTypeCn;
	}

	public String getBankIconUrl() {
		return bankIconUrl;
	}

	public void setBankIconUrl(String bankIconUrl) {
		this.bankIconUrl = bankIconUrl;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}
}
