package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.task;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMQueryInstallModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 查询可预约的安装日期与时间段
 */
public class WMQueryInstallTask extends SuningJsonTask {

    /**
     * 交易流水号
     */
    private String orderId;
    /**
     * 商品编码
     */
    private String ib;
    /**
     * 省、市编码
     */
    private String province;
    private String city;

    public void setParams(String orderId, String ib, String province, String city) {
        this.orderId = orderId;
        this.ib = ib;
        this.province = province;
        this.city = city;
    }

    @Override
    public String getUrl() {
        return new StringBuffer(UrlConfig.SXSF_URL).append("sxsf-web/cloud/cart2/queryInstallTime.do").toString();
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
        parameters.add(new BasicNameValuePair("cart2No", orderId));
        parameters.add(new BasicNameValuePair("cmmdtyCode", ib));
        parameters.add(new BasicNameValuePair("provinceCode", province));
        parameters.add(new BasicNameValuePair("cityCode", city));
        return parameters;
    }

    @Override
    public SuningNetResult onNetResponse(Object o) {
        JSONObject resultData = (JSONObject) o;
        // Code "1" with a data object maps it to WMQueryInstallModel; anything else fails.
        if (resultData.has("code") && "1".equals(resultData.optString("code"))
                && resultData.optJSONObject("data") != null) {
            Gson gson = new GsonBuilder().create();
            WMQueryInstallModel model = gson.fromJson(resultData.optJSONObject("data").toString(), WMQueryInstallModel.class);
            return new BasicNetResult(true, model);
        }
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
