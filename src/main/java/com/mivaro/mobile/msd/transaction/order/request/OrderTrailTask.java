/*
 * Retrieves the trail entries of one order with a GET and turns the infoList array under data into
 * a list of OrderFollowBean. The constructor fixes the order ID, and the body adds the platform
 * and app version. Parsing fails for a code other than "1", a missing data object, or an absent or
 * empty infoList. It succeeds with the list when Gson yields at least one entry, and succeeds with
 * an empty string otherwise. Network errors pass their type and message through.
 */
package com.mivaro.mobile.msd.transaction.order.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.order.model.OrderFollowBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderTrailTask extends SuningJsonTask {

    /**
     * The empty default is always replaced by the constructor argument, even when that argument is
     * null.
     */
    private String orderId = "";

    private static final String GET_ORDER_TRAIL = "sxsf-web/app/order/getOrderTrailDetails.do";

    /**
     * 订单跟踪信息返回
     */
    @Override
    public SuningNetResult onNetResponse(Object result) {
        JSONObject s = (JSONObject) result;
        return parseTrailResponse(s);
    }

    /**
     * 设置参数
     *
     * @param orderId
     */
    public OrderTrailTask(String orderId) {
        this.orderId = orderId;
    }

    /**
     * 请求方式：GET
     */
    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    /**
     * 设置URL
     */
    @Override
    public String getUrl() {
        return UrlConfig.SXSF_DOMAIN + GET_ORDER_TRAIL;
    }

    /**
     * body体
     */
    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("orderId", orderId));
        nvps.add(new BasicNameValuePair("app", "android"));
        nvps.add(new BasicNameValuePair("appVersion", SuningApplication.getInstance().getDeviceInfoService().versionName));
        return nvps;
    }

    /**
     * 解析订单跟踪信息返回
     */
    public SuningNetResult parseTrailResponse(JSONObject result) {
        SuningNetResult mSuningNetResult = null;
        String code = result.optString("code");
        // Handling the failure code first leaves the success path in the else branch, which holds
        // every later check.
        if (!"1".equals(code)) {
            mSuningNetResult = new BasicNetResult(false, "");
        } else {
            JSONObject mResult = result.optJSONObject("data");
            // Returning here skips the array lookup, which would otherwise be called on a null
            // object.
            if (mResult == null) {
                mSuningNetResult = new BasicNetResult(false, "");
                return mSuningNetResult;
            }
            JSONArray array = mResult.optJSONArray("infoList");
            // An infoList of length zero counts as failure; for example,
            // {"code":"1","data":{"infoList":[]}} yields a failed result, not an empty success.
            if (array != null && array.length() >= 1) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // OrderFollowBean objects rather than untyped maps.
                Type listType = new TypeToken<List<OrderFollowBean>>() {
                }.getType();
                List<OrderFollowBean> mOrderTalDatas = gson.fromJson(array.toString(), listType);
                if (mOrderTalDatas != null && !mOrderTalDatas.isEmpty()) {
                    mSuningNetResult = new BasicNetResult(true, mOrderTalDatas);
                } else {
                    // Reached only when Gson returns null or an empty list for a non-empty array.
                    mSuningNetResult = new BasicNetResult(true, "");
                }
            } else {
                mSuningNetResult = new BasicNetResult(false, "");
            }
        }
        return mSuningNetResult;
    }

    /**
     * 网络错误信息
     */
    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Passes the error type and message through so the caller can report the cause.
        return new BasicNetResult(error.errorType, error.getMessage());
    }
}
