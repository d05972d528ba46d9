package com.mivaro.mobile.msd.myebuy.addressmanager.request;

import android.os.Handler;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.myebuy.addressmanager.model.CityBean;
import com.mivaro.mobile.msd.utils.HostRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Loads the cities the shop delivers to: 4106 with the list of CityBean, or 4107. */
public class AddressInitLoader extends HostRequest {

    public static final int MSG_CITIES = 4106;
    public static final int MSG_FAIL = 4107;

    public AddressInitLoader(Handler handler) {
        super(handler);
    }

    public void load() {
        get(SuningEBuyConfig.getInstance().mUrl + "msd/address/cityList.do");
    }

    @Override
    protected void onResult(JSONObject json) {
        JSONArray array = json.optJSONArray("cityList");
        List<CityBean> cities = new ArrayList<CityBean>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            CityBean city = new CityBean();
            city.setProvCode(item.optString("provCode"));
            city.setProvName(item.optString("provName"));
            city.setCityName(item.optString("cityName"));
            city.setMdmCityCode(item.optString("cityCode"));
            city.setLesCityCode(item.optString("lesCityCode"));
            city.setB2cCityCode(item.optString("b2cCityCode"));
            cities.add(city);
        }
        send(MSG_CITIES, cities);
    }

    @Override
    protected void onFailure(String message) {
        send(MSG_FAIL, message);
    }
}
