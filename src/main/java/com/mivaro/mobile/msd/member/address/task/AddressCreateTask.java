/*
 * Sends a new delivery address to the address create endpoint and turns the reply into a result
 * that carries the new address id. The caller must fill all eight address fields through
 * setAddressInfo before the task runs, because getRequestBody reads them together with a fixed
 * source tag and the app version name. onNetResponse casts the reply to a JSONObject and hands it
 * to parseResponse, while onNetErrorResponse maps transport failures. A reply counts as success
 * only when code is "1", data is an object and its isSuccess flag is true.
 */
package com.mivaro.mobile.msd.member.address.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 添加地址
 */
public class AddressCreateTask extends SuningJsonTask {

    /**
     * All eight fields stay null until setAddressInfo runs, so that call has to come before the
     * base task builds the request body.
     */
    private String userName;//买家姓名
    private String phone;//买家电话号码
    private String provCode;//省编码
    private String cityCode;//市编码
    private String poiId;//小区id
    private String poiPath;//小区id路径
    private String pathName;//小区名称路径
    private String houseNumber;//门牌号

    @Override
    public SuningNetResult onNetResponse(Object json) {
        // The cast assumes the base task delivers a parsed JSONObject; any other type throws
        // ClassCastException here.
        JSONObject js = (JSONObject) json;
        return parseResponse(js);
    }

    @Override
    public int getMethod() {
        // The base task reads this code to choose the request method; the update and delete tasks
        // return the same value.
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        // 15000 ms gives the request 15 seconds before it fails.
        return 15000;
    }

    @Override
    public String getUrl() {
        // The path is appended to the shared domain constant as is, with no separator added here.
        return UrlConfig.MDM_DOMAIN + "cmwsmdm-web/address/create.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Each field becomes one name/value pair with its value passed through unchanged; the last
        // two pairs are a fixed "android" source tag and the app version name.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("userName", userName));
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("provCode", provCode));
        params.add(new BasicNameValuePair("cityCode", cityCode));
        params.add(new BasicNameValuePair("poiId", poiId));
        params.add(new BasicNameValuePair("poiPath", poiPath));
        params.add(new BasicNameValuePair("pathName", pathName));
        params.add(new BasicNameValuePair("houseNumber", houseNumber));
        params.add(new BasicNameValuePair("source", "android"));
        // The version is read from the device info service each time the body is built.
        params.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        return params;
    }

    /**
     * Overwrites all eight fields at once and stores the arguments without any checks.
     */
    public void setAddressInfo(String userName, String phone, String provCode, String cityCode,
                               String poiId, String poiPath, String pathName, String houseNumber) {
        this.userName = userName;
        this.phone = phone;
        this.provCode = provCode;
        this.cityCode = cityCode;
        this.poiId = poiId;
        this.poiPath = poiPath;
        this.pathName = pathName;
        this.houseNumber = houseNumber;
    }


    /**
     * org.json's optString turns a numeric code 1 into "1" and a missing code into empty text, so
     * a reply without a code fails. Example:
     * {"code":"1","data":{"isSuccess":true,"addressId":"A1"}} yields a success whose payload is
     * "A1".
     */
    public SuningNetResult parseResponse(JSONObject json) {

        BasicNetResult result;
        if ("1".equals(json.optString("code"))) {
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                // optBoolean yields false when isSuccess is absent, so a data object without the
                // flag is treated as a rejection.
                boolean isSuccess = data.optBoolean("isSuccess");
                // Read before the branch, but used only on rejection; it is empty text when the
                // server sends no errorMsg.
                String errorMsg = data.optString("errorMsg");
                if (isSuccess) {
                    String addressId = data.optString("addressId");
                    result = new BasicNetResult(true, addressId);
                } else {
                    // The failure carries the fixed code 99 and the server's message.
                    result = new BasicNetResult(false, 99, errorMsg);
                }
            } else {
                // A code of "1" with no data object fails with no message or code.
                result = new BasicNetResult(false);
            }
        } else {
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // The SDK error type and message are copied into a failed result, so callers handle
        // network errors through the same result type as parsed replies.
        return new BasicNetResult(error.errorType, error.getMessage());
    }
}
