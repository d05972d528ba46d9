/*
 * Turns a coupon-list response into typed fields. After the base class handles the shared parts,
 * setProperties reads respMsg for pageNumber and couponNumber and builds one ETicketBean per
 * couponList entry.
 */
package com.mivaro.epa_plugin.eticket;

import com.mivaro.epa_plugin.api.response.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ETicketListResult extends ApiResponse {
	public List<ETicketBean> coupons;
	public int pageNumber;
	public String couponNumber;

	public ETicketListResult(JSONObject json) {
		super(json);
	}

	@Override
	public void setProperties(JSONObject json) throws JSONException {
		super.setProperties(json);
		// A fresh empty list each time, so coupons is non-null after this runs even when respMsg
		// or couponList is missing.
		coupons = new ArrayList<ETicketBean>();
		if (json.has("respMsg")) {
			JSONObject respMsg = json.getJSONObject("respMsg");
			if (respMsg.has("pageNumber")) {
				pageNumber = respMsg.getInt("pageNumber");
			}
			if (respMsg.has("couponNumber")) {
				couponNumber = respMsg.getString("couponNumber");
			}
			if (respMsg.has("couponList")) {
				JSONArray couponList = respMsg.getJSONArray("couponList");
				if (couponList != null) {
					// The array length replaces any couponNumber sent by the server: a
					// couponNumber of "12" with three entries becomes "3".
					couponNumber = Integer
							.toString(couponList.length());
				}
				for (int i = 0; i < couponList.length(); i++) {
					ETicketBean item = new ETicketBean(
							couponList.getJSONObject(i));
					coupons.add(item);
				}
			}
		}
	}
}
