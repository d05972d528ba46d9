package com.mivaro.mobile.epa.NetworkKits.net.basic;

import org.json.JSONObject;

/**
 * One answer of the wallet server: its JSON body.
 */
public class NetworkBean {

    public JSONObject result;

    public NetworkBean() {
    }

    public NetworkBean(JSONObject result) {
        this.result = result;
    }

    public JSONObject getResult() {
        return result;
    }

    @Override
    public String toString() {
        return String.valueOf(result);
    }
}
