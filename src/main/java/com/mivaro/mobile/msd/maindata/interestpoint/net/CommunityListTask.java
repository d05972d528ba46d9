/*
 * Fetches the points of interest for one city code and flattens them into a single list. The
 * constructor fixes the city code, and getUrl builds it into the request path. getRequestBody adds
 * channel, source and version, plus an area id from the shared POI service, but only in the
 * cart-address flow. onNetResponse casts the JSON reply and passes it to parseCustomerResponse,
 * which reads every entry of the "data" array and deserializes each entry's "poiList" through
 * CommunityPoiListTypeToken.
 */
package com.mivaro.mobile.msd.maindata.interestpoint.net;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.common.utils.ChannelUtil;
import com.mivaro.mobile.msd.maindata.interestpoint.model.PoiBean;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.util.Cart2Util;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommunityListTask extends SuningJsonTask {
    /**
     * Set only by the constructor and never checked; a null would be appended to the URL as the
     * text "null".
     */
    private String cityCode;

    public CommunityListTask(String cityCode) {
        this.cityCode = cityCode;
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
        StringBuffer sb = new StringBuffer();
        // Example: cityCode "025" gives BASE_URL +
        // "cmwsmdm-web/poi/getCommunityListByCityCode_025.html".
        sb.append(UrlConfig.BASE_URL).append("cmwsmdm-web/poi/getCommunityListByCityCode_").append(cityCode).append(".html");
        return sb.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("channelNum", ChannelUtil.getChannelID()));
        params.add(new BasicNameValuePair("source", "android"));
        params.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        // Stays an empty string unless Cart2Util reports the cart-address flow, so "areaId" is
        // sent on every request, sometimes blank.
        String longItude = "";
        if (Cart2Util.isFromCart2Address()) {
            InterestPointService service = SuningApplication.getInstance().getPoiService();
            longItude = service.getAreaId();
        }
        params.add(new BasicNameValuePair("areaId", longItude));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseCustomerResponse((JSONObject) o);
    }

    public SuningNetResult parseCustomerResponse(JSONObject response) {
        SuningNetResult result;
        // Only code "1" counts as success; optString yields "" for a missing code, so a reply
        // without one gives a failed result.
        if("1".equals(response.optString("code"))) {
            JSONArray array = response.optJSONArray("data");
            // A missing or empty "data" array still gives success, but with a null payload rather
            // than an empty list, so callers must check for null.
            if(null != array && array.length() >= 1) {
                List<PoiBean> dataList = new ArrayList<PoiBean>();
                try{
                    for (int i = 0; i < array.length(); i++){
                        JSONObject jObect = array.getJSONObject(i);
                        // Entries that are empty or have no "poiList" are skipped, and all other
                        // lists are joined in array order; entries with 2 and 3 POIs give one list
                        // of 5.
                        if(jObect != null && jObect.length() >= 1) {
                            JSONArray jsonArray = jObect.optJSONArray("poiList");
                            if(null != jsonArray) {
                                Type type = new CommunityPoiListTypeToken(this).getType();
                                List<PoiBean> tempList = new Gson().fromJson(jsonArray.toString(),type);
                                dataList.addAll(tempList);
                            }
                        }

                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
                // If any entry throws during parsing, the loop stops, yet the result is still
                // success and holds only the POIs added before that entry.
                result = new BasicNetResult(true, dataList);
            } else {
                result = new BasicNetResult(true, null);
            }
        } else {
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Carries the error type and message into the result.
        return new BasicNetResult(error.errorType, error.getMessage());
    }
}
