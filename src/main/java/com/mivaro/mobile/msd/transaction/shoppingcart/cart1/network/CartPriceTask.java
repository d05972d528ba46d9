/*
 * Fetches price and stock data for one commodity in a given shop and city. setParams stores the
 * three codes, and getUrl folds them into the request path together with the platform and app
 * version. Gson maps the whole reply onto InventoryModel. Success requires a model with resultCode
 * "0". Every other outcome, including a parsing exception or a network error, becomes a plain
 * false result.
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
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.InventoryModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取商品价格和库存信息
 */

public class CartPriceTask extends SuningJsonTask {

    private String cmmdtyCode;
    private String shopCode;
    private String cityCode;

    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseResponse((JSONObject) json);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        // Overrides the task timeout with 15000; the other cart tasks here that set a timeout use
        // the same value.
        return 15000;
    }

    @Override
    public String getUrl() {
        StringBuffer urlBuffer = new StringBuffer(UrlConfig.CMMDTY_SERVICE_URL);
        // Path segments are commodity, shop, city, platform and version name, joined by
        // underscores and ending in .do. For example, codes A, B and C give
        // .../getCmmdtyPriceListV2/A_B_C_android_V.do. The order differs from the add-cart check
        // path, so keep it intact when editing.
        urlBuffer.append("cmwspds-web/price/getCmmdtyPriceListV2/");
        urlBuffer.append(cmmdtyCode).append("_");
        urlBuffer.append(shopCode).append("_");
        urlBuffer.append(cityCode).append("_");
        //系统名称
        urlBuffer.append("android").append("_");
        urlBuffer.append(SuningApplication.getInstance().getDeviceInfoService().versionName).append(".do");
        return urlBuffer.toString();
    }

    /**
     * Call this before the task runs, because getUrl reads these fields. A null code is appended
     * as the text "null".
     */
    public void setParams(String cmmdtyCode, String shopCode, String cityCode) {
        this.cmmdtyCode = cmmdtyCode;
        this.shopCode = shopCode;
        this.cityCode = cityCode;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return new ArrayList<>();

    }

    public SuningNetResult parseResponse(JSONObject result) {
        try {
            //商品的json
            GsonBuilder builder = new GsonBuilder();
            Gson gson = builder.create();
            // The whole reply object, not a nested data node, is mapped, so resultCode is read
            // from the model rather than from the raw JSON.
            InventoryModel inventoryModel = gson.fromJson(result.toString(), InventoryModel.class);
            if (inventoryModel != null && "0".equals(inventoryModel.getResultCode())) {
                return new BasicNetResult(true, inventoryModel);
            }
        } catch (Exception e) {
            // Any exception from Gson is only printed, and control falls through to the false
            // result below.
            e.printStackTrace();
        }
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
