package com.mivaro.mobile.paysdk.model.quickpay;

import org.json.JSONObject;

/**
 * Reply data of the security-certificate query of a new card, kept as received.
 */
public class SecurityBean {

	private final JSONObject data;

	public SecurityBean(JSONObject json) {
		data = json;
	}

	public JSONObject getData() {
		return data;
	}
}
