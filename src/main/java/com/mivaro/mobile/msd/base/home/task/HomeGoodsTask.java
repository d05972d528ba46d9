/*
 * Fetches product details for a single floor content, putting the product list into the request
 * path. getUrl delegates that path segment to buildElementParam, which pairs comma-separated
 * descriptions with comma-separated special flags by position. parseResponse turns resultData into
 * HomeGoodsBaseInfo objects. Every result, success or failure, carries floorType.
 */
package com.mivaro.mobile.msd.base.home.task;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.base.home.model.HomeGoodsBaseInfo;
import com.mivaro.mobile.msd.base.home.model.HomeModelContent;
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页商品数据请求
 *
 */

public class HomeGoodsTask extends SuningJsonTask {
    private static final String TAG = HomeGoodsTask.class.getSimpleName();
    /**
     * A single content whose description and special flag are both comma-separated lists aligned
     * by position.
     */
    private HomeModelContent content;
    private int floorType;

    public HomeGoodsTask(int floorType, HomeModelContent content) {
        this.content = content;
        this.floorType = floorType;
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
        // Same path layout as the label task, but the middle segment is built from descriptions
        // and flags instead of descriptions and element names.
        StringBuffer sb = new StringBuffer(UrlConfig.PDS_DOMAIN);
        sb.append("cmwspds-web/homePage/getCmmdtysV2/");
        sb.append(cityCode);
        sb.append("_");
        sb.append(storeCode);
        sb.append("_");
        String elemtnDesc = content.getElementDesc();
        String productSpecialFlag = content.getProductSpecialFlag();
        elemtnDesc = buildElementParam(elemtnDesc, productSpecialFlag);
        sb.append(elemtnDesc);
        sb.append("_").append("android").append("_");
        sb.append(SuningApplication.getInstance().getDeviceInfoService().versionName);
        sb.append(".htm");
        SuningLog.d(TAG,"cmmdty1-> "+ sb.toString());
        return sb.toString();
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
        // As in the label task, resultCode "1" is the failure case and other codes proceed to
        // parsing.
        String code = jsonObject.optString("resultCode");
        if ("1".equals(code)) {
            result = new BasicNetResult(false, floorType, null);
        } else {
            JSONArray jsonArray = jsonObject.optJSONArray("resultData");
            // A missing or empty resultData array and a list Gson returns empty all end in the
            // same failed result for this floor.
            if (jsonArray != null && jsonArray.length() >= 1) {
                Type type = new TypeToken<List<HomeGoodsBaseInfo>>() {}.getType();
                List<HomeGoodsBaseInfo> list = new Gson().fromJson(jsonArray.toString(), type);
                if (list != null && list.size() > 0) {
                    result = new BasicNetResult(true, floorType, list);
                } else {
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
        return new BasicNetResult(false, floorType, null);
    }

    /**
     * Joins the i-th description and the i-th flag as desc-flag, separated by commas. Example:
     * descriptions "A,B" with flags "X,,Z" give "A-X" at i=0, an empty slot at i=1, and ten zeros
     * plus "-Z" at i=2, so the result is "A-X,,0000000000-Z". String.split drops trailing empty
     * items, so "X,Y," counts as two flags.
     */
    private String buildElementParam(String elementDesc, String productSpecialFlag){
        // Without a flag the description is not used: the flag value itself is returned unchanged.
        if (!TextUtils.isEmpty(productSpecialFlag)){
            StringBuffer newProductSpecialFlag = new StringBuffer();
            String newElementDesc;
            if (TextUtils.isEmpty(elementDesc)){
                newElementDesc = "0000000000";
            }else {
                newElementDesc = elementDesc;
            }
            String[] eleArray = newElementDesc.split(",");
            String[] spArray = productSpecialFlag.split(",");
            for (int i = 0; i < spArray.length; i++) {
                // The separator is appended before the empty-flag check, so a skipped position
                // still leaves its comma and later positions stay aligned.
                if (i != 0) {
                    newProductSpecialFlag.append(",");
                }
                if (TextUtils.isEmpty(spArray[i])){
                    continue;
                }
                // When there are more flags than descriptions, each missing description is padded
                // with ten zeros.
                if (i >= eleArray.length){
                    newProductSpecialFlag.append("0000000000");
                }else {
                    newProductSpecialFlag.append(eleArray[i]);
                }
                newProductSpecialFlag.append("-");
                newProductSpecialFlag.append(spArray[i]);
            }
            return newProductSpecialFlag.toString();
        }
        return productSpecialFlag;
    }
}
