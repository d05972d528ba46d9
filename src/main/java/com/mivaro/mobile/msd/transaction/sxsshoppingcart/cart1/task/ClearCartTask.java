/*
 * Empties the cloud cart by posting a JSON "data" field to cleanCart.do. The field is built from
 * fixed channel, terminal and equipment codes, the current store code and a caller-supplied
 * emptyFlag. buildRequest must run before the task executes. Otherwise getRequestBody sends the
 * empty initial string. parseResponse reports success only when the reply has code "1" and a
 * "data" object that Gson maps to a non-null SXSClearCartResponse.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.task;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSClearCartParams;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSClearCartResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ClearCartTask extends SuningJsonTask {

    /**
     * Starts as an empty string, so an unbuilt task sends "data" with an empty value, not null.
     */
    private String requestData = "";
    /**
     * The channel, terminal and equipment codes are fixed per instance and copied into every
     * request by buildRequest.
     */
    private String operationChannel = "50";
    private String operationTerminal = "07";
    private String operationEquipment = "02";
    /**
     * Holds the flag from the last buildRequest call. The request JSON carries the same value.
     */
    private String emptyFlag;
    //门店编码
    private String operationStoreCode = SuningApplication.getInstance().getPoiService().getStoreCode();

    @Override
    public String getUrl() {
        return new StringBuffer(UrlConfig.BASE_URL).append("sxsf-web/cloud/cart1/cleanCart.do").toString();
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public SuningNetResult onNetResponse(Object obj) {
        return parseResponse((JSONObject) obj);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> NameValuePairs = new ArrayList<>();
        NameValuePairs.add(new BasicNameValuePair("data", requestData));
        return NameValuePairs;
    }

    /**
     * Each call builds a new params object and replaces requestData, so only the last call's flag
     * is sent.
     */
    public void buildRequest(String emptyFlag) {
        this.emptyFlag = emptyFlag ;
        SXSClearCartParams sxsClearCartParams = new SXSClearCartParams() ;
        sxsClearCartParams.setOperationChannel(operationChannel);
        sxsClearCartParams.setOperationTerminal(operationTerminal);
        sxsClearCartParams.setOperationEquipment(operationEquipment);

        sxsClearCartParams.setEmptyFlag(emptyFlag);

        sxsClearCartParams.setOperationStoreCode(operationStoreCode);
        Gson gson = new Gson() ;
        requestData = gson.toJson(sxsClearCartParams);
    }

    public SuningNetResult parseResponse(JSONObject json){
        // A missing "code", a code other than "1", or a missing or non-object "data" all end in
        // the failure result below.
        if(!json.has("code")) {
            return new BasicNetResult(false);
        }
        String code = json.optString("code");
        if("1".equals(code)){
            JSONObject data = json.optJSONObject("data");
            if(data != null){
                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.create();
                SXSClearCartResponse sxsClearCartResponse = gson.fromJson(data.toString(), SXSClearCartResponse.class);
                if(sxsClearCartResponse != null){
                    return new BasicNetResult(true, sxsClearCartResponse);
                }
            }
        }
        return new BasicNetResult(false);
    }
}
