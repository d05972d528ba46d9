package com.mivaro.mobile.ebuy.member.myebuy.newperson.task;

import com.mivaro.mobile.ebuy.member.myebuy.entrance.model.EbuyCouponItem;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新人券页面配置: the floors of the new-user coupon page ("noobtitle" the two title lines,
 * "worksheet" the coupons, "moresheet" the more-coupons link), as lists of EbuyCouponItem by floor
 * code. A floor missing from the page gives an empty list.
 */
public class NewUserCouponTask extends SuningJsonTask {

    private static final String[] FLOORS = {"noobtitle", "worksheet", "moresheet"};

    @Override
    public int getMethod() {
        return METHOD_GET;
    }

    @Override
    public String getUrl() {
        return SuningUrl.M_SUNING_COM + "cms/app/newusercoupon.json";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        if (response == null || response.optJSONArray("data") == null) {
            return new BasicNetResult(false);
        }
        Map<String, JSONArray> floors = CmsFloors.floors(response);
        HashMap<String, List<EbuyCouponItem>> map = new HashMap<String, List<EbuyCouponItem>>();
        for (String code : FLOORS) {
            List<EbuyCouponItem> items = new ArrayList<EbuyCouponItem>();
            JSONArray tags = floors.get(code);
            if (tags != null) {
                for (int i = 0; i < tags.length(); i++) {
                    JSONObject tag = tags.optJSONObject(i);
                    if (tag != null) {
                        items.add(new EbuyCouponItem(tag));
                    }
                }
            }
            map.put(code, items);
        }
        return new BasicNetResult(true, map);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
