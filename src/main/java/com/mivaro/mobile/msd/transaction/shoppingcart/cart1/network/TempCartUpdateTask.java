/*
 * Posts changes to a temporary cloud cart. Each entry of the item map becomes one operation
 * record, and these are nested with a cart header under a single JSON object sent as one form
 * field. setParams must be called with a non-null map before getRequestBody, because the body is
 * built from these fields at that point. A reply with code "1" is a success, carrying a
 * Cart1CloudInfo when the server returns data.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.network;

import android.content.ContentValues;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.Cart1CloudInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 临时云购物车更新信息
 */
public class TempCartUpdateTask extends SuningJsonTask {
    private String storeLocation;
    private String cityCode;
    private String poiId;
    private String areaId;
    private String app = "android";
    private String appVersion;
    /**
     * Only the map values are read, for the optional keys itemNo, tickStatus, requestQty and
     * deleteFlag; the map keys are never sent.
     */
    private Map<String, ContentValues> cartItems;

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public String getUrl() {
        StringBuffer strBuf = new StringBuffer(UrlConfig.cartBaseUrl);
        strBuf.append("app/cart1/gateway/updateTempCartInfo.do");
        return strBuf.toString();
    }

    /**
     * Only the map reference is kept, so edits made to the map before the body is built appear in
     * the request. poiId and areaId are read from the POI service at this moment.
     */
    public void setParams(Map<String, ContentValues> cartItems, String storeLocation, String mdmCityCode, String appVersion) {
        this.cartItems = cartItems;
        this.storeLocation = storeLocation;
        this.cityCode = mdmCityCode;
        this.appVersion = appVersion;

        poiId = SuningApplication.getInstance().getPoiService().getPoiId();//经销商编码
        areaId = SuningApplication.getInstance().getPoiService().getAreaId();//城市编码
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> requestBody = new ArrayList<>();
        JSONObject object = new JSONObject();
        // If a JSONException stops the build part-way, the partly filled object is still sent.
        try {
            object.put("app", app);
            object.put("appVersion", appVersion);
            putCartHeadInfo(object);
            putOperationInfos(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The server receives one pair, e.g.
        // data={"app":"android","appVersion":...,"cartHeadInfo":{...},"operationInfos":[...]}.
        requestBody.add(new BasicNameValuePair("data", object.toString()));
        return requestBody;
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        JSONObject jsOb = (JSONObject) response;
        return parseResponse(jsOb);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    /**
     * code为"1"时成功
     */
    public SuningNetResult parseResponse(JSONObject jsOb) {
        BasicNetResult result;
        if (jsOb.has("code") && "1".equals(jsOb.optString("code"))) {
            JSONObject data = jsOb.optJSONObject("data");
            if (data != null) {
                Cart1CloudInfo info = new Cart1CloudInfo(data);
                result = new BasicNetResult(true, info);
            } else {
                result = new BasicNetResult(true);
            }
        } else {
            // A failure here carries no message.
            result = new BasicNetResult(false);
        }
        return result;
    }

    private void putCartHeadInfo(JSONObject object) throws JSONException {
        JSONObject cartHeadInfo = new JSONObject();
        cartHeadInfo.put("storeLocation", storeLocation);
        cartHeadInfo.put("mdmCityCode", cityCode);
        cartHeadInfo.put("poiId", poiId);
        cartHeadInfo.put("areaId", areaId);
        object.put("cartHeadInfo", cartHeadInfo);
    }

    private void putOperationInfos(JSONObject object) throws JSONException {
        JSONArray array = new JSONArray();
        String itemNoStr;
        // Advances only for items without an itemNo, so generated numbers run 1, 2, 3 with no
        // gaps.
        int count = 0;
        for (Map.Entry<String, ContentValues> entry : cartItems.entrySet()) {
            ContentValues values = entry.getValue();
            JSONObject itemObj = new JSONObject();

            Object itemNo = values.get("itemNo");
            if (itemNo == null) {
                itemNoStr = "";
            } else {
                itemNoStr = itemNo.toString();
            }
            if (TextUtils.isEmpty(itemNoStr)) {
                // Generated numbers go out as JSON numbers, while supplied ones go out as strings.
                // For example, entries whose itemNo is missing, "A7" and empty yield 1, "A7", 2,
                // in the map's iteration order.
                itemNoStr = ++count + "";
                itemObj.put("itemNo", Integer.valueOf(itemNoStr));
            } else {
                itemObj.put("itemNo", itemNoStr);
            }
            // tickStatus and requestQty are copied, with their stored type, only when the key
            // exists, so an entry can carry one without the other.
            if (values.containsKey("tickStatus")) {
                itemObj.put("tickStatus", values.get("tickStatus"));
            }
            if (values.containsKey("requestQty")) {
                itemObj.put("requestQty", values.get("requestQty"));
            }
            Object deleteFlag = values.get("deleteFlag");
            // deleteFlag is sent as text, and only when non-empty; a null or empty value leaves
            // the key out.
            if (deleteFlag != null && !TextUtils.isEmpty(deleteFlag.toString())) {
                itemObj.put("deleteFlag", deleteFlag.toString());
            }
            array.put(itemObj);
        }
        object.put("operationInfos", array);
    }
}
