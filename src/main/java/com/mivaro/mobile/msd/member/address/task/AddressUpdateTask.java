/*
 * Sends edited address fields for an existing address id to the address update endpoint and
 * reports only success or failure. The caller sets all nine values in one setUpdateFields call
 * before the task runs. getRequestBody sends exactly those nine pairs, without the source and
 * version pairs that the create task adds. parseResponse checks only the code and whether data is
 * present.
 */
package com.mivaro.mobile.msd.member.address.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AddressUpdateTask extends SuningJsonTask {

    /**
     * This field and the eight below it stay null until setUpdateFields runs.
     */
    private String addressId;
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
        JSONObject js = (JSONObject) json;
        return parseResponse(js);
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        // 15000 ms, or 15 seconds, the same timeout as the other address tasks.
        return 15000;
    }

    @Override
    public String getUrl() {
        return UrlConfig.MDM_DOMAIN + "cmwsmdm-web/address/update.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // One pair is built per field, in a fixed order with addressId first, and each value is
        // sent unchanged.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("addressId", addressId));
        params.add(new BasicNameValuePair("userName", userName));
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("provCode", provCode));
        params.add(new BasicNameValuePair("cityCode", cityCode));
        params.add(new BasicNameValuePair("poiId", poiId));
        params.add(new BasicNameValuePair("poiPath", poiPath));
        params.add(new BasicNameValuePair("pathName", pathName));
        params.add(new BasicNameValuePair("houseNumber", houseNumber));
        return params;
    }

    /**
     * Replaces every field in one call, so to change one value the caller must pass all nine
     * again.
     */
    public void setUpdateFields(String addressId, String userName, String phone, String provCode, String cityCode,
                                String poiId, String poiPath, String pathName, String houseNumber) {
        this.addressId = addressId;
        this.userName = userName;
        this.phone = phone;
        this.provCode = provCode;
        this.cityCode = cityCode;
        this.poiId = poiId;
        this.poiPath = poiPath;
        this.pathName = pathName;
        this.houseNumber = houseNumber;
    }

    public SuningNetResult parseResponse(JSONObject json) {
        // Success requires both code "1" and a data object, and the contents of data are never
        // read. Examples: {"code":"1","data":{}} succeeds; {"code":"1"} fails;
        // {"code":"0","data":{"x":1}} fails. No result carries a payload.
        return "1".equals(json.optString("code")) ? (json.optJSONObject("data") == null ? new BasicNetResult(false) : new BasicNetResult(true)) : new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network failures become a failed result carrying the SDK error type and message.
        return new BasicNetResult(error.errorType, error.getMessage());
    }
}
