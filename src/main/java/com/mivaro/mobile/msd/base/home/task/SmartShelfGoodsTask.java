/*
 * Fetches the products on one smart shelf for a home floor. getUrl places city, store and
 * shelfCode into a path on the product domain. parseResponse deserialises resultData into
 * HomeGoodsWithLabelBaseInfo items, without the flag matching that HomeGoodsLabelTask performs.
 * Every result carries floorType.
 */
package com.mivaro.mobile.msd.base.home.task;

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
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 智能货架商品数据请求
 *
 */

public class SmartShelfGoodsTask extends SuningJsonTask {
    private static final String TAG = HomeGoodsLabelTask.class.getSimpleName();
    private String shelfCode;
    private int floorType;

    /**
     * floorType is echoed back in each result; shelfCode is inserted into the path unchanged.
     */
    public SmartShelfGoodsTask(int floorType, String shelfCode) {
        this.floorType = floorType;
        this.shelfCode = shelfCode;
    }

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
        InterestPointService service = SuningApplication.getInstance().getPoiService();
        String cityCode = service.getMdmCityCode();
        String storeCode = service.getStoreLocation();
        StringBuilder result = new StringBuilder(UrlConfig.PDS_DOMAIN);
        // Example: city 010, store 7001 and shelf S1 give
        // .../getSmartShelfCmmdtys/010_7001_S1_android_<version>.htm.
        result.append("cmwspds-web/homePage/getSmartShelfCmmdtys/");
        result.append(cityCode);
        result.append("_");
        result.append(storeCode);
        result.append("_");
        result.append(shelfCode);
        result.append("_").append("android").append("_");
        result.append(SuningApplication.getInstance().getDeviceInfoService().versionName);
        result.append(".htm");
        SuningLog.d(TAG,"cmmdty2->" + result.toString());
        return result.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    @Override
    public SuningNetResult onNetResponse(Object object) {
        return parseResponse((JSONObject) object);
    }

    /**
     * 解析请求结果
     */
    public SuningNetResult parseResponse(JSONObject jsonObject) {
        BasicNetResult result;
        String code = jsonObject.optString("resultCode");
        // resultCode "1" is treated as failure, matching the other product-domain tasks.
        if ("1".equals(code)) {
            result = new BasicNetResult(false, floorType, null);
        }else{
            JSONArray jsonArray = jsonObject.optJSONArray("resultData");
            // A missing or empty resultData array and an empty parsed list all give the same
            // failed result.
            if (jsonArray != null && jsonArray.length() >= 1) {
                Type type = new TypeToken<List<HomeGoodsWithLabelBaseInfo>>() {}.getType();
                List<HomeGoodsWithLabelBaseInfo> list = new Gson().fromJson(jsonArray.toString(), type);
                if (list != null && list.size() > 0) {
                    result = new BasicNetResult(true, floorType, list);
                }else{
                    result = new BasicNetResult(false, floorType, null);
                }
            } else {
                result = new BasicNetResult(false, floorType, null);
            }

        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors become an empty failure for this floor, and the error details are
        // dropped.
        return new BasicNetResult(false, floorType, null);
    }
}
