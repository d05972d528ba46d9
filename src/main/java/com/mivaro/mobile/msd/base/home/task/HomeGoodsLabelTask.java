/*
 * Fetches product details for several floor contents in one request and tags each returned product
 * with the special flag of the content it matches. getUrl encodes city, store, every content's
 * description and name, platform and app version into the path. parseResponse deserialises
 * resultData and copies flags back by matching product code to element name. Every result, errors
 * included, carries floorType so the caller can tell which floor a reply belongs to.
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
import com.mivaro.mobile.msd.base.home.model.HomeGoodsWithLabelBaseInfo;
import com.mivaro.mobile.msd.base.home.model.HomeModelContent;
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品请求（传入SKU获取SKU详情）
 */

public class HomeGoodsLabelTask extends SuningJsonTask {
    private static final String TAG = HomeGoodsLabelTask.class.getSimpleName();
    /**
     * Read again when the reply is parsed, so changes to this list after the request change which
     * flags get copied.
     */
    private List<HomeModelContent> contents;
    private int floorType;

    public HomeGoodsLabelTask(int floorType, List<HomeModelContent> contents) {
        this.floorType = floorType;
        this.contents = contents;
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
        // Path shape: domain +
        // getCmmdtysV2/<city>_<store>_<desc>-<name>,<desc>-<name>_android_<version>.htm. For
        // example, city 010, store 7001 and contents (A,111), (B,222) give
        // .../010_7001_A-111,B-222_android_<version>.htm.
        StringBuilder result = new StringBuilder(UrlConfig.PDS_DOMAIN);
        result.append("cmwspds-web/homePage/getCmmdtysV2/");
        result.append(cityCode);
        result.append("_");
        result.append(storeCode);
        result.append("_");
        int size = contents.size();
        for (int i = 0; i < size; i++) {
            HomeModelContent content = contents.get(i);
            // A comma goes before every entry but the first, so n contents yield n-1 separators.
            if (i != 0) {
                result.append(",");
            }
            String elemtnDesc = content.getElementDesc();
            // An empty or missing description is replaced by ten zeros so every entry keeps the
            // desc-name form.
            if(TextUtils.isEmpty(elemtnDesc))
                elemtnDesc = "0000000000";
            result.append(elemtnDesc);
            result.append("-");
            result.append(content.getElementName());
        }

        result.append("_").append("android").append("_");
        result.append(SuningApplication.getInstance().getDeviceInfoService().versionName);
        result.append(".htm");
        SuningLog.d(TAG,"cmmdty2->"+result.toString());
        return result.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // No body: every parameter travels in the URL path.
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
        // Here a resultCode of "1" produces a failed result, the reverse of the config tasks; any
        // other code goes on to parse resultData.
        String code = jsonObject.optString("resultCode");
        if ("1".equals(code)) {
            result = new BasicNetResult(false, floorType, null);
        }else{
            JSONArray jsonArray = jsonObject.optJSONArray("resultData");
            if (jsonArray != null && jsonArray.length() >= 1) {
                Type type = new TypeToken<List<HomeGoodsWithLabelBaseInfo>>() {}.getType();
                List<HomeGoodsWithLabelBaseInfo> list = new Gson().fromJson(jsonArray.toString(), type);
                if (list != null && list.size() > 0) {
                    // For each product, the first content whose element name equals the product
                    // code gives up its special flag. Products with no match keep their
                    // deserialised flag. The work is products times contents comparisons.
                    for (int i = 0; i < list.size(); i++) {
                        HomeGoodsWithLabelBaseInfo info =  list.get(i);
                        for (int j = 0; j < contents.size(); j++) {
                            HomeModelContent content = contents.get(j);
                            if(info.getCmmdtyCode().equals(content.getElementName())){
                                info.setProductSpecialFlag(content.getProductSpecialFlag());
                                break;
                            }
                        }
                    }
                    // floorType is echoed in every outcome so results from several concurrent
                    // floor requests can be routed back to the right floor.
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
        // Network errors become an empty failure for this floor, and the error details are not
        // passed on.
        return new BasicNetResult(false, floorType, null);
    }
}
