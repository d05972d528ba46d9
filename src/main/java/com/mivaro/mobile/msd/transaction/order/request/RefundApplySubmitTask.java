/*
 * Submits a refund application as one JSON string in a POST form field named data and maps the
 * reply into an ApplyDetailCancelModel. setParams serializes the ApplyCommitParams with Gson at
 * call time, so later changes to the params object are not sent. The model is attached to the
 * result whether or not the code is "1", so the caller can read server details on a rejected
 * submit. When mapping throws, the result carries a null model.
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
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.order.model.ApplyCommitParams;
import com.mivaro.mobile.msd.transaction.order.model.ApplyDetailCancelModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RefundApplySubmitTask extends SuningJsonTask {
    /**
     * Empty until setParams runs, so an unset task posts an empty data field.
     */
    private String json = "";

    /**
     * 提交申请返回信息
     */
    @Override
    public SuningNetResult onNetResponse(Object result) {
        JSONObject s = (JSONObject) result;
        return parseSubmitResponse(s);
    }

    /**
     * 设置参数
     *
     * @param params
     */
    public void setParams(ApplyCommitParams params) {
        // Serialization happens here, not when the body is built, so the body sends a snapshot of
        // params as they were at this call.
        this.json = new Gson().toJson(params);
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
        // This path lies under gateway rather than private, unlike the other refund-domain calls.
        return new StringBuffer(UrlConfig.REFUND_DOMAIN).append("app/custrefund/gateway/submitRefundApply.do").toString();

    }

    /**
     * body体
     */
    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("data", json));
        return nvps;
    }

    /**
     * 解析申请提交返回信息
     */
    public SuningNetResult parseSubmitResponse(JSONObject result) {
        ApplyDetailCancelModel mRefundOrderModel = null;
        try {
            Gson gson = new GsonBuilder().create();
            mRefundOrderModel = gson.fromJson(result.toString(), ApplyDetailCancelModel.class);
            // Mapping happens before the code check, so a rejected reply still carries its model.
            if (result.has("code") && "1".equals(result.optString("code"))) {
                return new BasicNetResult(true, mRefundOrderModel);
            } else {
                return new BasicNetResult(false, mRefundOrderModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, for example a null reply or JSON that Gson cannot map;
        // the model is then still null.
        return new BasicNetResult(false, mRefundOrderModel);
    }

    /**
     * 网络错误处理
     */
    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Transport errors return a bare failure with no model.
        return new BasicNetResult(false);
    }
}
