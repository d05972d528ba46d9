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
import com.mivaro.mobile.msd.base.home.model.HomeGoodsWithLabelBaseInfo;
import com.mivaro.mobile.msd.base.home.model.HomeModelContent;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches products for a labelled floor from the same goods endpoint as GoodsListTask. The product
 * segment is built from a list of contents, pairing each content's elementDesc with its
 * elementName. After resultData is parsed into HomeGoodsWithLabelBaseInfo objects, each product
 * whose cmmdtyCode equals a content's elementName gets that content's productSpecialFlag. This way
 * the flags travel with the returned list. Every result, including failures and network errors,
 * carries floorId.
 */
public class GoodsWithLabelTask extends SuningJsonTask {
    private static final String TAG = GoodsWithLabelTask.class.getSimpleName();
    private List<HomeModelContent> contents;
    private int floorId;

    public GoodsWithLabelTask(int floorId, List<HomeModelContent> contents) {
        this.floorId = floorId;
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
        InterestPointService poiService = SuningApplication.getInstance().getPoiService();
        String cityCode = poiService.getMdmCityCode();
        String poiId = poiService.getStoreLocation();
        StringBuilder sb = new StringBuilder(UrlConfig.URL_GOODS_BASE);
        sb.append("cmwspds-web/homePage/getCmmdtysV2/");
        sb.append(cityCode);
        sb.append("_");
        sb.append(poiId);
        sb.append("_");
        // An empty contents list leaves the product segment blank, so the path reads
        // "<store>__android_".
        int length = contents.size();
        for (int i = 0; i < length; i++) {
            if (i != 0) {
                sb.append(",");
            }
            String desc = contents.get(i).getElementDesc();
            // An empty description is replaced with "0000000000", while elementName is appended
            // unchanged, so a null name becomes "null". For example, (D1, N1) and ("", N2) give
            // "D1-N1,0000000000-N2".
            if (TextUtils.isEmpty(desc)) {
                desc = "0000000000";
            }
            sb.append(desc);
            sb.append("-");
            sb.append(contents.get(i).getElementName());
        }
        sb.append("_").append("android").append("_");
        String version = SuningApplication.getInstance().getDeviceInfoService().versionName;
        sb.append(version);
        sb.append(".htm");
        SuningLog.d(TAG, "cmmdty2->" + sb.toString());
        return sb.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    public SuningNetResult parseResponse(JSONObject response) {
        BasicNetResult result;
        // As in GoodsListTask, "1" means failure here, and any other value proceeds to parse.
        if ("1".equals(response.optString("resultCode"))) {
            result = new BasicNetResult(false, floorId, null);
        } else {
            JSONArray dataJson = response.optJSONArray("resultData");
            if (dataJson != null && dataJson.length() >= 1) {
                Type dataType = new TypeToken<List<HomeGoodsWithLabelBaseInfo>>() {
                }.getType();
                List<HomeGoodsWithLabelBaseInfo> listData = new Gson().fromJson(dataJson.toString(),
                        dataType);
                if (listData != null && listData.size() > 0) {
                    for (int i = 0; i < listData.size(); i++) {
                        HomeGoodsWithLabelBaseInfo baseInfo = listData.get(i);
                        // Each product scans the contents in order and takes the flag of the first
                        // match. Products with no matching content keep whatever flag was parsed.
                        // The cost is products times contents.
                        for (int j = 0; j < contents.size(); j++) {
                            HomeModelContent content = contents.get(j);
                            if (baseInfo.getCmmdtyCode().equals(content.getElementName())) {
                                baseInfo.setProductSpecialFlag(content.getProductSpecialFlag());
                                break;
                            }
                        }
                    }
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
}
