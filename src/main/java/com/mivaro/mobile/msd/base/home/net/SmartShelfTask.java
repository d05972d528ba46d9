/*
 * Requests the products on one smart shelf for the current city and store, building the whole
 * query into the URL path, and parses the JSON reply into HomeGoodsWithLabelBaseInfo items. The
 * requestId given to the constructor is attached to every result, success or failure, so a caller
 * running several shelf requests can match each result to its request.
 */
package com.mivaro.mobile.msd.base.home.net;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.base.home.model.HomeGoodsWithLabelBaseInfo;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 智能货架商品请求
 */
public class SmartShelfTask extends SuningJsonTask {
    /**
     * Uses GoodsWithLabelTask's simple name, so this task's log lines appear under that class's
     * tag.
     */
    private final static String TAG = GoodsWithLabelTask.class.getSimpleName();
    private int requestId;
    private String shelfId;


    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public String getUrl() {
        // City and store codes are read on each getUrl call, so the URL reflects the location
        // service's values at the time the request is built.
        InterestPointService interestPointService = SuningApplication.getInstance().getPoiService();
        String cityCode = interestPointService.getMdmCityCode();
        String storeCode = interestPointService.getStoreLocation();
        StringBuilder url = new StringBuilder(UrlConfig.baseUrl);
        // Path parts are joined with underscores: city 10, store 20 and shelf 30 give
        // getSmartShelfCmmdtys/10_20_30_android_ followed by the app's version name and .htm. A
        // null part is appended as the text null.
        url.append("cmwspds-web/homePage/getSmartShelfCmmdtys/");
        url.append(cityCode);
        url.append("_");
        url.append(storeCode);
        url.append("_");
        url.append(shelfId);
        url.append("_").append("android").append("_");
        url.append(SuningApplication.getInstance().getDeviceInfoService().versionName);
        url.append(".htm");
        SuningLog.d(TAG, "cmmdty2->" + url.toString());
        return url.toString();
    }

    public SmartShelfTask(int requestId, String shelfId){
        this.requestId = requestId;
        this.shelfId = shelfId;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    public SuningNetResult parseShelfResponse(JSONObject response) {
        BasicNetResult homeResult;
        // Here a resultCode of "1" produces a failed result, and every other code, including a
        // missing one, goes on to read resultData.
        if ("1".equals(response.optString("resultCode"))) {
            homeResult = new BasicNetResult(false, requestId, null);
        } else {
            JSONArray jsonArray = response.optJSONArray("resultData");
            if (jsonArray == null || jsonArray.length() < 1) {
                homeResult = new BasicNetResult(false, requestId, null);
            } else {
                Type type = new TypeToken<List<HomeGoodsWithLabelBaseInfo>>() {
                }.getType();
                List<HomeGoodsWithLabelBaseInfo> list = new Gson().fromJson(jsonArray.toString(), type);
                // Only a non-empty parsed list counts as success; a missing or empty array, or a
                // list Gson returns null or empty, gives a failure that still carries requestId.
                if (list != null && list.size() > 0) {
                    homeResult = new BasicNetResult(true, requestId, list);
                } else {
                    homeResult = new BasicNetResult(false, requestId, null);
                }
            }
        }
        return homeResult;
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return parseShelfResponse((JSONObject) response);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // The error's type and message are dropped; callers learn only that the request with this
        // requestId failed.
        SuningNetResult promotionResult = new BasicNetResult(false, requestId, null);
        return promotionResult;
    }
}
