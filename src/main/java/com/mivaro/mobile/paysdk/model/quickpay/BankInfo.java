package com.mivaro.mobile.paysdk.model.quickpay;

import org.json.JSONObject;
import com.mivaro.mobile.paysdk.util.JsonUtils;

/**
 * One bank of the supported-bank list.
 */
public class BankInfo {

	public BankInfo(JSONObject json) {
		eBankName = JsonUtils.getString(json, "eBankName");
		bankIconUrl = JsonUtils.getString(json, "bankIconUrl");
	}

	private String eBankName;
	private String bankIconUrl;

	public String geteBankName() {
		return eBankName;
	}

	public void seteBankName(String eBankName) {
		this.eBankName = eBankName;
	}

	public String getBankIconUrl() {
		return bankIconUrl;
	}

	public void setBankIconUrl(String bankIconUrl) {
		this.bankIconUrl = bankIconUrl;
	}
}
