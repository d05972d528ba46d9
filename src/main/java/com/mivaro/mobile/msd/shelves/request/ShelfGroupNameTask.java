/*
 * Asks the server for shelf group details by store code and shelf group id, and parses the reply's
 * storeInfoWhereCurrentCoordWithin object into a LocateStoreInfo. Unlike the other request tasks
 * here, it passes its values as query parameters and treats code "1" as success.
 */
package com.mivaro.mobile.msd.shelves.request;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.shelves.model.LocateStoreInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 根据货组Id查询货组名称
 */
public class ShelfGroupNameTask extends SuningJsonTask {

    private String storeCode;
    private String shelfGroupId;

    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseResult((JSONObject) json);
    }

    public ShelfGroupNameTask(String storeCode, String shelfGroupId) {
        this.storeCode = storeCode;
        this.shelfGroupId = shelfGroupId;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        String url = UrlConfig.MDM_SERVER_URL + "cmwsmdm-web/shelf/getShelfGroupName.do?";
        // Example: storeCode "S1" and shelfGroupId "G9" give
        // "...getShelfGroupName.do?storeCode=S1&shelfGroupId=G9"; values are appended as given,
        // without encoding.
        url += "storeCode=" + storeCode + "&shelfGroupId=" + shelfGroupId;
        return url;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return new ArrayList<>();
    }

    public SuningNetResult parseResult(JSONObject json) {
        String code = json.optString("code");
        JSONObject data = json.optJSONObject("data");

        // Only code "1" with a data object can succeed; any other reply, or a Gson error, gives a
        // plain failure.
        if ("1".equals(code) && data != null) {
            try {
                JSONObject storeInfoWhereCurrentCoordWithinObj = data.optJSONObject("storeInfoWhereCurrentCoordWithin");

                if (storeInfoWhereCurrentCoordWithinObj == null) {
                    // A data object without the store info is still a success, but with null data,
                    // so callers must check for null.
                    return new BasicNetResult(true, null);
                }

                LocateStoreInfo locateInfo = new Gson().fromJson(storeInfoWhereCurrentCoordWithinObj.toString(), LocateStoreInfo.class);
                return new BasicNetResult(true, locateInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
