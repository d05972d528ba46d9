/*
 * Carries a picture name, a picture code and an identifyRst string, and turns them into a
 * JSONObject keyed by those three names.
 */
package com.mivaro.ar.storear.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionResult implements Serializable {

	private String picName;
	private String identifyRst;
	private String picCode;

	public String getPicName() {
		return picName;
	}

	public void setPicName(String picName) {
		this.picName = picName;
	}

	public String getIdentifyRst() {
		return identifyRst;
	}

	public void setIdentifyRst(String identifyRst) {
		this.identifyRst = identifyRst;
	}
	
	/**
	 * A null field leaves its key out, because org.json's put with a null value removes the
	 * mapping; a JSONException is only printed, and the object is still returned.
	 */
	public JSONObject toObject() {
		JSONObject object = new JSONObject();
		try {
			object.put("picName", picName);
			object.put("identifyRst", identifyRst);
			object.put("picCode", picCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}

	public String getPicCode() {
		return picCode;
	}

	public void setPicCode(String picCode) {
		this.picCode = picCode;
	}

}
