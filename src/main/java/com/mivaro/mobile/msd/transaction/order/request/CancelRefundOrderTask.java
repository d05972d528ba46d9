/*
 * Sends a POST that cancels a refund order item and reports only whether the server accepted it.
 * setParams must be called before the body is built. It snapshots the platform, app version and
 * the current POI and area IDs from the application's services, together with the refund ID and
 * order item ID. A reply counts as success only when it is non-null and carries code "1". Every
 * other outcome, including an exception while reading the reply, yields a failed result with no
 * payload.
 */
package com.mivaro.mobile.msd.transaction.order.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CancelRefundOrderTask extends SuningJsonTask {
    private String platform;
    private String appVersion;
    private String poiId;
    private String areaId;
    /**
     * Starts as an empty string, so the body still carries an id field if setParams is never
     * called; the other parameter fields start null.
     */
    private String id = "";
    private String orderItemId;
    private SuningApplication application;

    public CancelRefundOrderTask() {
        // The application singleton is captured once here, and setParams later uses it to read
        // device and location data.
        application = SuningApplication.getInstance();
    }

    /**
     * 取消退货单返回信息
     */
    @Override
    public SuningNetResult onNetResponse(Object result) {
        JSONObject s = (JSONObject) result;
        return parseCancelRefundResponse(s);
    }

    /**
     * 设置参数
     *
     * @param value
     */
    public void setParams(String value, String id) {
        platform = "android";
        // These values are copied at call time, so a later change of version or location is not
        // sent unless setParams runs again.
        appVersion = application.getDeviceInfoService().versionName;
        poiId = application.getPoiService().getPoiId();
        areaId = application.getPoiService().getAreaId();
        this.id = id;
        // The first argument, value, becomes orderItemId; the second becomes the id field of the
        // body.
        orderItemId = value;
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
        // The refund domain and the private cancel path are joined into a new URL string on each
        // call.
        return new StringBuffer(UrlConfig.REFUND_DOMAIN).append("app/custrefund/private/cancelRefundOrder.do").toString();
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
        nvps.add(new BasicNameValuePair("orderItemId", orderItemId));
        return nvps;
    }

    /**
     * 解析取消退货信息返回
     */
    public SuningNetResult parseCancelRefundResponse(JSONObject result) {
        SuningNetResult mSuningNetResult = null;
        try {
            // The null and has checks let an absent or partial reply fall through to the failure
            // result instead of throwing.
            if (result != null && result.has("code") && "1".equals(result.optString("code"))) {
                mSuningNetResult = new BasicNetResult(true);
                return mSuningNetResult;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached both for a code other than "1" and after a caught exception.
        return new BasicNetResult(false, null);
    }

    /**
     * 网络错误处理
     */
    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
