/*
 * Submits a cart2 order. setSubmitParams stores the device and order numbers, reads the current
 * POI id, and builds the per-shop memo JSON from the shop list and the order memo; getRequestBody
 * then sends these four values. parseSubmitResult treats the presence of a data object as success
 * and maps it to WMCart2CloudSubmitResponse. Otherwise, the reply's msg text becomes the failure
 * payload. setSubmitParams must run before the request, since no field has a default.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMCart2CloudSubmitResponse;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMQueryCartShopInfosResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交购物车
 */

public class SubmitOrderTask extends SuningJsonTask {

    /**设备号*/
    private String deviceNo;
    /**交易流水号*/
    private String cart2No;
    /**POI ID*/
    private String poiId;
    /**店铺备注信息*/
    private String shopMemosInfo;

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return parseSubmitResult((JSONObject) response);
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 15 * 1000;
    }

    @Override
    public String getUrl() {
        return new StringBuffer(UrlConfig.SXSF_URL).append("sxsf-web/cloud/cart2/submitOrder.do").toString();
    }

    public void setSubmitParams(String deviceNo, String cart2No, List<WMQueryCartShopInfosResponse> shopInfos, String orderMemo){
        this.deviceNo = deviceNo;
        this.cart2No = cart2No;
        this.shopMemosInfo = buildShopMemos(shopInfos, orderMemo);
        // The POI id is read when the params are set, not when the task is built, so it reflects
        // the POI at that moment.
        poiId = SuningApplication.getInstance().getPoiService().getPoiId();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> parameters = new ArrayList<>();
        parameters.add(new BasicNameValuePair("deviceNo", deviceNo));
        parameters.add(new BasicNameValuePair("cart2No", cart2No));
        // The POI id goes under the upper-case key "POI", not under poiId as in the other tasks.
        parameters.add(new BasicNameValuePair("POI",poiId));
        parameters.add(new BasicNameValuePair("shopMemosInfoList",shopMemosInfo));
        return parameters;
    }

    public SuningNetResult parseSubmitResult(JSONObject resultData){
        BasicNetResult basicNetResult;
        JSONObject data = resultData.optJSONObject("data");
        // The code field is not checked here, unlike in the other tasks: {"code":"0","data":{}}
        // counts as success and {"code":"1"} as failure.
        if(null != data){
            WMCart2CloudSubmitResponse submitResponse;
            Gson gson = new GsonBuilder().create();
            submitResponse = gson.fromJson(data.toString(),WMCart2CloudSubmitResponse.class);
            basicNetResult = new BasicNetResult(true,submitResponse);
        }else{
            basicNetResult = new BasicNetResult(false,resultData.optString("msg"));
        }
        return basicNetResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    /**
     * Returns the memo list as JSON text, or an empty string when shopInfos is null or empty, and
     * skips null entries. Every shop gets the same orderMemo. For shops A and B with the memo "no
     * onion", the text holds {"orderMemo":"no onion","shopCode":"A"} and {"orderMemo":"no
     * onion","shopCode":"B"}. With an empty memo, both shopCode values are blank.
     */
    private String buildShopMemos(List<WMQueryCartShopInfosResponse> shopInfos,String orderMemo){
        String shopMemos = "";
        if(null != shopInfos && !shopInfos.isEmpty()){
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject;
            for (WMQueryCartShopInfosResponse response : shopInfos) {
                if(null != response){
                    jsonObject = new JSONObject();
                    try {
                        // 下单备注，无备注时 shopCode 置空
                        jsonObject.put("orderMemo",orderMemo);
                        if(!TextUtils.isEmpty(orderMemo)) {
                            jsonObject.put("shopCode", response.getShopCode());
                        } else {
                            jsonObject.put("shopCode", "");
                        }
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        // A failed put is logged and that shop's entry is left out of the array,
                        // while the loop continues with the remaining shops.
                        SuningLog.e(this, e);
                    }
                }
            }
            shopMemos = jsonArray.toString();
        }
        return shopMemos;
    }
}
