/*
 * Fetches one page of the user's order list with a GET, filtered by status, and uses Gson to map
 * the data object of the reply into an OrderListData model. Callers set the page number and status
 * through setQueryParams before the request runs, and the page size is fixed at 10. There are
 * three outcomes. A bad code, missing data or an unmappable body gives a failed result. A model
 * holding at least one order gives a success carrying it. An empty or absent list gives a success
 * with null data, so the caller can tell an empty page from an error.
 */
package com.mivaro.mobile.msd.transaction.order.request;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.order.model.OrderListData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderListTask extends SuningJsonTask {

    /**
     * The filter is ALL until setQueryParams replaces it; pageNumber has no default and stays null
     * until then.
     */
    private String status = "ALL";
    private String pageNumber;
    /**
     * Fixed at ten per page; no setter changes it.
     */
    private String pageSize = "10";

    private static final String ORDERLIST_QUERY = "sxsf-web/app/orderCenter/queryOrderList.do";

    /**
     * 订单列表信息返回
     */
    @Override
    public SuningNetResult onNetResponse(Object result) {
        JSONObject s = (JSONObject) result;
        return parseOrderListResponse(s);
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
     * 设置参数
     *
     * @param status
     */
    public void setQueryParams(String pageNumber, String status) {
        // The status passed here replaces the ALL default, even when it is null.
        this.pageNumber = pageNumber;
        this.status = status;
    }

    /**
     * 设置URL
     */
    @Override
    public String getUrl() {
        return UrlConfig.SXSF_DOMAIN + ORDERLIST_QUERY;
    }

    /**
     * body体
     */
    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("status", status));
        nvps.add(new BasicNameValuePair("pageNumber", pageNumber));
        nvps.add(new BasicNameValuePair("pageSize", pageSize));
        nvps.add(new BasicNameValuePair("app", "android"));
        nvps.add(new BasicNameValuePair("appVersion", SuningApplication.getInstance().getDeviceInfoService().versionName));
        return nvps;
    }

    /**
     * 解析订单列表信息返回
     */
    public SuningNetResult parseOrderListResponse(JSONObject result) {
        SuningNetResult mSuningNetResult = null;
        String code = result.optString("code");
        if ("1".equals(code)) {
            // optJSONObject returns null when data is missing or is not an object, and the next
            // check turns that into a failure.
            JSONObject mResult = result.optJSONObject("data");
            if (mResult == null) {
                mSuningNetResult = new BasicNetResult(false, "");
                return mSuningNetResult;
            }
            try {
                Gson gson = new Gson();
                // Only the data object is mapped, so OrderListData must match its fields, not the
                // outer envelope with code.
                OrderListData mListData = gson.fromJson(mResult.toString(), OrderListData.class);
                if (mListData != null && mListData.getOrderList() != null && mListData.getOrderList().size() > 0) {
                    mSuningNetResult = new BasicNetResult(true, mListData);
                } else {
                    // A success with a null payload marks an empty page; for example, data of
                    // {"orderList":[]} ends here.
                    mSuningNetResult = new BasicNetResult(true, null);
                }
            } catch (Exception e) {
                // A body that Gson cannot map is treated as a failed request.
                mSuningNetResult = new BasicNetResult(false, "");
            }
        } else {
            mSuningNetResult = new BasicNetResult(false, "");
        }
        return mSuningNetResult;
    }

    /**
     * 网络错误信息
     */
    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Unlike the cancel and confirm tasks, this forwards the error type and message so the
        // caller can show why loading failed.
        return new BasicNetResult(error.errorType, error.getMessage());
    }
}
