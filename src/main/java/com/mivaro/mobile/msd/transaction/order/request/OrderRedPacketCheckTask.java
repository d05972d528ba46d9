/*
 * Asks the red-packet service whether an order payment carries back-money and share-red-packet
 * details. It takes the same positional setParams values and builds the same form body as
 * OrderRedInfoTask, but calls the isHaveOrderRedPacket endpoint. parseResponse checks no result
 * code. Any non-null reply is a success holding an OrderPermissionResultModel, with isBackMoney as
 * a string and the optional "shareRedResult" object mapped by Gson.
 */
package com.mivaro.mobile.msd.transaction.order.request;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.order.model.OrderPermissionResultModel;
import com.mivaro.mobile.msd.transaction.order.model.ShareRedResultModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderRedPacketCheckTask extends SuningJsonTask {

    private String orderFee;
    private String orderId;
    private String payType;
    private String orderType;

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseResponse((JSONObject) o);
    }

    /**
     * Needs at least three values, read as fee, id and pay type; fewer throw
     * ArrayIndexOutOfBoundsException. The fourth, if given, is the order type and is sent only
     * when non-empty.
     */
    public void setParams(String... param) {
        orderFee = param[0];
        orderId = param[1];
        payType = param[2];
        if (param.length >= 4) {
            orderType = param[3];
        }
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer stringBuffer = new StringBuffer(UrlConfig.RED_PACKET_DOMAIN);
        stringBuffer.append("cmwsps-web/orderRedAndShareRed/isHaveOrderRedPacket.do");
        return stringBuffer.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderFee", orderFee));
        params.add(new BasicNameValuePair("orderId", orderId));
        params.add(new BasicNameValuePair("payChannel", "APP"));
        params.add(new BasicNameValuePair("payType", payType));
        if (!TextUtils.isEmpty(orderType)) {
            params.add(new BasicNameValuePair("orderType", orderType));
        }
        return params;
    }

    public SuningNetResult parseResponse(JSONObject jsonObject) {
        BasicNetResult basicNetResult;
        // The success flag depends only on the reply being non-null, so callers must judge the
        // outcome from the model's fields.
        if (jsonObject != null) {
            OrderPermissionResultModel resultModel = new OrderPermissionResultModel();
            // An absent key gives "". optString turns non-string values into text, for example
            // true becomes "true".
            resultModel.setIsBackMoney(jsonObject.has("isBackMoney") ? jsonObject.optString("isBackMoney") : "");
            // Stays null when "shareRedResult" is missing or is not a JSON object, so the model's
            // share field can be null on success.
            ShareRedResultModel shareRedResultModel = null;
            if (jsonObject.has("shareRedResult")) {
                JSONObject jsonShareRed = jsonObject.optJSONObject("shareRedResult");
                if (jsonShareRed != null) {
                    shareRedResultModel = new GsonBuilder().create().fromJson(jsonShareRed.toString(), ShareRedResultModel.class);
                }
            }
            resultModel.setShareRedResultModel(shareRedResultModel);
            basicNetResult = new BasicNetResult(true, resultModel);
        } else {
            basicNetResult = new BasicNetResult(false);
        }
        return basicNetResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        return new BasicNetResult(false);
    }

}
