/*
 * Fetches product information with a GET that carries every parameter in the URL path, then maps
 * the JSON reply onto CmmdtyInfosModel with Gson. setParams must be called before getUrl. The
 * reply counts as success only when its resultCode is "0".
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.CmmdtyInfosModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Function: 获取商品信息
 */
public class CmmdtyInfosTask extends SuningJsonTask {
    private String cmmdtyId;//商品编码
    private String storeId;//经销商编码
    private String cityCode;//分站ID

    @Override
    public int getMethod() {
        // GET
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        return 1000 * 15;
    }

    @Override
    public String getUrl() {
        StringBuffer strBuf = new StringBuffer(UrlConfig.productBaseUrl);
        strBuf.append("cmwspds-web/api/cmmdty/getCmmdtyInfosV2/");
        // Segments are joined by underscores. For example, cmmdtyId "123", cityCode "025", storeId
        // "S1" and app version "9.1" give .../getCmmdtyInfosV2/123_025_S1_android_9.1.htm. An
        // unset field is appended as the text "null".
        strBuf.append(cmmdtyId).append('_');
        strBuf.append(cityCode).append('_');
        strBuf.append(storeId).append('_');
        strBuf.append("android").append('_');
        strBuf.append(SuningApplication.getInstance().getDeviceInfoService().versionName).append(".htm");
        return strBuf.toString();
    }

    public void setParams(String cmmdtyId, String cityCode, String storeId) {
        this.cmmdtyId = cmmdtyId;
        this.cityCode = cityCode;
        this.storeId = storeId;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // The body stays empty because the URL carries every value.
        List<NameValuePair> requestBody = new ArrayList<>();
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
     * 实体类解析方法
     */
    public SuningNetResult parseResponse(JSONObject jsOb) {
        try {
            Gson gson = new GsonBuilder().create();
            // Any exception while mapping, such as malformed or mistyped JSON, is caught below and
            // reported as a plain failure.
            CmmdtyInfosModel model = gson.fromJson(jsOb.toString(), CmmdtyInfosModel.class);
            // This service marks success with "0", while the cart tasks in this package treat "1"
            // as success.
            if (model != null && "0".equals(model.getResultCode())) {
                return new BasicNetResult(true, model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BasicNetResult(false);
    }
}
