/*
 * Extracts a result code and message from a server JSON reply. The code may come from
 * responseCode, errorCode or ResponseCode. When several are present the later check wins, so
 * ResponseCode beats errorCode, which beats responseCode. The message comes only from responseMsg.
 */
package com.mivaro.mobile.epa.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器基本信息 Response
 */
public class ServerResponse {

    private JSONObject json;
    
    private String code;
    
    private String message;

    public ServerResponse(){
        
    }
    
    public ServerResponse(JSONObject json) {
        this.json = json;
        try {
            // Parse errors are swallowed; the fields keep whatever was set before the failure.
            parse(json);
        } catch (Exception e) {
        }
    }
    
    public void parse(JSONObject json) throws JSONException {
        this.json = json;
        if(json.has("responseCode")) {
            this.code = json.getString("responseCode");
        }
        if(json.has("errorCode")){
            this.code = this.json.getString("errorCode");
        }
        if(json.has("ResponseCode")){
            this.code = this.json.getString("ResponseCode");
        }
        if(json.has("responseMsg")) {
            this.message = json.getString("responseMsg");
        }
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }



}
