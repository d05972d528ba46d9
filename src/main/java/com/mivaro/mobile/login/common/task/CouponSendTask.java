package com.mivaro.mobile.login.common.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册并登录成功后发放优惠券，凭据为注册接口下发的couponTicket
 */
public class CouponSendTask extends SuningJsonTask {

    private String couponTicket;

    public CouponSendTask(String couponTicket) {
        this.couponTicket = couponTicket;
    }

    @Override
    public int getMethod() {
        return METHOD_POST;
    }

    @Override
    public String getUrl() {
        return SuningUrl.REG_SUNING_COM + "app/sendcoupon.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("couponTicket", couponTicket));
        params.add(new BasicNameValuePair("channel", "208000202003"));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        JSONObject ret = ((JSONObject) response).optJSONObject("ret");
        if (ret != null && "COMPLETE".equalsIgnoreCase(ret.optString("code"))) {
            return new BasicNetResult(true);
        }
        return new BasicNetResult(false, ret == null ? "" : ret.optString("msg"));
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(error.errorType, "");
    }
}
