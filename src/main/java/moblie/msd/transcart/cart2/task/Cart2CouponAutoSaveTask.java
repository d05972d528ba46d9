/*
 * Asks the server to save the best coupons for cart2, reporting success only when resultCode is
 * '0'. setParams serialises the caller's Cart2AutoSaveCouponParams into data, getRequestBody sends
 * it as the single 'data' form value, and onNetResponse maps the reply onto
 * Cart2AutoSaveCouponResponse.
 */
package moblie.msd.transcart.cart2.task;

import com.alibaba.fastjson.JSONObject;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import moblie.msd.transcart.cart2.model.bean.params.Cart2AutoSaveCouponParams;
import moblie.msd.transcart.cart2.model.bean.response.Cart2AutoSaveCouponResponse;

/**
 * 云购物车自动领取最优购物车内优惠券接口
 */
public class Cart2CouponAutoSaveTask extends SuningJsonTask {
    /**
     * JSON of the caller's params; it is null until setParams runs.
     */
    private String data;

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        StringBuffer buffer = new StringBuffer(ServiceHosts.TRANSACTION_HOST);
        buffer.append("nstfs-web/center-repo/cart2/saveBestCouponInfos.do");
        return buffer.toString();
    }

    @Override
    public int getTimeoutMs() {
        return 12000;
    }

    /**
     * The bean is serialised immediately, so changes made to it afterwards are not sent.
     */
    public void setParams(Cart2AutoSaveCouponParams params) {
        data = JSONObject.toJSONString(params);
    }


    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = super.getHeaders();
        return headers;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> paramList = new ArrayList<NameValuePair>();
        paramList.add(new BasicNameValuePair("data", data));
        return paramList;
    }

    @Override
    public SuningNetResult onNetResponse(org.json.JSONObject json) {
        BasicNetResult result = new BasicNetResult(false);
        Cart2AutoSaveCouponResponse response = null;
        try {
            response = JSONObject.parseObject(json.toString(), Cart2AutoSaveCouponResponse.class);
            // Unlike the cart query task, a missing or non-'0' resultCode gives a failed result,
            // though the parsed response is still attached so the caller can read the error
            // details.
            if (json.has("resultCode") && "0".equals(json.optString("resultCode"))) {
                result = new BasicNetResult(true, response);
            } else {
                result = new BasicNetResult(false, response);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Reached when parsing throws; response is then still null.
            result = new BasicNetResult(false, response);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Transport errors give a failed result without any payload.
        return new BasicNetResult(false);
    }

}
