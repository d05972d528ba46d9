/*
 * Fetches the delivery time options for a cart2 order at the current store. setDeliveryTimeParams
 * stores the order number, business type and the chosen date and time, and the store code comes
 * from the POI service when the task is built. parseDeliveryTimeResult maps the data object of a
 * code "1" reply to WMQueryInstallModel. Other replies fail without a payload.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMQueryInstallModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 查询外卖送货时间
 */

public class QueryDeliveryTimeTask extends SuningJsonTask {

    /**
     * 交易流水号
     */
    private String cart2No;
    /**
     * 门店编号
     */
    private String storeCode = SuningApplication.getInstance().getPoiService().getStoreCode();
    /**
     * 送货日期
     */
    private String selectedDate;
    /**
     * 送货时间
     */
    private String selectedTime;
    /**
     * 业务类型
     */
    private String businessType;

    @Override
    public String getUrl() {
        return new StringBuffer(UrlConfig.SXSF_URL).append("sxsf-web/cloud/cart2/queryDeliveryTime.do").toString();
    }

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseDeliveryTimeResult((JSONObject) o);
    }

    /**
     * The argument order (cart2No, businessType, selectedDate, selectedTime) differs from the
     * order of the body parameters. All four values are sent as given, including nulls.
     */
    public void setDeliveryTimeParams(String cart2No, String businessType, String selectedDate, String selectedTime) {
        this.cart2No = cart2No;
        this.businessType = businessType;
        this.selectedDate = selectedDate;
        this.selectedTime = selectedTime;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        return 15 * 1000;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> parameters = new ArrayList<>();
        parameters.add(new BasicNameValuePair("cart2No", cart2No));
        // storeCode was read when the task object was created, so a store change after that point
        // does not reach this request.
        parameters.add(new BasicNameValuePair("storeCode", storeCode));
        parameters.add(new BasicNameValuePair("businessType", businessType));
        parameters.add(new BasicNameValuePair("selectedDate", selectedDate));
        parameters.add(new BasicNameValuePair("selectedTime", selectedTime));
        return parameters;
    }


    public SuningNetResult parseDeliveryTimeResult(JSONObject resultData) {
        BasicNetResult basicResult;

        // For example, {"code":"1","data":{...}} succeeds, while {"code":"1"} takes the early
        // return below as a failure. Any code other than "1" goes to the else branch.
        if (resultData.has("code") && "1".equals(resultData.optString("code"))) {
            JSONObject jsonObject = resultData.optJSONObject("data");
            if (jsonObject == null) {
                return new BasicNetResult(false);
            }
            WMQueryInstallModel response;
            Gson gson = new GsonBuilder().create();
            // Only the data object is mapped; the success payload is the model as Gson fills it.
            response = gson.fromJson(jsonObject.toString(), WMQueryInstallModel.class);
            basicResult = new BasicNetResult(true, response);
        } else {
            basicResult = new BasicNetResult(false);
        }
        return basicResult;

    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors build the result from a String, while parse failures use the false flag,
        // so callers may see the two kinds of failure differently.
        return new BasicNetResult("");
    }
}
