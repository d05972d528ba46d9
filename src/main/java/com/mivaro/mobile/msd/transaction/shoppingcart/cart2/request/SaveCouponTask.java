/*
 * Saves the coupons chosen for a regular cart2 order by sending the coupon number list, the city
 * id, the tag "android" and the app version to the recCouponInfo path under the appUrl base. The
 * list is held inside a UseCouponListParams created with the task and is serialized to JSON only
 * when the body is built. parseResult maps the whole reply onto SaveCouponModel and decides
 * success by the code field, returning the model with both outcomes.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.SaveCouponModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.SaveCouponParams;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.UseCouponListParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SaveCouponTask extends SuningJsonTask {

    /**
     * Created with the task and reused; setParams only replaces the list inside it.
     */
    private UseCouponListParams couponParams = new UseCouponListParams();
    private String cityId;
    private String app = "android";
    private String appVersion;

    public SaveCouponTask() {
    }

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseResult((JSONObject) o);
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public String getUrl() {

        StringBuffer sb = new StringBuffer(UrlConfig.appUrl);
        sb.append("app/cardcoupon/private/recCouponInfo.do");
        return sb.toString();
    }

    /**
     * The list is stored by reference, so entries the caller adds or removes before the body is
     * built are sent.
     */
    public void setParams(List<SaveCouponParams> couponNoList, String cityId, String appVersion) {
        couponParams.setCouponNoList(couponNoList);
        this.cityId = cityId;
        this.appVersion = appVersion;
    }

    @Override
    public Map<String, String> getHeaders() {
        return super.getHeaders();
    }


    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<>();
        // Only the coupon number list is sent under data, not the wrapper object; a null list is
        // sent as the text null.
        list.add(new BasicNameValuePair("data", new Gson().toJson(couponParams.getCouponNoList())));
        list.add(new BasicNameValuePair("cityId", cityId));
        list.add(new BasicNameValuePair("app", app));
        list.add(new BasicNameValuePair("appVersion", appVersion));
        return list;
    }

    /**
     * A code of "1" means success with the model. Otherwise the model, or null after a Gson
     * exception, comes back in a failed result.
     */
    public SuningNetResult parseResult(JSONObject jsonObject) {

        SaveCouponModel model = null;

        try {
            model = new GsonBuilder().create().fromJson(jsonObject.toString(), SaveCouponModel.class);
            if(jsonObject.has("code")){
                String code = jsonObject.optString("code");
                if("1".equals(code)){
                    return new BasicNetResult(true, model);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BasicNetResult(false, model);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        return new BasicNetResult(false);
    }

}
