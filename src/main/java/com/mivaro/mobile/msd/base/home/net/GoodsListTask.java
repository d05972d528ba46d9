/*
 * Fetches product details for one home floor. getUrl puts the current city code, store location,
 * the floor's product codes paired with their corner-flag codes, the platform name and the app
 * version into the URL path. parseResponse turns the resultData array into HomeGoodsBaseInfo
 * objects. Every result carries floorId so the caller can route it back to its floor; failures and
 * network errors carry it with a null list. Location and version are read from the application
 * services each time the URL is built.
 */
package com.mivaro.mobile.msd.base.home.net;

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
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoodsListTask extends SuningJsonTask {
    private static final String TAG = GoodsListTask.class.getSimpleName();
    private HomeModelContent floorContent;
    private int floorId;

    public GoodsListTask(int floorId, HomeModelContent content) {
        this.floorContent = content;
        this.floorId = floorId;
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
        InterestPointService poiService = SuningApplication.getInstance().getPoiService();
        String cityCode = poiService.getMdmCityCode();
        String poiId = poiService.getStoreLocation();
        StringBuffer url = new StringBuffer(UrlConfig.URL_GOODS_BASE);
        // The path takes the form getCmmdtysV2/<city>_<store>_<products>_android_<version>.htm.
        url.append("cmwspds-web/homePage/getCmmdtysV2/");
        url.append(cityCode);
        url.append("_");
        url.append(poiId);
        url.append("_");

        url.append(appendProductFlags(floorContent.getElementDesc(), floorContent.getProductSpecialFlag()));

        url.append("_").append("android").append("_");

        String version = SuningApplication.getInstance().getDeviceInfoService().versionName;
        url.append(version);
        url.append(".htm");
        SuningLog.d(TAG, "cmmdty1-> " + url.toString());
        return url.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    public SuningNetResult parseResponse(JSONObject response) {
        BasicNetResult result;
        // Here a resultCode of "1" means failure, the opposite of the "code" checks in the config
        // tasks. Any other value, including a missing one, goes on to read resultData.
        if ("1".equals(response.optString("resultCode"))) {
            result = new BasicNetResult(false, floorId, null);
        } else {
            JSONArray dataJson = response.optJSONArray("resultData");
            // An absent or empty resultData array gives a failed result, not an empty success.
            if (dataJson != null && dataJson.length() >= 1) {
                Type dataType = new TypeToken<List<HomeGoodsBaseInfo>>() {
                }.getType();
                List<HomeGoodsBaseInfo> listData = new Gson().fromJson(dataJson.toString(),
                        dataType);
                if (listData != null && listData.size() > 0) {
                    result = new BasicNetResult(true, floorId, listData);
                } else {
                    result = new BasicNetResult(false, floorId, null);
                }
            } else {
                result = new BasicNetResult(false, floorId, null);
            }
        }
        return result;
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return parseResponse((JSONObject) response);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError errorResult) {
        return new BasicNetResult(false, floorId, null);
    }

    /***
     * 拼接商品编码与商品角标，格式：编码-角标,编码-角标
     *
     * @param elementDescs 商品编号
     * @param productSpecialFlags 商品角标
     * @return 拼接好的商品编码，角标为空时原样返回
     */
    private String appendProductFlags(String elementDescs,String productSpecialFlags){
        if (!TextUtils.isEmpty(productSpecialFlags)) {
            StringBuffer buffer = new StringBuffer();
            // When there are no product codes, each non-empty flag is paired with the fixed
            // "0000000000" code.
            String[] skus = TextUtils.isEmpty(elementDescs) ? new String[]{"0000000000"} : elementDescs.split(",");
            String[] specials = productSpecialFlags.split(",");
            // The loop runs over the flags, not the codes. Codes beyond the flag count are
            // dropped, and flags beyond the code count get the fixed code. For example, codes
            // "A,B,C" with flags "x,,y" produce "A-x,,C-y": an empty flag still writes its comma
            // but no pair. String.split also drops trailing empty entries, so "x,y," counts as two
            // flags.
            for (int i = 0; i < specials.length; i++) {
                if (i != 0) {
                    buffer.append(",");
                }
                if (!TextUtils.isEmpty(specials[i])) {
                    buffer.append(i >= skus.length ? "0000000000" : skus[i]);
                    buffer.append("-");
                    buffer.append(specials[i]);
                }
            }
            productSpecialFlags = buffer.toString();
        }
        return productSpecialFlags;
    }
}
