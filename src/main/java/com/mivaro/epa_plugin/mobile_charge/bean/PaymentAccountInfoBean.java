/*
 * Holds a payment account's provider, account holder, amount due and optional contract and
 * extension values. parseJSON reads them from one JSON object, and getters and setters expose
 * them.
 */
package com.mivaro.epa_plugin.mobile_charge.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class PaymentAccountInfoBean implements Serializable {

	private String chargeUserName;
	private String providerCode;
	private String payAmount;

	private String contractNo;
	private String extValue;
	private String ext1;

	/**
	 * A null object changes nothing; otherwise providerCode, chargeUserName and payAmount must be
	 * present, because getString throws JSONException for a missing key, and parsing stops there
	 * with any fields already set kept.
	 */
	public void parseJSON(JSONObject paymentAccountJson) throws Exception {
		if(paymentAccountJson != null) {
			providerCode = paymentAccountJson.getString("providerCode");
			chargeUserName = paymentAccountJson.getString("chargeUserName");

			payAmount = paymentAccountJson.getString("payAmount");

			// The last three keys are optional: when one is absent its field keeps its previous
			// value, which is null on a new instance.
			if(paymentAccountJson.has("contractNo")) {
				contractNo = paymentAccountJson.getString("contractNo");
			}
			if(paymentAccountJson.has("extValue")) {
				extValue = paymentAccountJson.getString("extValue");
			}
			if(paymentAccountJson.has("ext1")) {
				ext1 = paymentAccountJson.getString("ext1");
			}
		}
	}
	
	public String getProviderCode() {
		return providerCode;
	}

	public void setProviderCode(String providerCode) {
		this.providerCode = providerCode;
	}

	public String getChargeUserName() {
		return chargeUserName;
	}

	public void setChargeUserName(String chargeUserName) {
		this.chargeUserName = chargeUserName;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public String getContractNo() {
		return contractNo;
	}

	public void setContractNo(String contractNo) {
		this.contractNo = contractNo;
	}

	public String getExtValue() {
		return extValue;
	}

	public void setExtValue(String extValue) {
		this.extValue = extValue;
	}

	public String getExt1() {
		return ext1;
	}

	public void setExt1(String ext1) {
		this.ext1 = ext1;
	}
}
