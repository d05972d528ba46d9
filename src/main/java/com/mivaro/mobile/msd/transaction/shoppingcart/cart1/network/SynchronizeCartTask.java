/*
 * Sends local cart changes to the cart gateway and returns the cart it sends back. setParams
 * stores the product list, a flag, the store, city and version, and reads the POI and area ids at
 * that moment. getRequestBody builds one JSON object with app info, a cartHeadInfo object and a
 * cmmdtyInfos array, and sends it as the single "data" pair. Only products whose two quantities
 * differ appear in the array, each tagged as an add, delete or edit. parseResponse follows the
 * same rules as ShowCartOneTask and wraps the data object in Cart1CloudInfo.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.network;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.Cart1CloudInfo;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.Cart1CloudProductInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同步购物车商品数量
 */
public class SynchronizeCartTask extends SuningJsonTask {
    private List<Cart1CloudProductInfo> productInfos;
    private String flag;
    private String storeLocation;
    private String cityCode;
    private String appName = "android";
    private String appVersion;
    private String poiId;
    private String areaId;

    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseResponse((JSONObject) json);
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public String getUrl() {
        StringBuffer urlBuffer = new StringBuffer(UrlConfig.CART_GATEWAY_URL);
        urlBuffer.append("app/cart1/gateway/synchronizeCmmdty.do");
        return urlBuffer.toString();
    }

    public void setParams(List<Cart1CloudProductInfo> productInfos, String flag, String storeLocation, String cityCode, String appVersion) {
        this.productInfos = productInfos;
        this.flag = flag;
        this.storeLocation = storeLocation;
        this.cityCode = cityCode;
        this.appVersion = appVersion;
        // The POI and area ids are read now, so a location change after setParams is not sent.
        this.poiId = SuningApplication.getInstance().getPoiService().getPoiId();
        this.areaId = SuningApplication.getInstance().getPoiService().getAreaId();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> reqBodyList = new ArrayList<>();
        JSONObject json = new JSONObject();
        SuningLog.d("cart", " getPostParams()");
        try {
            json.put("app", appName);
            json.put("appVersion", appVersion);
            //购物车头信息
            putCartHeader(json);
            //商品信息
            putProductInfos(json);
        } catch (JSONException e) {
            // A JSONException is only logged, and the partly filled object is still sent. The body
            // may then lack the header or product entries.
            SuningLog.e(this, " getPostParams JSONException");
        }
        // Sent even when putProductInfos added nothing. In that case the body has no cmmdtyInfos
        // key at all.
        reqBodyList.add(new BasicNameValuePair("data", json.toString()));
        return reqBodyList;
    }

    /**
     * 解析应答
     */
    public SuningNetResult parseResponse(JSONObject result) {
        BasicNetResult netResult;
        if (result.has("code")) {
            String resultCode = result.optString("code");
            // Code "1" succeeds whether or not data is present. Any other code, or no code key,
            // fails with no message.
            if ("1".equals(resultCode)) {
                //解析购物车信息
                JSONObject data = result.optJSONObject("data");
                if (data != null) {
                    Cart1CloudInfo cloudInfo = new Cart1CloudInfo(data);
                    netResult = new BasicNetResult(true, cloudInfo);
                } else {
                    netResult = new BasicNetResult(true);
                }
            } else {
                netResult = new BasicNetResult(false);
            }
        } else {
            netResult = new BasicNetResult(false);
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    /**
     * Nests store, city, flag, POI and area under cartHeadInfo. JSONObject.put removes a key whose
     * value is null, so unset fields are simply absent rather than sent as null.
     */
    private void putCartHeader(JSONObject json) throws JSONException {
        JSONObject object = new JSONObject();
        object.put("storeLocation", storeLocation);
        object.put("mdmCityCode", cityCode);
        object.put("flag", flag);
        object.put("poiId", poiId);
        object.put("areaId", areaId);
        json.put("cartHeadInfo", object);
    }

    private void putProductInfos(JSONObject json) throws JSONException {
        // A null or empty list writes no cmmdtyInfos key. A non-empty list in which nothing
        // changed writes an empty array.
        if (productInfos != null && !productInfos.isEmpty()) {
            int count = 0;
            JSONArray productJsonArray = new JSONArray();
            JSONObject productJson;
            for (Cart1CloudProductInfo cartInfo : productInfos) {
                // cmmdtyQty is treated as the existing count and modifyQty as the target. Equal
                // values are skipped. A change from 0 to 3 sends operation "1", 4 to 0 sends "0",
                // and 2 to 5 sends "2".
                int num = cartInfo.modifyQty;
                int quantity = cartInfo.cmmdtyQty;
                productJson = new JSONObject();
                if (quantity != num) {
                    // When both quantities differ and the existing one is 0, the add case wins,
                    // even if the target is also nonzero.
                    if (quantity == 0) {
                        //商品新增
                        productJson.put("operation", "1");
                    } else if (num == 0) {
                        //商品删除
                        productJson.put("operation", "0");
                    } else {
                        //商品数量编辑
                        productJson.put("operation", "2");
                    }
                    if (TextUtils.isEmpty(cartInfo.itemNo)) {
                        // Changed items without an itemNo get a running number in list order,
                        // starting at 1. Only such items advance the counter. For example, if the
                        // first and third changed items lack an itemNo, they get 1 and 2.
                        productJson.put("itemNo", ++count);
                    } else {
                        productJson.put("itemNo", cartInfo.itemNo);
                    }
                    // Shop code and source type are left out when empty rather than sent as empty
                    // strings.
                    if (!TextUtils.isEmpty(cartInfo.shopCode)) {
                        productJson.put("shopCode", cartInfo.shopCode);
                    }
                    if (!TextUtils.isEmpty(cartInfo.sourceType)) {
                        productJson.put("sourceType", cartInfo.sourceType);
                    }
                    productJson.put("cmmdtyCode", cartInfo.getProductCode());
                    productJson.put("cmmdtyName", cartInfo.getProductName());
                    productJson.put("tickStatus", cartInfo.isChecked() ? "1" : "0");
                    // The quantity sent comes from getQuantity(), not from the two fields compared
                    // above.
                    productJson.put("cmmdtyQty", cartInfo.getQuantity());
                    productJsonArray.put(productJson);
                }
            }
            json.put("cmmdtyInfos", productJsonArray);
        } else {
            SuningLog.d(this, " putProductInfos is empty, return!");
        }
    }
}
