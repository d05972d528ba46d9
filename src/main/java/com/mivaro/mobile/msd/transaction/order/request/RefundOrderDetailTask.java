/*
 * Fetches the detail of one refund order with a POST and maps the full reply into a
 * RefundOrderDetailModel. setParams must run before the body is built. It stores the refund ID and
 * reads the platform, app version and current POI and area IDs from the application's services.
 * The mapped model is attached to the result whether or not the code is "1", so the caller can
 * read server fields from a rejected reply. A null reply or a mapping exception yields a failed
 * result with a null model.
 */
package com.mivaro.mobile.msd.transaction.order.request;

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
import com.mivaro.mobile.msd.transaction.order.model.RefundOrderDetailModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RefundOrderDetailTask extends SuningJsonTask {
    private String platform;
    private String appVersion;
    private String poiId;
    private String areaId;
    /**
     * Empty by default, so the body still contains an id field if setParams is skipped; the other
     * parameters stay null in that case.
     */
    private String id = "";
    private SuningApplication application;

    public RefundOrderDetailTask() {
        // The application singleton is captured once and read by setParams for device and location
        // data.
        application = SuningApplication.getInstance();
    }

    /**
     * 退货单详情返回信息
     */
    @Override
    public SuningNetResult onNetResponse(Object result) {
        JSONObject s = (JSONObject) result;
        return parseDetailResponse(s);
    }

    /**
     * 设置参数
     *
     * @param value
     */
    public void setParams(String value, String id) {
        platform = "android";
        appVersion = application.getDeviceInfoService().versionName;
        // POI and area IDs are read at call time, so they reflect the location selected when
        // setParams runs, not when the request is sent.
        poiId = application.getPoiService().getPoiId();
        areaId = application.getPoiService().getAreaId();
        this.id = id;
    }

    /**
     * 请求方式：POST
     */
    @Override
    public int getMethod() {
        return 1;
    }

    /**
     * 设置URL
     */
    @Override
    public String getUrl() {
        // The refund domain and the detail path are joined into a new URL string on each call.
        return new StringBuffer(UrlConfig.REFUND_DOMAIN).append("app/custrefund/private/queryRefundOrderDetail.do").toString();
    }

    /**
     * body体
     */
    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("id", id));
        nvps.add(new BasicNameValuePair("app", platform));
        nvps.add(new BasicNameValuePair("appVersion", appVersion));
        nvps.add(new BasicNameValuePair("poiId", poiId));
        nvps.add(new BasicNameValuePair("areaId", areaId));
        return nvps;
    }

    /**
     * 解析退货详情返回信息
     */
    public SuningNetResult parseDetailResponse(JSONObject result) {
        RefundOrderDetailModel mRefundOrderModel = null;
        try {
            Gson gson = new GsonBuilder().create();
            // Mapping runs before the code check, so a reply with another code still returns its
            // model inside a failed result.
            mRefundOrderModel = gson.fromJson(result.toString(), RefundOrderDetailModel.class);
            if (result.has("code") && "1".equals(result.optString("code"))) {
                return new BasicNetResult(true, mRefundOrderModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached for any code other than "1" and after a caught exception; in the exception case
        // the model is null.
        return new BasicNetResult(false, mRefundOrderModel);
    }

    /**
     * 网络错误处理
     */
    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Transport errors return a failure without a model or message.
        return new BasicNetResult(false);
    }
}
