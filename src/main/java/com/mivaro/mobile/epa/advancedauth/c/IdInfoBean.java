/*
 * Adds three identity fields, read as strings from lower-case JSON keys, to the common response
 * fields; the superclass constructor triggers parse, and keys that are absent leave their fields
 * null.
 */
package com.mivaro.mobile.epa.advancedauth.c;

import org.json.JSONException;
import org.json.JSONObject;

public class IdInfoBean extends BasicBean {
    public String isOneself;
    public String idValidity;
    public String idNumber;

    public IdInfoBean(JSONObject json) {
        super(json);
    }

    @Override
    public void parse(JSONObject json) throws JSONException {
        super.parse(json);
        if (json.has("idnumber")) {
            idNumber = json.getString("idnumber");
        }
        if (json.has("idvalidity")) {
            idValidity = json.getString("idvalidity");
        }
        if (json.has("isoneself")) {
            isOneself = json.getString("isoneself");
        }
    }

}
