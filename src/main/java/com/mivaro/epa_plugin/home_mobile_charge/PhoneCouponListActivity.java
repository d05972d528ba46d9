package com.mivaro.epa_plugin.home_mobile_charge;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.EPAPluginBaseActivity;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.home_mobile_charge.adapter.PhoneCouponAdapter;
import com.mivaro.epa_plugin.home_mobile_charge.api.HomeChargeApi;
import com.mivaro.epa_plugin.home_mobile_charge.model.PhoneCouponInfo;
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 话费优惠券: the user's phone charge coupons (couponList of the coupon query), usable ones
 * first as the service sends them.
 */
public class PhoneCouponListActivity extends EPAPluginBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epaplugin_activity_phone_coupon_list);
        setHeadTitle("话费优惠券");
        ProgressHelper.getInstance().showProgress(activity);
        HomeChargeApi.instance.queryCoupons(new HomeChargeApi.Callback() {
            @Override
            public void onResponse(ApiResponse result) {
                ProgressHelper.getInstance().dismissProgress();
                if (ActivityUtils.isActivityInvalid(activity)) {
                    return;
                }
                if ("5015".equals(result.getResponseCode())) {
                    toLogin();
                    return;
                }
                if (!"0000".equals(result.getResponseCode())) {
                    ToastUtils.show(result.getResponseMsg());
                    return;
                }
                ArrayList<PhoneCouponInfo> coupons = new ArrayList<>();
                JSONArray list = result.getJSONObjectData().optJSONArray("couponList");
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject item = list.optJSONObject(i);
                    if (item != null) {
                        coupons.add(new PhoneCouponInfo(item));
                    }
                }
                ListView listView = (ListView) findViewById(R.id.phone_coupon_list);
                listView.setAdapter(new PhoneCouponAdapter(activity, coupons));
                ((TextView) findViewById(R.id.phone_coupon_empty)).setVisibility(coupons.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
