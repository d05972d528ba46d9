/*
 * Collects the device token, user channel, remark and detect values through setters and writes
 * them out as JSON in toObject.
 */
package com.mivaro.ar.storear.model;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {
	
	private String deviceToken;
	private String userChannel;
	private String remark;
	private String detect;

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}
	public void setUserChannel(String userChannel) {
		this.userChannel = userChannel;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setDetect(String detect){
		this.detect = detect;
	}
	
	public JSONObject toObject() {
		JSONObject object = new JSONObject();
		try {
			object.put("deviceToken", deviceToken);
			object.put("userChannel", userChannel);
			object.put("remark", remark);
			// entryChannel is a constant that no setter changes; null fields are omitted, because
			// put with null removes the key.
			object.put("entryChannel", "MOBILE");
			object.put("detect", detect);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}
}
